package com.selrorel.usbcamera.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Camera2 helper: the phone cameras' ids and output sizes. init(Context) must run before use.
 */
public class CameraUtils {
    private static CameraUtils sInstance;
    private static CameraManager sCameraManager;

    public static CameraUtils getInstance() {
        if (sInstance == null) {
            sInstance = new CameraUtils();
        }
        return sInstance;
    }

    public static void init(Context context) {
        // The application context keeps this static reference from holding an activity. Until this
        // runs, every method fails on a null manager.
        sCameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
    }

    /** The id of the first back-facing camera, or null when there is none. */
    public String getBackCameraId() {
        try {
            // Ids are tried in the order the system lists them, and the first back-facing one
            // wins. A CameraAccessException also yields null.
            for (String id : sCameraManager.getCameraIdList()) {
                Integer facing = sCameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                // LENS_FACING can be null, so it is checked before unboxing.
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The sizes the camera can output to the given class of target, e.g. SurfaceTexture. */
    public List<Size> getCameraOutputSizes(String cameraId, Class<?> klass) {
        try {
            StreamConfigurationMap map = sCameraManager.getCameraCharacteristics(cameraId)
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size[] sizes = map == null ? null : map.getOutputSizes(klass);
            if (sizes != null) {
                // Arrays.asList is fixed-size: callers can read the list but not add or remove.
                return Arrays.asList(sizes);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        // A missing stream map, no sizes for the class, or an access error all give an empty list,
        // never null.
        return new ArrayList<>();
    }
}
