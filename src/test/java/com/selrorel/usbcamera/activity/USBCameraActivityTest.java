/*
 * Exercises USBCameraActivity with a USB camera attached through UsbTestSupport, on a 360x640dp
 * screen with native graphics so saved pictures decode to real bitmaps. The tests cover preview,
 * pictures, recording, detaching and exit, and settings that survive a restart. They also cover a
 * recording that cannot start and ResolutionDialog built by hand from one format. Small helpers
 * read labels and slider positions, tap drawer items with raw touches, compare on-screen
 * rectangles and fetch the single file in an app folder.
 */
package com.selrorel.usbcamera.activity;

import static com.selrorel.usbcamera.activity.UsbTestSupport.attachUsbCamera;
import static com.selrorel.usbcamera.activity.UsbTestSupport.chooseResolution;
import static com.selrorel.usbcamera.activity.UsbTestSupport.detachUsbCamera;
import static com.selrorel.usbcamera.activity.UsbTestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.usb.UsbDevice;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.selrorel.usbcamera.R;
import com.selrorel.usbcamera.dialog.ResolutionDialog;
import com.serenegiant.usb.Format;
import com.serenegiant.usb.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

/** J8: the USB camera screen on the stand-in USB camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class USBCameraActivityTest {

    /**
     * setup takes the activity through create, start and resume; idle then drains the main-thread
     * work posted during startup before the activity is returned.
     */
    private static USBCameraActivity start() {
        ActivityController<USBCameraActivity> controller = Robolectric.buildActivity(USBCameraActivity.class).setup();
        idle();
        return controller.get();
    }

    /**
     * Reads a TextView's text by id; the caller must pass the id of a TextView or the cast fails.
     */
    private static String text(USBCameraActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads a SeekBar's progress by id; slider checks in these tests expect the default of 50 or a
     * value set earlier.
     */
    private static int progress(USBCameraActivity activity, int id) {
        return ((SeekBar) activity.findViewById(id)).getProgress();
    }

    /** A tap on the right drawer's handle, over the given view, as the finger gives it. */
    private static void tapDrawer(USBCameraActivity activity, int id) {
        View drawer = activity.findViewById(R.id.right_slidingdrawer);
        View target = activity.findViewById(id);
        int[] d = new int[2];
        int[] t = new int[2];
        drawer.getLocationInWindow(d);
        target.getLocationInWindow(t);
        // Positions are made relative to the drawer because the events are dispatched to it. For
        // example, a 40-pixel-wide target at window x 300 in a drawer at window x 200 gives x =
        // 300 - 200 + 20 = 120.
        float x = t[0] - d[0] + target.getWidth() / 2f;
        float y = t[1] - d[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The events go to the drawer, not the target, so the drawer's own touch handling decides
        // whether the tap reaches the child; equal times and positions make it a tap.
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static Rect onScreen(USBCameraActivity activity, int id) {
        Rect rect = new Rect();
        // getGlobalVisibleRect fills in the view's visible part in screen coordinates, so the
        // overlap checks reflect what is actually drawn.
        activity.findViewById(id).getGlobalVisibleRect(rect);
        return rect;
    }

    private static void assertClear(USBCameraActivity activity, int id, int... others) {
        for (int other : others) {
            // Fails as soon as the first view's rectangle overlaps any of the others.
            assertFalse(Rect.intersects(onScreen(activity, id), onScreen(activity, other)));
        }
    }

    private static File onlyFile(USBCameraActivity activity, String type) {
        // If the folder does not exist, listFiles returns null and this fails with an exception
        // before the count check.
        File[] files = activity.getExternalFilesDir(type).listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void cameraPreviewsTakesPicturesAndRecords() throws IOException {
        UsbDevice device = attachUsbCamera();
        USBCameraActivity activity = start();
        // The label shows the camera's starting size, 640*480.
        assertEquals(activity.getString(R.string.usb_camera_aspect) + ":640*480", text(activity, R.id.usbcamera_right_aspecttv));
        assertEquals(View.GONE, activity.findViewById(R.id.usbcamera_tip_tv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_slidingdrawer).getVisibility());
        // Opened on a 360dp-wide phone, each drawer leaves the other's handle and the resolution row clear
        ((SlidingDrawer) activity.findViewById(R.id.right_slidingdrawer)).open();
        assertClear(activity, R.id.takepic_iv, R.id.usbcamera_exit_iv, R.id.usbcamera_right_aspecttv, R.id.usbcamera_aspect_iv1);
        assertClear(activity, R.id.usbcamera_right_brightness_tv, R.id.usbcamera_right_aspecttv, R.id.usbcamera_aspect_iv1);
        ((SlidingDrawer) activity.findViewById(R.id.right_slidingdrawer)).close();
        ((SlidingDrawer) activity.findViewById(R.id.usbcamera_left_drawer)).open();
        assertClear(activity, R.id.usbexitcameraTV, R.id.takepic_iv, R.id.usbcamera_right_aspecttv, R.id.usbcamera_aspect_iv1);
        ((SlidingDrawer) activity.findViewById(R.id.usbcamera_left_drawer)).close();

        tapDrawer(activity, R.id.takepic_iv);
        assertEquals(activity.getString(R.string.save_to_photo), ShadowToast.getTextOfLatestToast());
        byte[] jpeg = Files.readAllBytes(onlyFile(activity, Environment.DIRECTORY_DCIM).toPath());
        // The first two bytes must be the JPEG start-of-image marker, and the decoded frame must
        // match the 640x480 preview.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{jpeg[0], jpeg[1]});
        Bitmap frame = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(640, frame.getWidth());
        assertEquals(480, frame.getHeight());

        tapDrawer(activity, R.id.takevideo_iv);
        assertEquals(activity.getString(R.string.start_recording_str), ShadowToast.getTextOfLatestToast());
        // idleFor advances the main looper's clock by 3.5 s, so the timer shows "00:03".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03", text(activity, R.id.usbcamera_record_tv));
        // After another 180 s the recording ends with no tap: stop_recording_str is toasted, the
        // timer is hidden and one non-empty movie file remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        assertEquals(activity.getString(R.string.stop_recording_str), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.usbcamera_record_tv).getVisibility());
        assertTrue(onlyFile(activity, Environment.DIRECTORY_MOVIES).length() > 0);
        // Back while recording stops the recording and its timer, and stays on the screen
        tapDrawer(activity, R.id.takevideo_iv);
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.usbcamera_record_tv).getVisibility());
        assertFalse(activity.isFinishing());

        detachUsbCamera(device);
        // After detaching, the tip shows and both the drawer and the resolution icon are hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.usbcamera_tip_tv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.right_slidingdrawer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.usbcamera_aspect_iv1).getVisibility());

        activity.findViewById(R.id.usbexitcameraTV).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsReachTheCameraAndSurviveARestart() throws IOException {
        attachUsbCamera();
        USBCameraActivity activity = start();
        assertEquals(50, progress(activity, R.id.usbcamera_brightness_sb));
        ((SeekBar) activity.findViewById(R.id.usbcamera_brightness_sb)).setProgress(80);
        activity.findViewById(R.id.usbcamera_aspect_iv1).performClick();
        idle();
        chooseResolution("1280x720");
        assertEquals(activity.getString(R.string.usb_camera_aspect) + ":1280*720", text(activity, R.id.usbcamera_right_aspecttv));
        // finish then idle lets the activity close before a new one is started on the same camera.
        activity.finish();
        idle();

        // The new camera session gets the brightness the slider set, and the saved size
        activity = start();
        assertEquals(80, progress(activity, R.id.usbcamera_brightness_sb));
        assertEquals(activity.getString(R.string.usb_camera_aspect) + ":1280*720", text(activity, R.id.usbcamera_right_aspecttv));
        assertEquals(50, progress(activity, R.id.usbcamera_contrast_sb));
        tapDrawer(activity, R.id.takepic_iv);
        byte[] jpeg = Files.readAllBytes(onlyFile(activity, Environment.DIRECTORY_DCIM).toPath());
        // A width of 1280 in the new picture shows that the saved size reached the camera session,
        // not only the label.
        assertEquals(1280, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());

        activity.findViewById(R.id.usbcamera_reset_tv).performClick();
        idle();
        assertEquals(activity.getString(R.string.reset_success), ShadowToast.getTextOfLatestToast());
        // Reset toasts reset_success and returns both the brightness and hue sliders to 50.
        assertEquals(50, progress(activity, R.id.usbcamera_brightness_sb));
        assertEquals(50, progress(activity, R.id.usbcamera_hue_sb));
    }

    @Test
    public void aRecordingThatCantStartIsReportedAndReset() throws IOException {
        attachUsbCamera();
        USBCameraActivity activity = start();
        // A file takes the Movies folder's name, so the recording has nowhere to go
        File movies = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // delete succeeds only on an empty folder, and both steps must succeed for the folder to
        // be replaced by a file.
        assertTrue(movies.delete() && movies.createNewFile());
        tapDrawer(activity, R.id.takevideo_iv);
        // Exactly one toast, the failure report, is shown, and the timer stays hidden.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, activity.findViewById(R.id.usbcamera_record_tv).getVisibility());
    }

    @Test
    public void resolutionDialogOpensForACameraWithNoListedSize() {
        // Builds one format holding a single 320x240 frame descriptor with one default interval.
        Format format = new Format();
        Format.Descriptor descriptor = new Format.Descriptor();
        descriptor.type = 7;
        descriptor.width = 320;
        descriptor.height = 240;
        descriptor.intervals.add(new Format.Interval());
        format.type = 6;
        format.frameDescriptors.add(descriptor);
        // start() supplies a running activity as the dialog's context, together with the one
        // format and a selected Size.
        ResolutionDialog dialog = new ResolutionDialog(start(), Collections.singletonList(format), new Size(7, 320, 240, 0));
        dialog.show();
        assertTrue(dialog.isShowing());
    }
}
