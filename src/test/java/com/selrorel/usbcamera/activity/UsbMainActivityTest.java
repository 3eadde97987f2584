/*
 * Drives the USB camera menu under Robolectric. The menu's list must hold one row per screen, each
 * labelled from the usb_camera_content array, and clicking each row's icon must start that row's
 * screen, in order. A second test reports Android 10 with a target SDK of 34. In that case the
 * first row opens a tip dialog instead of a screen, the dialog's clickable text closes it, and the
 * fourth row still starts AboutActivity.
 */
package com.selrorel.usbcamera.activity;

import static com.selrorel.usbcamera.activity.UsbTestSupport.idle;
import static com.selrorel.usbcamera.activity.UsbTestSupport.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrorel.usbcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** J7: the USB camera menu. */
@RunWith(RobolectricTestRunner.class)
public class UsbMainActivityTest {

    /**
     * findViewHolderForAdapterPosition gives null for a position with no bound view holder, so
     * this throws unless setupActivity already laid that row out.
     */
    private static View row(UsbMainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.usbRecyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void menuOpensEachScreen() {
        UsbMainActivity activity = Robolectric.setupActivity(UsbMainActivity.class);
        assertEquals(activity.getString(R.string.title_info_str),
                ((TextView) activity.findViewById(R.id.title_content_textview)).getText().toString());
        Class<?>[] screens = {USBCameraActivity.class, PortraitPlayActivity.class,
                LandscapePlayActivity.class, AboutActivity.class};
        String[] names = activity.getResources().getStringArray(R.array.usb_camera_content);
        // Matching the adapter's count to the screens array makes the loop below visit every row
        // and no more.
        assertEquals(screens.length, ((RecyclerView) activity.findViewById(R.id.usbRecyclerView)).getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            View row = row(activity, i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.item_usb_content_tv)).getText().toString());
            row.findViewById(R.id.item_usb_icon).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void android10ShowsTipInsteadOfCameraScreens() {
        // Set before setupActivity, so the activity sees release "10" from its creation onwards.
        ShadowBuild.setVersionRelease("10");
        UsbMainActivity activity = Robolectric.setupActivity(UsbMainActivity.class);
        // The manifest's target SDK: test_config.properties names no android_merged_manifest,
        // so Robolectric reports 24
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.targetSdkVersion = 34;
        row(activity, 0).findViewById(R.id.item_usb_icon).performClick();
        // Runs the work the click posted, so the tip dialog exists before latestDialog reads it.
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog tip = latestDialog();
        TextView message = tip.findViewById(R.id.dialog_title);
        assertEquals(activity.getString(R.string.device_is_r_msg), message.getText().toString());
        Spanned text = (Spanned) message.getText();
        // Takes the first ClickableSpan in the message and clicks it, so the message must hold at
        // least one. The click must dismiss the dialog.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        assertFalse(tip.isShowing());

        // Row 3 is AboutActivity, which the Android 10 check leaves reachable.
        row(activity, 3).findViewById(R.id.item_usb_icon).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
