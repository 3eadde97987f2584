/*
 * Tests LandscapePlayActivity, which shows a phone camera preview on one texture beside a USB
 * camera. UsbTestSupport helpers add phone cameras, attach a USB camera and make a texture
 * available. Phone camera actions go through a dialog opened from one settings button, so
 * phoneSetting opens that dialog and clicks one item. Other tests cover a denied camera
 * permission, a camera that refuses the preview request, a restart, and the USB camera's settings,
 * resolution and exit dialogs, whose values are read back through SpUtils.
 */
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
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Matrix;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.view.TextureView;
import android.view.View;
import android.widget.SeekBar;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.sp.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J10: the landscape screen, phone camera beside the USB camera. */
@RunWith(RobolectricTestRunner.class)
public class LandscapePlayActivityTest {

    /**
     * Each call opens a fresh dialog, and latestDialog picks the one just shown.
     */
    private static void phoneSetting(LandscapePlayActivity activity, int id) {
        activity.findViewById(R.id.vertical_bottom_setting).performClick();
        click(latestDialog(), id);
    }

    @Test
    public void phoneCameraSettings() {
        addPhoneCameras();
        LandscapePlayActivity activity = Robolectric.setupActivity(LandscapePlayActivity.class);
        TextureView texture = activity.findViewById(R.id.vertical_texture_camera);
        // Every phone camera test calls showTexture before its first setting, so the texture is
        // available when the dialog actions run.
        showTexture(texture);

        // The light item toggles: the first tap shows flash_open_str and the second shows
        // flash_close_str.
        phoneSetting(activity, R.id.phone_camera_light);
        assertEquals(activity.getString(R.string.flash_open_str), ShadowToast.getTextOfLatestToast());
        phoneSetting(activity, R.id.phone_camera_light);
        assertEquals(activity.getString(R.string.flash_close_str), ShadowToast.getTextOfLatestToast());
        // Flash off: auto-exposure no longer fires the flash
        CaptureRequest.Builder request = ReflectionHelpers.getField(activity, "mPreviewBuilder");
        // Reads the private preview builder by reflection; with the flash off, auto-exposure stays
        // ON_AUTO_FLASH while FLASH_MODE is OFF.
        assertEquals(CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH, (int) request.get(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(CaptureRequest.FLASH_MODE_OFF, (int) request.get(CaptureRequest.FLASH_MODE));

        // A third tap turns the flash on again, so the switch to the other camera happens with the
        // flash lit.
        phoneSetting(activity, R.id.phone_camera_light);
        phoneSetting(activity, R.id.phone_camera_change);
        // The active camera id is held as a string and reads "1" after the switch.
        assertEquals("1", ReflectionHelpers.getField(activity, "mCameraId"));
        // The front camera starts with the flash off, so the next tap turns it on
        phoneSetting(activity, R.id.phone_camera_light);
        assertEquals(activity.getString(R.string.flash_open_str), ShadowToast.getTextOfLatestToast());
        phoneSetting(activity, R.id.phone_camera_mir);
        float[] values = new float[9];
        // Passing null makes getTransform allocate a matrix; mirroring sets its x scale to -1, a
        // horizontal flip.
        texture.getTransform(null).getValues(values);
        assertEquals(-1f, values[Matrix.MSCALE_X], 0f);

        phoneSetting(activity, R.id.phone_camera_delete);
        // Opening the remove dialog hides the texture before any answer; exit confirms, and the
        // settings button then only toasts devices_removed_str.
        assertEquals(View.INVISIBLE, texture.getVisibility());
        click(latestDialog(), R.id.dialog_btn_exit);
        activity.findViewById(R.id.vertical_bottom_setting).performClick();
        assertEquals(activity.getString(R.string.devices_removed_str), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removePhoneCameraWithoutPermission() {
        addPhoneCameras();
        // With the CAMERA permission denied, the remove flow must still hide and restore the
        // texture.
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        LandscapePlayActivity activity = Robolectric.setupActivity(LandscapePlayActivity.class);
        TextureView texture = activity.findViewById(R.id.vertical_texture_camera);
        showTexture(texture);

        phoneSetting(activity, R.id.phone_camera_delete);
        click(latestDialog(), R.id.dialog_btn_cancel);
        // The texture is hidden while the remove dialog is up, and cancelling shows it again.
        assertEquals(View.VISIBLE, texture.getVisibility());
        // No camera session was ever set up to stop
        phoneSetting(activity, R.id.phone_camera_delete);
        assertEquals(View.INVISIBLE, texture.getVisibility());
        click(latestDialog(), R.id.dialog_btn_exit);
    }

    /** A phone camera that refuses the preview request, as one disconnected meanwhile does. */
    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
    public static class ShadowRefusingCamera extends ShadowCameraDeviceImpl {
        @Implementation
        @Override
        protected CaptureRequest.Builder createCaptureRequest(int templateType) {
            // The explicit RuntimeException type argument lets the checked exception pass through
            // a method that declares none.
            return ShadowRefusingCamera.<RuntimeException>refuse();
        }

        // The framework shadow's method does not declare the checked CameraAccessException.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> CaptureRequest.Builder refuse() throws T {
            throw (T) new CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED);
        }
    }

    @Test
    @Config(shadows = ShadowRefusingCamera.class)
    public void previewRequestRefused() {
        addPhoneCameras();
        LandscapePlayActivity activity = Robolectric.setupActivity(LandscapePlayActivity.class);
        showTexture(activity.findViewById(R.id.vertical_texture_camera));
        // An exception left uncaught there would have ended the camera thread, and the app
        Handler camera = ReflectionHelpers.getField(activity, "mCameraHandler");
        assertTrue(camera.getLooper().getThread().isAlive());
    }

    @Test
    public void stopAndStartAgain() {
        // The shared helper receives this layout's texture id and its USB resolution button id.
        UsbTestSupport.stopAndStartAgain(LandscapePlayActivity.class, R.id.vertical_texture_camera, R.id.usbcameraDisplaySetting);
    }

    @Test
    public void usbCameraDialogsAndExit() {
        addPhoneCameras();
        attachUsbCamera();
        LandscapePlayActivity activity = Robolectric.setupActivity(LandscapePlayActivity.class);
        idle();
        // After idle lets the attached camera take effect, the no-device text is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.vertical_no_device_tv).getVisibility());

        activity.findViewById(R.id.usbcamerasettingiv).performClick();
        Dialog settings = latestDialog();
        ((SeekBar) settings.findViewById(R.id.dialog_usb_hue_sb)).setProgress(20);
        // SpUtils is given the application before its static get is used; the hue slider at 20 is
        // stored as "-77", and reset stores "0".
        SpUtils.getInstance(app());
        assertEquals("-77", SpUtils.get("hue_value"));
        click(settings, R.id.dialog_usb_reset);
        assertEquals("0", SpUtils.get("hue_value"));

        activity.findViewById(R.id.usbcameraDisplaySetting).performClick();
        chooseResolution("720x480");
        // chooseResolution picks the row labelled "720x480", and previewSize is saved as JSON text
        // holding that width.
        assertTrue(SpUtils.get("previewSize").contains("\"width\":720"));

        activity.findViewById(R.id.vertical_exit_iv).performClick();
        click(latestDialog(), R.id.dialog_btn_exit);
        // The exit icon asks first, and only the exit button of its dialog finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
