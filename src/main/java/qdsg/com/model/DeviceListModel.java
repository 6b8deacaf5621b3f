/*
 * Requests the devices of a given type from RestProxy and passes an RxJava Observer to receive the
 * DeviceResponse.
 */
package qdsg.com.model;

import com.rest.business.RestProxy;
import com.rest.response.DeviceResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DeviceListModel {

    /**
     * deviceType goes straight to RestProxy.getDevices. The method returns nothing, so results
     * arrive only through the Observer callbacks.
     */
    public void getDeviceList(long deviceType) {
        RestProxy.getInstance().getDevices(deviceType, new Observer<DeviceResponse>() {
            // Receives the Disposable that can cancel the subscription.
            @Override
            public void onSubscribe(Disposable d) {

            }

            // Called for each DeviceResponse emitted.
            @Override
            public void onNext(DeviceResponse deviceResponse) {

            }

            // onError and onComplete are alternative terminal signals; after either one, onNext is
            // not called again.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
