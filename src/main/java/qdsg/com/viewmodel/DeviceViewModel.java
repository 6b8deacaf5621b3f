package qdsg.com.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.rest.business.RestProxy;
import com.rest.response.DeviceResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Holds the device list for one device type as LiveData.
 */
public class DeviceViewModel extends ViewModel {

    private final MutableLiveData<List<DeviceResponse.Device>> mItems = new MutableLiveData<>();

    public MutableLiveData<List<DeviceResponse.Device>> getmItems() {
        return mItems;
    }

    public void getDeviceList(long deviceType) {
        RestProxy.getInstance().getDevices(deviceType,new Observer<DeviceResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DeviceResponse deviceResponse) {
                // setValue requires the main thread, and a null data value is passed straight
                // through to observers.
                mItems.setValue(deviceResponse.data);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, so observers keep whatever list they last received.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
