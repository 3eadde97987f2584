/*
 * Drives the scale path from the scan page to ScaleFragment, using a StandInScale that advertises,
 * accepts a connection, sends frames and drops the link. Each test calls openScale first. It
 * builds the activity, checks the scale in the scan dialog, connects, and stores the resulting
 * page view in screen. The helpers text, tap and shown read that view. tearDown clears BleManger's
 * static callback and connections, because that state outlives each test instance.
 */
package com.cp.fishgear.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.bluetooth.BluetoothGattDescriptor;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.blelibrary.BleManger;
import com.cp.blelibrary.StandInScale;
import com.cp.fishgear.MainActivity;
import com.cp.fishgear.R;
import com.cp.fishgear.bean.Scal_Loca_Data;
import com.cp.fishgear.fragment.user.More_HistoryFragment;
import com.cp.fishgear.fragment.user.ScanFragment;
import com.cp.fishgear.utils.Convert;
import com.cp.fishgear.utils.PreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** J12 and J13: from the scale entry's scan page to the scale screen, with the stand-in scale. */
@RunWith(RobolectricTestRunner.class)
public class ScaleFragmentTest {
    /**
     * JUnit creates a new instance for every test method, so each test gets its own scale.
     */
    private final StandInScale scale = new StandInScale();
    private MainActivity activity;
    private View screen;

