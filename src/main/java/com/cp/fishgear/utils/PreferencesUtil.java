/*
 * Wraps one private shared-preferences file, reached through the application context, with string
 * get, put and remove. Device and weighing records are stored as JSON strings under fixed keys.
 */
package com.cp.fishgear.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cp.fishgear.base.MyApplication;
import com.cp.fishgear.bean.Scal_Loca_Data;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's saved settings and records, kept in shared preferences.
 */
public class PreferencesUtil {
    private static final String NAME = "fishgear";
    private static final String DEVICE_BEAN = "device_bean";
    private static final String LOCA_DATA = "loca_data";

    /**
     * Looked up on each call; the platform caches the instance per name, so repeated lookups are
     * cheap.
     */
    private static SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background and returns at once, and a read right after
        // already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static void putDeviceBean(String json) {
        putString(DEVICE_BEAN, json);
    }

    /** The scale's stored weighings, or null when none were stored. */
    public static List<Scal_Loca_Data> getLoca_Data() {
        // A null default tells "never stored" apart from stored content; getString(key) would give
        // "" instead.
        String json = getString(LOCA_DATA, null);
        if (json == null) {
            return null;
        }
        // The TypeToken tells Gson to build a List of Scal_Loca_Data rather than generic maps.
        return new Gson().fromJson(json, new TypeToken<List<Scal_Loca_Data>>() { }.getType());
    }

    public static void putLoca_Data(String json) {
        putString(LOCA_DATA, json);
    }
}
