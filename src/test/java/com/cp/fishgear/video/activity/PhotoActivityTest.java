/*
 * Follows one photo on the camera's card through the device file screens. DeviceMenuActivity
 * starts PhotoActivity, which lists the photo and downloads it into the local photo folder. The
 * photo's camera URL is handed to GalleryActivity, and the photo is then deleted from the camera.
 * Each step runs on workers, so the test waits for both the data and a hidden progress bar.
 */
package com.cp.fishgear.video.activity;

import static com.cp.fishgear.video.activity.StandInSetup.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.tortetec.standin.StandInCamera;
import com.tortetec.util.Util;
import com.tortetec.util.WifiAPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** J18: a camera photo listed, downloaded, opened and deleted, on the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    @Rule
    public final StandInSetup standIn = new StandInSetup();

    @Before
    public void setUp() throws Exception {
        // Prepares Util's local folders before any screen runs, because later checks look for
        // files under Util.local_photo_path and Util.local_thumbnail_path.
        new WifiAPUtil(RuntimeEnvironment.getApplication());
        Util.checkLocalFolder();
    }

    @Test
    public void cameraPhotoIsListedDownloadedOpenedAndDeleted() throws Exception {
        StandInCamera camera = standIn.camera;
        // The file goes straight into the card's PHOTO folder, which the camera lists; a 16x16
        // JPEG keeps the download small.
        File photo = new File(camera.dir("PHOTO"), "2026_0101_120000_001.JPG");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        DeviceMenuActivity files = Robolectric.buildActivity(DeviceMenuActivity.class).setup().get();
        files.mToPhoto.performClick();
        Intent toPhotos = shadowOf(files).getNextStartedActivity();
        final PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, toPhotos).setup().get();
        // Both conditions are needed, so nothing is asserted while the list is already filled but
        // loading is still shown.
        waitFor(() -> photos.mItems.size() == 1 && photos.mProgressBar.getVisibility() == View.GONE);
        assertEquals("1/1", photos.mPage.getText().toString());
        assertEquals(photo.getName(), photos.mVideo_name.getText().toString());

        photos.mDownload.performClick();
        final File local = new File(Util.local_photo_path, photo.getName());
        waitFor(() -> local.exists() && photos.mProgressBar.getVisibility() == View.GONE);
        // Byte-for-byte equality shows that the download copied the file unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(local.toPath()));

        photos.mViewpager.getChildAt(0).performClick();
        Intent toGallery = shadowOf(photos).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), toGallery.getComponent().getClassName());
        assertEquals("http://127.0.0.1/CARDV/PHOTO/" + photo.getName(), toGallery.getStringExtra("url"));
        Robolectric.buildActivity(GalleryActivity.class, toGallery).setup();
        final File cached = new File(Util.local_thumbnail_path, photo.getName());
        // Only building GalleryActivity is needed here; the test then waits for the photo to
        // appear under the thumbnail path.
        waitFor(cached::exists);

        photos.mListView.findViewHolderForAdapterPosition(0).itemView.performClick();
        photos.mDelete.performClick();
        waitFor(() -> photos.mItems.isEmpty() && photos.mProgressBar.getVisibility() == View.GONE);
        assertEquals(0, camera.dir("PHOTO").list().length);
        // With no items left, the counter reads "0/0".
        assertEquals("0/0", photos.mPage.getText().toString());
    }
}
