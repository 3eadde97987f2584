/*
 * Drives MenuActivity against the StandInCamera that the StandInSetup rule creates for each test
 * and reaches through the HTTP proxy settings. setUp seeds two camera settings, builds the
 * activity and then waits for the loading view to go away, so every test starts with the values
 * loaded. The tests check that rows show the camera's values, that taps write new values back to
 * the camera, and how the screen is left.
 */
package com.cp.fishgear.video.activity;

import static com.cp.fishgear.video.activity.StandInSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cp.fishgear.R;
import com.tortetec.standin.StandInCamera;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J17: the camera settings on the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Rule
    public final StandInSetup standIn = new StandInSetup();
    private StandInCamera camera;
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        camera = standIn.camera;
        // Seeds are placed before the activity is built so that it loads them; with these seeds
        // the screen shows audio "Off" and photo size "5M 2592x1944".
        camera.settings.put(2007, "0");
        camera.settings.put(1002, "2");
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The screen's camera calls run on worker threads, so waitFor keeps idling the main looper
        // until loading is hidden.
        waitFor(() -> menu.mLoading.getVisibility() == View.GONE);
    }

    @Test
    public void showsAndChangesAudioAndPhotoSizeThenLeavesThroughTheDialog() throws Exception {
        assertEquals("Off", menu.mTv_audio.getText().toString());
        assertEquals("5M 2592x1944", menu.textView_photo_info_photoSize.getText().toString());

        menu.findViewById(R.id.menu_audio).performClick();
        // The toggle finishes asynchronously, so the label is polled; after the toggle the camera
        // holds "1" under the key that held "0".
        waitFor(() -> menu.mTv_audio.getText().toString().equals("On"));
        assertEquals("1", camera.settings.get(2007));

        menu.findViewById(R.id.menu_photo_size).performClick();
        // Item 0 of the size list is shown as "VGA 640x480" and is stored on the camera as "0".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> menu.textView_photo_info_photoSize.getText().toString().equals("VGA 640x480"));
        assertEquals("0", camera.settings.get(1002));

        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back opens a dialog; its save button starts VideoActivity2 with FLAG_ACTIVITY_CLEAR_TOP
        // and finishes the menu.
        dialog.findViewById(R.id.save).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(VideoActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void wifiNameChangeSendsThePrefixedNameAndShowsItsResult() throws Exception {
        menu.mEt_ssid.setText("boat");
        menu.findViewById(R.id.btn_ssid).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The typed name "boat" reaches the camera with the "DY16_" prefix added, and the result
        // dialog shows ssid_Changed.
        assertEquals("DY16_boat", camera.ssid);
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(menu.getString(R.string.ssid_Changed),
                ((TextView) result.findViewById(android.R.id.message)).getText().toString());
    }
}
