package com.cp.fishgear.utils;

import android.content.Context;

import com.cp.blelibrary.ToastUtils;
import com.cp.fishgear.base.MyApplication;

/**
 * The app's helpers: the BLE library's (loading dialog, hex strings) and the app context.
 */
public class Utils extends com.cp.blelibrary.dialog.Utils {

    public static Context getContext() {
        return MyApplication.getContext();
    }

    /** The loading dialog, with a message for the user while it opens. */
    public static void Loading(Context context, boolean isLoad, String msg) {
        Loading(context, isLoad);
        if (isLoad) {
            ToastUtils.longToast(context, msg);
        }
    }
}
