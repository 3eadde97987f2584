package com.selrorel.usbcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.util.Size;
import android.view.TextureView;
import android.widget.Spinner;

import com.herohan.uvcapp.ICameraHelper;
import com.selrorel.usbcamera.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

/** The hardware of the USB camera screens' tests: a USB camera and the phone's two cameras. */
final class UsbTestSupport {
    private UsbTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Plugs in a USB camera the app may use, as Android's UsbManager reports it. */
    static UsbDevice attachUsbCamera() {
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0c45, 0x6366, 239, 2, 1,
                "Maker", "USB Camera", "1.0", new UsbConfiguration[0], "0001",
                false, false, false, false, true).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0001";
                    }
                });
        // The true grants the app permission for the device, so CameraHelper's selectDevice opens
        // it rather than cancelling.
        shadowOf(app().getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, true);
        return device;
    }

    static void detachUsbCamera(UsbDevice device) {
        // Removing it from the device list sends no broadcast; the broadcast below is what
        // CameraHelper's receiver closes the device on.
        shadowOf(app().getSystemService(UsbManager.class)).removeUsbDevice(device);
        app().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        // Delivers the detach broadcast to the receivers before the caller checks anything.
        idle();
    }

    /** The phone's back ("0") and front ("1") cameras, and the permission to use them. */
    static void addPhoneCameras() {
        CameraManager manager = app().getSystemService(CameraManager.class);
        int[] facing = {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT};
        // The camera ids are "0" and "1", facing back and front in the order of the facing array.
        for (int id = 0; id < 2; id++) {
            CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(c).set(CameraCharacteristics.LENS_FACING, facing[id]);
            shadowOf(c).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                    StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(1280, 720)).build());
            shadowOf(manager).addCamera(String.valueOf(id), c);
        }
        // Without the CAMERA permission the screens cannot open a phone camera.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** What the display does once a TextureView can show frames: hands it a SurfaceTexture. */
    static void showTexture(TextureView view) {
        SurfaceTexture texture = new SurfaceTexture(0);
        view.setSurfaceTexture(texture);
        // setSurfaceTexture alone does not call the listener, so the availability a real display
        // would report is delivered by hand.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 320, 240);
        idle();
    }

    /** Runs what is due on the main thread and on the camera threads. */
    static void idle() {
        // Three passes let a message that one looper posts to another run in the same call; a
        // chain of more hops would need more passes.
        for (int i = 0; i < 3; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                // The looper of a thread that has ended can no longer run messages, so it is
                // skipped.
                if (looper.getThread().isAlive()) {
                    shadowOf(looper).idle();
                }
            }
        }
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Picks a resolution in the open resolution dialog and presses OK. */
    static void chooseResolution(String resolution) {
        Dialog dialog = latestDialog();
        Spinner spinner = dialog.findViewById(R.id.video_resolution_spinner);
        // An item is chosen only if it equals the string; with no match the selection stays as it
        // was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (resolution.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        // Lets the spinner's selection reach the dialog before OK reads it.
        idle();
        click(dialog, R.id.resolution_ok);
    }

    /**
     * Opens a two-camera screen, picks a USB resolution, stops and starts it again: the phone
     * camera is free while stopped, and both cameras come back, the USB one at the chosen size.
     */
    static void stopAndStartAgain(Class<? extends Activity> screen, int textureId, int resolutionButton) {
        addPhoneCameras();
        attachUsbCamera();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Activity activity = controller.get();
        showTexture(activity.findViewById(textureId));
        activity.findViewById(resolutionButton).performClick();
        chooseResolution("720x480");
        // Kept before stopping, so the check below uses the very device the screen had open.
        CameraDevice phone = ReflectionHelpers.getField(activity, "mCameraDevice");

        controller.pause().stop();
        // A closed CameraDevice throws IllegalStateException here, so this proves that stopping
        // released the phone camera.
        assertThrows(IllegalStateException.class, () -> phone.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
        controller.restart().resume();
        // Runs the camera open and session callbacks that the restart posted.
        idle();
        assertNotNull(ReflectionHelpers.getField(activity, "mCaptureSession"));
        ICameraHelper usb = ReflectionHelpers.getField(activity, "mCameraHelper");
        // 720 is the width of the chosen "720x480".
        assertEquals(720, usb.getPreviewSize().width);
    }
}
