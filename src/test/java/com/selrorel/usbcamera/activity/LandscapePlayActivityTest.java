package com.selrorel.usbcamera.activity;

import static com.selrorel.usbcamera.activity.UsbTestSupport.addPhoneCameras;
import static com.selrorel.usbcamera.activity.UsbTestSupport.app;
import static com.selrorel.usbcamera.activity.UsbTestSupport.attachUsbCamera;
import static com.selrorel.usbcamera.activity.UsbTestSupport.chooseResolution;
import static com.selrorel.usbcamera.activity.UsbTestSupport.click;
import static com.selrorel.usbcamera.activity.UsbTestSupport.idle;
import static com.selrorel.usbcamera.activity.UsbTestSupport.latestDialog;
import static com.selrorel.usbcamera.activity.UsbTestSupport.showTexture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Matrix;
import android.hardware.camera2.CaptureRequest;
import android.view.TextureView;
import android.view.View;
import android.widget.SeekBar;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.sp.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J10: the landscape screen, phone camera beside the USB camera. */
@RunWith(RobolectricTestRunner.class)
public class LandscapePlayActivityTest {

    private static void phoneSetting(LandscapePlayActivity activity, int id) {
        activity.findViewById(R.id.vertical_bottom_setting).performClick();
        click(latestDialog(), id);
    }

    @Test
    public void phoneCameraSettings() {
        addPhoneCameras();
        LandscapePlayActivity activity = Robolectric.setupActivity(LandscapePlayActivity.class);
        TextureView texture = activity.findViewById(R.id.vertical_texture_camera);
        showTexture(texture);

        phoneSetting(activity, R.id.phone_camera_light);
        assertEquals(activity.getString(R.string.flash_open_str), ShadowToast.getTextOfLatestToast());
        phoneSetting(activity, R.id.phone_camera_light);
        assertEquals(activity.getString(R.string.flash_close_str), ShadowToast.getTextOfLatestToast());
        // Flash off: auto-exposure no longer fires the flash
        CaptureRequest.Builder request = ReflectionHelpers.getField(activity, "mPreviewBuilder");
        assertEquals(CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH, (int) request.get(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(CaptureRequest.FLASH_MODE_OFF, (int) request.get(CaptureRequest.FLASH_MODE));

        phoneSetting(activity, R.id.phone_camera_change);
        assertEquals("1", ReflectionHelpers.getField(activity, "mCameraId"));
        phoneSetting(activity, R.id.phone_camera_mir);
        float[] values = new float[9];
        texture.getTransform(null).getValues(values);
        assertEquals(-1f, values[Matrix.MSCALE_X], 0f);

        phoneSetting(activity, R.id.phone_camera_delete);
        assertEquals(View.INVISIBLE, texture.getVisibility());
        click(latestDialog(), R.id.dialog_btn_exit);
        activity.findViewById(R.id.vertical_bottom_setting).performClick();
        assertEquals(activity.getString(R.string.devices_removed_str), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void usbCameraDialogsAndExit() {
        addPhoneCameras();
        attachUsbCamera();
        LandscapePlayActivity activity = Robolectric.setupActivity(LandscapePlayActivity.class);
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.vertical_no_device_tv).getVisibility());

        activity.findViewById(R.id.usbcamerasettingiv).performClick();
        Dialog settings = latestDialog();
        ((SeekBar) settings.findViewById(R.id.dialog_usb_hue_sb)).setProgress(20);
        SpUtils.getInstance(app());
        assertEquals("-77", SpUtils.get("hue_value"));
        click(settings, R.id.dialog_usb_reset);
        assertEquals("0", SpUtils.get("hue_value"));

        activity.findViewById(R.id.usbcameraDisplaySetting).performClick();
        chooseResolution("720x480");
        assertTrue(SpUtils.get("previewSize").contains("\"width\":720"));

        activity.findViewById(R.id.vertical_exit_iv).performClick();
        click(latestDialog(), R.id.dialog_btn_exit);
        assertTrue(activity.isFinishing());
    }
}
