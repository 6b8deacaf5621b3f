/*
 * Hands out one shared instance whose methods fetch the settings file from the given Context and
 * read or write a single key; the Context is not kept.
 */
package jz.joyoung.robot.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one SharedPreferences file; missing strings read as "", numbers as 0.
 */
public class PreferencesHelper {

    private static final String NAME = "settings";
    private static final PreferencesHelper INSTANCE = new PreferencesHelper();

    public static PreferencesHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file to this app, and Android caches the SharedPreferences object
        // per name, so repeated lookups are cheap.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public int getInt(Context context, String key, int defValue) {
        // Reading a key that was stored with another type throws ClassCastException.
        return prefs(context).getInt(key, defValue);
    }

    public boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public void set(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public void set(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public void set(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
