// Stand-in for the Bluetooth test devices (vision charts named "CM...", refractors "RM..."): instead of
// a radio link, a test or the start hands in what a device would send; it goes out as the GATT
// broadcast and the BlueTooth event the screens read.
package com.example.bluetooth.le;

import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import qdsg.com.eventbus.BlueTooth;

public class BleDevice {

    /** A GATT notification carrying the device's bytes. */
    public static void sendData(Context context, byte[] data) {
        context.sendBroadcast(new Intent("com.example.bluetooth.le.ACTION_DATA_AVAILABLE")
                .putExtra("com.example.bluetooth.le.EXTRA_DATA", data));
    }

    /** A reading as the app's BlueTooth event (type 3: a vision value; 1, 2, 110: refraction). */
    public static void sendEvent(String output, int type) {
        EventBus.getDefault().post(new BlueTooth(output, type));
    }
}
