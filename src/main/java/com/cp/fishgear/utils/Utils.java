package com.cp.fishgear.utils;

import android.content.Context;
import android.os.Environment;

import com.cp.blelibrary.ToastUtils;
import com.cp.fishgear.base.MyApplication;
import com.cp.fishgear.fragment.ly.Dowloadfiles;
import com.cp.fishgear.fragment.ly.WifiCommand;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's helpers: the BLE library's (loading dialog, hex strings) and the app context.
 */
public class Utils extends com.cp.blelibrary.dialog.Utils {

    public static Context getContext() {
        return MyApplication.getContext();
    }

    /** The loading dialog, with a message for the user while it opens. */
    public static void Loading(Context context, boolean isLoad, String msg) {
        // The message is toasted only when the dialog opens, never on close.
        Loading(context, isLoad);
        if (isLoad) {
            ToastUtils.longToast(context, msg);
        }
    }

    /**
     * The lure camera's files already on the phone (type 1 videos, 3 photos): where
     * WifiCommand.F_Save2ToGallery puts them, DCIM/XL/LY_Video or LY_Photo from Android 10 on, else
     * the download folder. Each has its name, length and path.
     */
    public static List<Dowloadfiles> isDdowload(int type) {
        File folder = new File(WifiCommand.getDowloadPath(type));
        // From Android 10 on, the folder keeps the last part of the download path's name but sits
        // under DCIM/XL.
        if (WifiCommand.isAndroidQ()) {
            folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "XL/" + folder.getName());
        }
        List<Dowloadfiles> list = new ArrayList<>();
        // listFiles is null when the folder does not exist. The result is then an empty list, not
        // null.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                list.add(new Dowloadfiles().setFileName(file.getName()).setFilelength(file.length()).setPath(file.getAbsolutePath()));
            }
        }
        return list;
    }
}
