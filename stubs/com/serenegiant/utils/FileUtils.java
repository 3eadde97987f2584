// Replacement for UVCAndroid's com.serenegiant.utils.FileUtils: names a new capture file, by the
// time taken, in the app's external files folder of the given type (DCIM, Movies, ...).
package com.serenegiant.utils;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    /** Returns null when the folder can't be made. */
    public static File getCaptureFile(Context context, String type, String ext) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String name = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(new Date());
        return new File(dir, name + ext);
    }
}
