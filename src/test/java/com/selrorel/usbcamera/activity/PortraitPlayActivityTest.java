/*
 * Tests PortraitPlayActivity, which shows a phone camera preview above a USB camera. It uses the
 * same UsbTestSupport helpers and the same pattern of one settings button opening the phone camera
 * dialog. The tests cover the flash, camera switch, mirroring and removal, plus a restart. They
 * also cover the USB camera's settings dialog, its reset, a resolution choice and the exit dialog,
 * with saved values read back through SpUtils.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.TextureView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.sp.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J9: the portrait screen, phone camera above and USB camera below. */
@RunWith(RobolectricTestRunner.class)
public class PortraitPlayActivityTest {

    /**
     * Opens the phone camera dialog from port_camera_setting and clicks one item; latestDialog
     * must return the dialog just shown.
     */
    private static void phoneSetting(PortraitPlayActivity activity, int id) {
        activity.findViewById(R.id.port_camera_setting).performClick();
        click(latestDialog(), id);
    }

    @Test
    public void phoneCameraSettings() {
        addPhoneCameras();
        PortraitPlayActivity activity = Robolectric.setupActivity(PortraitPlayActivity.class);
        TextureView texture = activity.findViewById(R.id.live_port_main_texture);
        // The texture is made available before any setting, as in every phone camera test here.
        showTexture(texture);

        // The light item toggles between flash_open_str and flash_close_str on successive taps.
        phoneSetting(activity, R.id.phone_camera_light);
        assertEquals(activity.getString(R.string.flash_open_str), ShadowToast.getTextOfLatestToast());
        phoneSetting(activity, R.id.phone_camera_light);
        assertEquals(activity.getString(R.string.flash_close_str), ShadowToast.getTextOfLatestToast());
        phoneSetting(activity, R.id.phone_camera_light);
        phoneSetting(activity, R.id.phone_camera_change);
        // Switching to the front camera toasts font_camera_info.
        assertEquals(activity.getString(R.string.font_camera_info), ShadowToast.getTextOfLatestToast());
        // The front camera starts with the flash off, so the next tap turns it on
        phoneSetting(activity, R.id.phone_camera_light);
        assertEquals(activity.getString(R.string.flash_open_str), ShadowToast.getTextOfLatestToast());
        phoneSetting(activity, R.id.phone_camera_mir);
        // In this layout, mirroring shows up as a texture rotation of 90 degrees, not as a scale
        // flip.
        assertEquals(90f, texture.getRotation(), 0f);

        phoneSetting(activity, R.id.phone_camera_delete);
        Dialog remove = latestDialog();
        // The remove dialog's title is remove_phone_camera; confirming with exit hides the
        // texture, and the settings button then only toasts devices_removed_str.
        assertEquals(activity.getString(R.string.remove_phone_camera),
                ((TextView) remove.findViewById(R.id.dialog_title)).getText().toString());
        click(remove, R.id.dialog_btn_exit);
        assertEquals(View.INVISIBLE, texture.getVisibility());
        activity.findViewById(R.id.port_camera_setting).performClick();
        assertEquals(activity.getString(R.string.devices_removed_str), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stopAndStartAgain() {
        UsbTestSupport.stopAndStartAgain(PortraitPlayActivity.class, R.id.live_port_main_texture, R.id.port_usbdisplay_setting);
    }

    @Test
    public void usbCameraDialogsAndExit() {
        addPhoneCameras();
        attachUsbCamera();
        PortraitPlayActivity activity = Robolectric.setupActivity(PortraitPlayActivity.class);
        idle();
        // idle lets the attached USB camera take effect, which hides the no-device text.
        assertEquals(View.GONE, activity.findViewById(R.id.port_no_device_tv).getVisibility());

        activity.findViewById(R.id.port_usbcamera_setting).performClick();
        Dialog settings = latestDialog();
        // Showing the dialog again leaves the camera's contrast where it was
        settings.dismiss();
        // The same dialog object is shown again, and its contrast slider must still read 50.
        settings.show();
        assertEquals(50, ((SeekBar) settings.findViewById(R.id.dialog_usb_contrast_sb)).getProgress());
        ((SeekBar) settings.findViewById(R.id.dialog_brightness_sb)).setProgress(100);
        SpUtils.getInstance(app());
        // SpUtils is given the application before the static get; brightness at 100 is stored as
        // "127".
        assertEquals("127", SpUtils.get("brightness_value"));
        click(settings, R.id.dialog_usb_reset);
        assertEquals(activity.getString(R.string.reset_success), ShadowToast.getTextOfLatestToast());
        // Reset stores "0", toasts reset_success and closes the dialog.
        assertEquals("0", SpUtils.get("brightness_value"));
        assertFalse(settings.isShowing());

        activity.findViewById(R.id.port_usbdisplay_setting).performClick();
        chooseResolution("1920x1080");
        // chooseResolution picks the "1920x1080" row, and previewSize is saved as JSON text
        // holding that width.
        assertTrue(SpUtils.get("previewSize").contains("\"width\":1920"));

        activity.findViewById(R.id.port_exit_iv).performClick();
        click(latestDialog(), R.id.dialog_btn_exit);
        // The exit icon opens a confirm dialog, and its exit button finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
