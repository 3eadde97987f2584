/*
 * Static helpers that show a long or short Toast, doing nothing when the context is null or, for
 * text, when the message is null.
 */
package com.cp.blelibrary;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * 长时间显示Toast
     * @param context
     * @param message
     */
    public static void longToast(Context context, String message) {
        if (null != context && null != message) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 长时间显示Toast
     * @param context
     * @param resId
     */
    public static void longToast(Context context, int resId) {
        // Only the context is checked; resId must name an existing string resource, or
        // Toast.makeText throws.
        if (null != context) {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 短时间显示Toast
     * @param context
     * @param message
     */
    public static void shortToast(Context context, String message) {
        if (null != context && null != message) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
