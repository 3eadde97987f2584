/*
 * Robolectric test of ListActivity and LocaListActivity against the camera directories provided by
 * the StandInSetup rule. A file written into the camera's MOVIE directory is listed and downloaded
 * to DeviceFiles.localMoviePath(). It is then shown and deleted in the phone list, and finally
 * deleted from the camera list. waitFor comes from StandInSetup.
 */
package com.cp.fishgear.video.activity;

import static com.cp.fishgear.video.activity.StandInSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cp.fishgear.R;
import com.tortetec.util.WifiAPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** J18, J19: a camera video downloaded, then listed and deleted among the phone's videos. */
@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    @Rule
    public final StandInSetup standIn = new StandInSetup();

    @Before
    public void setUp() throws Exception {
        // Only the constructor's effects matter here, because the instance is not kept.
        new WifiAPUtil(RuntimeEnvironment.getApplication());
    }

    @Test
    public void cameraVideoIsDownloadedThenListedAndDeletedOnThePhone() throws Exception {
        File video = new File(standIn.camera.dir("MOVIE"), "2026_0101_120000_002.MP4");
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4});
        final ListActivity camList = Robolectric.buildActivity(ListActivity.class).setup().get();
        // Waits for the camera list to load the single file before tapping its row.
        waitFor(() -> camList.mItems.size() == 1);
        row(camList, 0).findViewById(R.id.item_download).performClick();
        final File local = new File(DeviceFiles.localMoviePath(), video.getName());
        waitFor(local::exists);

        LocaListActivity phoneList = Robolectric.buildActivity(LocaListActivity.class).setup().get();
        // These assertions run without waitFor, so the phone list must be filled during setup and
        // updated by the time the click returns.
        assertEquals(video.getName(), phoneList.mItems.get(0).name);
        row(phoneList, 0).findViewById(R.id.item_delete).performClick();
        assertFalse(local.exists());
        assertEquals(0, phoneList.mItems.size());

        // camList still shows the camera file at row 0, and deleting it must remove the file from
        // the camera directory.
        row(camList, 0).findViewById(R.id.item_delete).performClick();
        waitFor(() -> camList.mItems.isEmpty());
        assertFalse(video.exists());
    }

    private static View row(android.app.Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.file_list);
        // Throws NullPointerException if the position is not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
