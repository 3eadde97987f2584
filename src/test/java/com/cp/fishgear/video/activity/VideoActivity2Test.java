/*
 * Checks the main flow of VideoActivity2 against StandInCamera. Connecting opens a session, the
 * record button toggles recording and the photo button saves one file on the card. Three buttons
 * then start the settings, device files and local files screens. The record and photo buttons are
 * disabled while their camera call runs, so each step waits for its button to be enabled again.
 */
package com.cp.fishgear.video.activity;

import static com.cp.fishgear.video.activity.StandInSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cp.fishgear.R;
import com.tortetec.standin.StandInCamera;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J16: the camera screen on the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivity2Test {

    @Rule
    public final StandInSetup standIn = new StandInSetup();

    @Before
    public void setUp() throws Exception {
        // Starting with the session closed means that the later check of camera.sessionOpen shows
        // the screen opened it.
        standIn.camera.sessionOpen = false;
    }

    @Test
    public void connectsRecordsTakesAPhotoAndLeadsToItsThreeScreens() throws Exception {
        StandInCamera camera = standIn.camera;
        final VideoActivity2 screen = Robolectric.buildActivity(VideoActivity2.class).setup().get();
        waitFor(() -> screen.mRecord.isEnabled());
        assertTrue(screen.isConnected);
        assertTrue(camera.sessionOpen);

        screen.mRecord.performClick();
        waitFor(() -> screen.mRecord.isEnabled());
        assertTrue(camera.isRecording());
        // Recording is checked on the camera itself, and while it runs the button label becomes
        // cam_stop.
        assertEquals(screen.getString(R.string.cam_stop), screen.mRecord.getText().toString());
        screen.mRecord.performClick();
        waitFor(() -> screen.mRecord.isEnabled());
        assertFalse(camera.isRecording());

        screen.mPhoto.performClick();
        waitFor(() -> screen.mPhoto.isEnabled());
        assertEquals(screen.getString(R.string.cam_photo_taken), ShadowToast.getTextOfLatestToast());
        assertEquals(1, camera.dir("PHOTO").list().length);
        // After the photo, the test also expects camera.mode to read 1.
        assertEquals(1, camera.mode);

        int[] ids = {R.id.cam_settings, R.id.cam_device_files, R.id.cam_local_files};
        Class<?>[] screens = {MenuActivity.class, DeviceMenuActivity.class, LocalMenuActivity.class};
        // ids and screens are parallel arrays, so index i pairs each button with the activity its
        // click must start.
        for (int i = 0; i < ids.length; i++) {
            screen.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
