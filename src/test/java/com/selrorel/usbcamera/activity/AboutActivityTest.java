/*
 * Walks AboutActivity's list rows in order. Row 0 asks the system for a gallery app and row 1
 * opens UserGuideActivity. Row 2 opens VersionNameActivity, whose privacy link leads to
 * WebViewActivity showing a bundled page. Row 3 opens an exit dialog, which is cancelled. clickRow
 * taps a row, lets queued work run and returns the intent it started, so each check reads the most
 * recent intent.
 */
package com.selrorel.usbcamera.activity;

import static com.selrorel.usbcamera.activity.UsbTestSupport.click;
import static com.selrorel.usbcamera.activity.UsbTestSupport.idle;
import static com.selrorel.usbcamera.activity.UsbTestSupport.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrorel.usbcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

/** J11: the about list's four actions. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Taps the RecyclerView holder at the given position, so that row must already be bound; idle
     * runs any posted click handling before the started intent is read.
     */
    private static Intent clickRow(AboutActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.setting_recyclerview);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The about, guide and privacy screens share a title bar whose text view is
     * title_content_textview.
     */
    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_content_textview)).getText().toString();
    }

    @Test
    public void aboutActions() throws Exception {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals(activity.getString(R.string.about_string), title(activity));

        Intent gallery = clickRow(activity, 0);
        // An implicit intent with CATEGORY_APP_GALLERY and no component, so any installed gallery
        // app can answer it.
        assertEquals(Intent.ACTION_MAIN, gallery.getAction());
        assertTrue(gallery.hasCategory(Intent.CATEGORY_APP_GALLERY));

        Intent guide = clickRow(activity, 1);
        assertEquals(UserGuideActivity.class.getName(), guide.getComponent().getClassName());
        UserGuideActivity guideActivity = Robolectric.buildActivity(UserGuideActivity.class, guide).setup().get();
        assertEquals(activity.getString(R.string.user_guide_string), title(guideActivity));
        guideActivity.findViewById(R.id.title_back_iv).performClick();
        // The back icon in the title bar finishes the guide screen.
        assertTrue(guideActivity.isFinishing());

        Intent version = clickRow(activity, 2);
        VersionNameActivity versionActivity = Robolectric.buildActivity(VersionNameActivity.class, version).setup().get();
        assertEquals("1.0", ((TextView) versionActivity.findViewById(R.id.app_versionname)).getText().toString());
        versionActivity.findViewById(R.id.user_privy_tv).performClick();
        Intent privacy = shadowOf(versionActivity).getNextStartedActivity();
        WebViewActivity privacyActivity = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        assertEquals(activity.getString(R.string.person_info_string), title(privacyActivity));
        WebView page = privacyActivity.findViewById(R.id.webview);
        // The page comes from the app's assets; the next lines open Privacy.html directly and read
        // one byte, which proves the asset exists and starts with a non-zero byte.
        assertEquals("file:///android_asset/Privacy.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open("Privacy.html")) {
            assertTrue(in.read() > 0);
        }
        privacyActivity.findViewById(R.id.title_back_iv).performClick();
        assertTrue(privacyActivity.isFinishing());

        // The intent from row 3 is ignored; this row's effect is the dialog read next.
        clickRow(activity, 3);
        Dialog exit = latestDialog();
        assertEquals(activity.getString(R.string.exit_app_message_str),
                ((TextView) exit.findViewById(R.id.dialog_title)).getText().toString());
        click(exit, R.id.dialog_btn_cancel);
        // Cancel only dismisses the dialog, so the app stays open.
        assertFalse(exit.isShowing());
    }
}
