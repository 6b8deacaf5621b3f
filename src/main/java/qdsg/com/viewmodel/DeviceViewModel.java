/*
 * Loads the devices of one type through RestProxy and publishes the response's data list to
 * observers of mItems. Errors are printed and passed to NetUtil with the Application as context.
 */
package qdsg.com.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.rest.business.RestProxy;
import com.rest.response.DeviceResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import qdsg.com.util.NetUtil;

public class DeviceViewModel extends AndroidViewModel {

    private final MutableLiveData<List<DeviceResponse.Device>> mItems = new MutableLiveData<>();

    public MutableLiveData<List<DeviceResponse.Device>> getmItems() {
        return mItems;
    }

    public DeviceViewModel(@NonNull Application application) {
        super(application);
    }

    public void getDeviceList(long deviceType) {
        // Each call starts a new request and the Disposable is not kept, so overlapping calls are
        // not cancelled and whichever reply arrives last is what mItems holds.
        RestProxy.getInstance().getDevices(deviceType,new Observer<DeviceResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DeviceResponse deviceResponse) {
                // setValue must run on the main thread.
                mItems.setValue(deviceResponse.data);
            }

            @Override
            public void onError(Throwable e) {
                // Observers keep whatever list they last received; the user gets NetUtil's toast.
                e.printStackTrace();
                NetUtil.onError(e, getApplication());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
