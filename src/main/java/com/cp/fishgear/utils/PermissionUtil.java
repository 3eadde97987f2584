/*
 * Checks whether runtime permissions are granted and, for a missing one, shows a dialog whose
 * confirm button opens this app's system settings page.
 */
package com.cp.fishgear.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.cp.fishgear.R;

/**
 * Permission checks, and the dialog that names a missing permission.
 */
public class PermissionUtil {

    public static boolean checkCameraPermission(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    /**
     * Storage counts as granted only when both write and read are granted.
     */
    public static boolean checkStoragepermission(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && granted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Any result other than PERMISSION_GRANTED, such as denied, gives false.
     */
    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Tells which permission is missing; confirming opens the app's settings to grant it. */
    public static void ShowDialog(Context context, int resId) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.warm_reminder)
                .setMessage(resId)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // The package: URI built from this app's name makes the settings screen open
                    // on this app's details.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                })
                .show();
    }
}
