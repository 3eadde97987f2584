/*
 * Ties the BLE library's scan and connection callbacks to a dialog. initData initialises
 * BleManger, shows the dialog, installs both callbacks and then starts scanning. Batch scan
 * results fill the dialog, and a connection replaces this fragment with ScaleFragment.
 * onDestroyView removes the scan callback, stops scanning, and closes the dialog if it is still
 * open.
 */
package com.cp.fishgear.fragment.user;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanResult;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cp.blelibrary.BleManger;
import com.cp.blelibrary.DeviceBean;
import com.cp.blelibrary.Interface.BleScanCallback;
import com.cp.blelibrary.Interface.BluetoothCallback;
import com.cp.blelibrary.dialog.ScanDialog;
import com.cp.fishgear.R;
import com.cp.fishgear.base.BaseSwipeBackFragment;
import com.cp.fishgear.fragment.ScaleFragment;

import java.util.List;

/**
 * The scale entry's page: scans, lists the devices found in a ScanDialog, and once the checked
 * device is connected opens the scale screen in its place. Cancelling the dialog closes the page.
 */
public class ScanFragment extends BaseSwipeBackFragment {
    private ScanDialog mScanDialog;

    public static ScanFragment newInstance() {
        return new ScanFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return attachToSwipeBack(inflater.inflate(R.layout.scan_fragment, container, false));
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        super.initData(view, savedInstanceState);
        // init runs before any other BleManger call, and both callbacks are set before
        // StartScanBle so that early results are not missed.
        BleManger.init(_mActivity);
        mScanDialog = new ScanDialog(_mActivity);
        // Cancelling the dialog goes back, which closes this page.
        mScanDialog.setOnCancelListener(dialog -> _mActivity.onBackPressedSupport());
        mScanDialog.show();
        BleManger.setBleScanCallback(mScanCallback);
        BleManger.setBluetoothCallback(mBluetoothCallback);
        BleManger.StartScanBle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the scan callback is cleared; the Bluetooth callback stays installed, and onConnect
        // guards itself with isAdded.
        BleManger.setBleScanCallback(null);
        BleManger.StopScanBle();
        // The dialog is dismissed only if it is showing, since onConnect may already have
        // dismissed it.
        if (mScanDialog.isShowing()) {
            mScanDialog.dismiss();
        }
    }

    private final BleScanCallback mScanCallback = new BleScanCallback() {
        @Override
        public void onLeScan(List<DeviceBean> scanResults) {
        }

        @Override
        public void onScanResult(List<ScanResult> results) {
            // Each batch replaces the dialog's list; clearAnimation is called both here and on
            // failure.
            mScanDialog.setData(results);
            mScanDialog.clearAnimation();
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
        }

        @Override
        public void onScanFailed(int errorCode) {
            mScanDialog.clearAnimation();
        }
    };

    private final BluetoothCallback mBluetoothCallback = new BluetoothCallback() {
        @Override
        public void onConnect() {
            if (isAdded()) {
                mScanDialog.dismiss();
                // startWithPop removes this page as it opens the scale screen, so going back from
                // the scale screen skips scanning.
                startWithPop(ScaleFragment.newInstance());
            }
        }

        @Override
        public void disConnect() {
        }

        @Override
        public void onError() {
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        }

        @Override
        public void onBleNotifyData(BluetoothGatt gatt, byte[] characteristic) {
        }
    };
}
