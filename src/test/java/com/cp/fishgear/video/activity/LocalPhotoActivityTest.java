/*
 * Runs the local photo browser under Robolectric with native graphics, so JPEGs decode into real
 * bitmaps. It writes two small blue JPEGs into the app's local photo folder and opens
 * LocalPhotoActivity. A tap then opens GalleryActivity, where swipes move between the photos, and
 * finally a photo is deleted from the list.
 */
package com.cp.fishgear.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cp.fishgear.R;
import com.tortetec.util.Util;
import com.tortetec.util.WifiAPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalPhotoActivityTest {

    @Test
    public void phonePhotoOpensSwipesToTheNextAndIsDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The instance is discarded; it is built with the application only so that the Util folder
        // calls after it can run.
        new WifiAPUtil(app);
        Util.checkLocalFolder();
        File folder = new File(Util.local_photo_path);
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // An 8x8 all-blue bitmap, so the gallery's decoded image can later be checked by
                // its width of 8 and its blue centre pixel.
                Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                photo.eraseColor(Color.BLUE);
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        String first = folder.list()[0];

        LocalPhotoActivity photos = Robolectric.buildActivity(LocalPhotoActivity.class).setup().get();
        // Drains the queued main-thread work so the pager and the page label are filled before
        // "1/2" is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/2", photos.mPage.getText().toString());
        assertEquals(first, photos.mVideo_name.getText().toString());

        photos.mViewpager.getChildAt(0).performClick();
        Intent intent = shadowOf(photos).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ImageView image = gallery.findViewById(R.id.imageView1);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(8, shown.getWidth());
        int pixel = shown.getPixel(4, 4);
        // JPEG compression at quality 90 shifts pixel values slightly, so the check uses ranges
        // rather than exact colour equality.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50);
        // A drag from x 300 to 20 moves left to index 1; repeating it on the last photo keeps
        // index 1 and shows the last_piece toast.
        swipe(image, 300, 20);
        assertEquals(1, gallery.position);
        swipe(image, 300, 20);
        assertEquals(1, gallery.position);
        assertEquals(app.getString(R.string.last_piece), ShadowToast.getTextOfLatestToast());
        swipe(image, 20, 300);
        assertEquals(0, gallery.position);

        photos.mListView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, photos.mRelativeLayout1.getVisibility());
        // The first row's tap shows the layout holding the delete control; deleting removes the
        // file and drops the counter from "1/2" to "1/1".
        photos.mDelete.performClick();
        assertFalse(new File(folder, first).exists());
        assertEquals("1/1", photos.mPage.getText().toString());
    }

    /**
     * The down, midpoint move and up events are 50 ms apart at a fixed y of 100, which makes a
     * purely horizontal drag.
     */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }
}
