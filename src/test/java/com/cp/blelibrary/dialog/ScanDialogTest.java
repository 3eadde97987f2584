/*
 * Drives ScanDialog against StandInScale's advertisement. Each test shows the dialog, routes
 * BleManger's batch scan results into it the way the scan screen does, and taps the refresh,
 * connect and cancel views. row() runs a scan and returns the single row it yields. Connect with
 * no device checked must show the select_device toast and leave BleManger without a GATT
 * connection.
 */
package com.cp.blelibrary.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cp.blelibrary.BleManger;
import com.cp.blelibrary.DeviceBean;
import com.cp.blelibrary.Interface.BleScanCallback;
import com.cp.blelibrary.R;
import com.cp.blelibrary.StandInScale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanDialogTest {
    private final StandInScale scale = new StandInScale();
    private ScanDialog dialog;

    @Before
    public void showDialog() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BleManger.init(activity);
        dialog = new ScanDialog(activity);
        dialog.show();
        // What the scan screen does: the scan results fill the dialog's list.
        BleManger.setBleScanCallback(new BleScanCallback() {
            public void onLeScan(List<DeviceBean> scanResults) {}
            public void onScanResult(List<ScanResult> results) { dialog.setData(results); }
            public void onScanResult(int callbackType, ScanResult result) {}
            public void onScanFailed(int errorCode) {}
        });
        // The advertisement is placed in the scanner before any test taps refresh, so every scan
        // finds the scale.
        scale.advertise();
    }

    @After
    public void tearDown() {
        // These callbacks are set through static methods, so they are cleared here; otherwise a
        // later test's scan would feed this dialog.
        BleManger.setBluetoothCallback(null);
        BleManger.setBleScanCallback(null);
        BleManger.disConnectAll();
    }

    private View row() {
        dialog.findViewById(R.id.view_refresh).performClick();
        // Running the main looper lets the scan result reach setData and lets the list lay out its
        // row.
        StandInScale.idle();
        RecyclerView list = dialog.findViewById(R.id.device_recyclerview);
        // There is exactly one row, because the scale is the only advertiser.
        assertEquals(1, list.getChildCount());
        return list.getChildAt(0);
    }

    @Test
    public void scanResultReachesTheList() {
        View row = row();
        assertEquals("FishScale", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
        // The name view holds the device's address, while device_name holds its advertised name.
        assertEquals(StandInScale.ADDRESS, ((TextView) row.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void connectWithNoneCheckedAsksToSelectAndCancelCloses() {
        row();
        dialog.findViewById(R.id.connect).performClick();
        assertEquals(dialog.getContext().getString(R.string.select_device), ShadowToast.getTextOfLatestToast());
        assertNull(BleManger.getBluetoothGatt());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refreshDropsTheCheckOfTheOldList() {
        List<ScanResult> two = new ArrayList<>();
        for (String address : new String[]{"C8:47:8C:00:00:02", StandInScale.ADDRESS}) {
            two.add(new ScanResult(StandInScale.adapter().getRemoteDevice(address),
                    ScanRecord.parseFromBytes(new byte[]{3, 0x03, (byte) 0xf0, (byte) 0xff}), -50, 0));
        }
        dialog.setData(two);
        StandInScale.idle();
        RecyclerView list = dialog.findViewById(R.id.device_recyclerview);
        // Checks the scale's row, the second of the two, before the list is replaced.
        list.getChildAt(1).findViewById(R.id.device_checkbox).performClick();
        // After the refresh the scale is the only row, yet its check is not carried over, so
        // connect still asks for a selection.
        row(); // the new scan finds the scale alone
        dialog.findViewById(R.id.connect).performClick();
        assertEquals(dialog.getContext().getString(R.string.select_device), ShadowToast.getTextOfLatestToast());
        assertNull(BleManger.getBluetoothGatt());
    }
}
