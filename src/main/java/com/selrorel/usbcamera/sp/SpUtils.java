package com.selrorel.usbcamera.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's shared preferences. getInstance(Context) opens the store and is
 * called before each save or get.
 */
public class SpUtils {
    private static final String PREFERENCES_NAME = "usb_camera";
    private static SpUtils sInstance;
    private static SharedPreferences sPreferences;

    public static SpUtils getInstance(Context context) {
        // This is re-read on every call from the application context, so save and get use the
        // store of the last context passed.
        sPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        if (sInstance == null) {
            sInstance = new SpUtils();
        }
        return sInstance;
    }

    /**
     * Throws a NullPointerException until getInstance has run once. apply() writes to disk in the
     * background.
     */
    public static void save(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    /** Returns "" for a key never saved. */
    public static String get(String key) {
        return sPreferences.getString(key, "");
    }
}