    @After
    public void tearDown() {
        // BleManger is used through static calls, so without this a connection or callback from
        // one test would reach the next.
        BleManger.setBluetoothCallback(null);
        BleManger.disConnectAll();
    }

    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** The scale entry: scan page, check the scale in the dialog, connect. */
    private void openScale() {
        // The scale advertises before the activity is built, so the scan started from the scan
        // page can find it.
        scale.advertise();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainFragment) top()).startBrotherFragment(ScanFragment.newInstance());
        StandInScale.idle();
        // The scan dialog is taken as the latest dialog shown, and its first row is expected to be
        // this scale.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.device_recyclerview);
        list.getChildAt(0).findViewById(R.id.device_checkbox).performClick();
        dialog.findViewById(R.id.connect).performClick();
        // Once the scale accepts, the top fragment is expected to be the scale page, whose view
        // the helpers then read.
        scale.accept();
        screen = top().getView();
    }

    /** A 7-byte frame: byte 3 the unit and decimals, byte 4 the status flags, bytes 5-6 the reading. */
    private void frame(int unit, int status, int reading) {
        // The reading is split big-endian. For example 1234 = 0x04D2 gives bytes 0x04 and 0xD2.
        // The casts keep the low 8 bits, so readings above 65535 lose their high bits.
        scale.send(new byte[]{(byte) 0xAC, 0, 0, (byte) unit, (byte) status, (byte) (reading >> 8), (byte) reading});
    }

    private String text(int id) {
        // Trimmed so that padding around the displayed value does not affect comparisons.
        return ((TextView) screen.findViewById(id)).getText().toString().trim();
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        StandInScale.idle();
    }

    private boolean shown(int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void checkedScaleConnectsAndItsScreenOpens() {
        // A descriptor with UUID 0x2901 sits beside the notification config descriptor. The test
        // expects only the config descriptor to be written with ENABLE_NOTIFICATION_VALUE, leaving
        // this one's value null.
        BluetoothGattDescriptor name = new BluetoothGattDescriptor(
                UUID.fromString("00002901-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_READ);
        scale.notify.addDescriptor(name);
        openScale();
        assertTrue(top() instanceof ScaleFragment);
        assertEquals(StandInScale.ADDRESS, BleManger.getBluetoothGatt().getDevice().getAddress());
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, scale.config.getValue());
        assertNull(name.getValue());
    }

    @Test
    public void framesShowWeightDecimalsUnitSignAndMarks() {
        openScale();
        // Per these assertions, byte 3 0x12 shows 1234 as "12.340" in KG: two decimals, padded to
        // three. Byte 3 0x11 with 1235 shows "123.500". Status 0x0f adds the minus sign and all
        // three marks. Byte 3 0x22 shows "12.34" in OZ.
        frame(0x12, 0x00, 1234);
        assertEquals("12.340", text(R.id.data_number));
        assertEquals("KG", text(R.id.unit));
        assertTrue(!shown(R.id.peel) && !shown(R.id.lock) && !shown(R.id.battery));
        frame(0x11, 0x0f, 1235);
        assertEquals("- 123.500", text(R.id.data_number));
        assertTrue(shown(R.id.peel) && shown(R.id.lock) && shown(R.id.battery));
        frame(0x22, 0x00, 1234);
        assertEquals("12.34", text(R.id.data_number));
        assertEquals("OZ", text(R.id.unit));
    }

    @Test
    public void unitButtonCyclesAndConverts() {
        openScale();
        frame(0x12, 0x00, 1234);
        // Each tap moves one unit on from KG and converts 12.34 kg. It gives about 435.281 oz,
        // 24.680 jin (12.34 × 2) and 27.205 lb, and the fourth tap returns to 12.340 KG.
        String[][] cycle = {{"OZ", "435.281"}, {"JIN", "24.680"}, {"LB", "27.205"}, {"KG", "12.340"}};
        for (String[] step : cycle) {
            tap(R.id.scal_0);
            assertEquals(step[0], text(R.id.unit));
            assertEquals(step[1], text(R.id.data_number));
        }
    }

    @Test
    public void addStoresLockedReadingsInGramsAndTotalsComeFromTheRecords() {
        List<Scal_Loca_Data> old = new ArrayList<>();
        Scal_Loca_Data record = new Scal_Loca_Data();
        // The record is three days old, so it counts toward the total but not toward today.
        record.setTime(System.currentTimeMillis() - 3L * 24 * 3600 * 1000);
        record.setWeight(1000);
        old.add(record);
        // Seeded before the screen opens, so the screen loads it with the stored records.
        PreferencesUtil.putLoca_Data(Convert.toJson(old));
        openScale();
        frame(0x12, 0x00, 1234);
        // With status 0x00 the reading is not locked, so adding shows the been_locked toast and
        // stores nothing; the count stays 1.
        tap(R.id.add_data);
        assertEquals(activity.getString(R.string.been_locked), ShadowToast.getTextOfLatestToast());
        assertEquals(1, PreferencesUtil.getLoca_Data().size());

        // Status 0x04 lets the add go through. 1250 with two decimals is 12.50 kg, stored as 12500
        // grams.
        frame(0x12, 0x04, 1250);
        tap(R.id.add_data);
        assertEquals(12500, PreferencesUtil.getLoca_Data().get(1).getWeight(), 0.001);
        assertEquals("12.5", text(R.id.today_data));
        // 13.5 is today's 12.5 plus the old record's 1000 g.
        assertEquals("13.5", text(R.id.total_data));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recyclerview_data)).getAdapter().getItemCount());

        // A new ScaleFragment instance must show the same figures, so today's and the total
        // figures come from the stored records and not from the previous screen.
        activity.start(ScaleFragment.newInstance());
        StandInScale.idle();
        screen = top().getView();
        assertEquals("12.5", text(R.id.today_data));
        assertEquals("13.5", text(R.id.total_data));
        tap(R.id.more_data);
        assertTrue(top() instanceof More_HistoryFragment);
        // getChildCount counts laid-out rows; both stored records are expected.
        assertEquals(2, ((RecyclerView) top().getView().findViewById(R.id.history_list)).getChildCount());
    }

    @Test
    public void unexpectedDisconnectShowsItsDialogAndLeaves() {
        openScale();
        // drop() ends the link without the app asking. The disconnect dialog must appear, and
        // confirming it returns to MainFragment with no GATT left.
        scale.drop();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dis_confirms).performClick();
        StandInScale.idle();
        assertTrue(top() instanceof MainFragment);
        assertNull(BleManger.getBluetoothGatt());
    }
}
