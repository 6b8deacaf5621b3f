package jz.joyoung.robot.util;

import android.util.Log;

/**
 * Log wrapper with the app's tags.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        // String.valueOf makes a null msg log as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
