/*
 * Keeps one app-wide BLE session in static state: a scan whose results are merged per device
 * address and passed to the BleScanCallback, and at most one GATT connection whose events go to
 * the BluetoothCallback. init must run first, since every adapter lookup and connectGatt read the
 * stored context. connect stops any scan and closes the previous connection before opening a new
 * one, and gatt events from any connection other than the current one are ignored. Events meant
 * for the screen are posted to the main thread through post and are dropped if no
 * BluetoothCallback is set when they run.
 */
package com.cp.blelibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.cp.blelibrary.Interface.BleScanCallback;
import com.cp.blelibrary.Interface.BluetoothCallback;
import com.cp.blelibrary.dialog.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The one BLE manager: scans (results go to the registered scan callbacks), connects one device
 * by address and hands its connection events and notifications to the screen's BluetoothCallback
 * on the main thread. init(Context) must be called once before scanning or connecting.
 */
public class BleManger {
    private static final String TAG = "BleManger";
    private static Context mContext;
    private static BluetoothGatt mBluetoothGatt;
    /**
     * Holds the last newState reported by the current connection, STATE_CONNECTING while connect
     * waits, and STATE_DISCONNECTED after disConnectAll.
     */
    private static int mState = BluetoothAdapter.STATE_DISCONNECTED;
    private static BluetoothCallback mBluetoothCallback;
    private static BleScanCallback mScanCallback;
    private static BluetoothLeScanner mScanner;
    /**
     * Holds one ScanResult per device address for the current scan, in order of latest sighting;
     * StartScanBle clears it.
     */
    private static final List<ScanResult> mScanResults = new ArrayList<>();

    public static void init(Context context) {
        // The application context outlives any one screen; getAdapter and connectGatt both read
        // it.
        mContext = context.getApplicationContext();
    }

    public static void setBluetoothCallback(BluetoothCallback callback) {
        // There is one screen callback at a time: setting another replaces it, and events posted
        // earlier go to whichever callback is set when they run.
        mBluetoothCallback = callback;
    }

    public static void setBleScanCallback(BleScanCallback callback) {
        // Read on each scan result, so setting null silences scan reports without stopping the
        // scan.
        mScanCallback = callback;
    }

    public static int getState() {
        return mState;
    }

    public static BluetoothGatt getBluetoothGatt() {
        return mBluetoothGatt;
    }

    private static BluetoothAdapter getAdapter() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /**
     * Starts a new scan with an empty result list; a scan already running is stopped first.
     */
    public static void StartScanBle() {
        // Stopping first means the same scan callback is never started twice on one scanner.
        StopScanBle();
        mScanResults.clear();
        BluetoothAdapter adapter = getAdapter();
        mScanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (mScanner == null) {
            // With no adapter or no LE scanner, the failure takes the same onScanFailed path
            // listeners already handle, and mScanner stays null so StopScanBle does nothing.
            mLeScanCallback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
            return;
        }
        mScanner.startScan(mLeScanCallback);
    }

    public static void StopScanBle() {
        if (mScanner != null) {
            mScanner.stopScan(mLeScanCallback);
            // Nulled so a repeated stop does nothing.
            mScanner = null;
        }
    }

    public static void connect(String address) {
        // Scanning stops and any earlier connection is closed first, so only one BluetoothGatt
        // exists at a time.
        StopScanBle();
        disConnectAll();
        BluetoothDevice device = getAdapter().getRemoteDevice(address);
        Logger.i(TAG, "connect: " + address);
        // Set before connectGatt so getState reports connecting while the link is pending;
        // onConnectionStateChange overwrites it.
        mState = BluetoothAdapter.STATE_CONNECTING;
        // autoConnect false asks for a direct connection, and TRANSPORT_LE forces LE on dual-mode
        // devices.
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Drops the connection; a screen that was connected hears disConnect().
     */
    public static void disConnectAll() {
        // Both values are read before the fields are reset. Clearing mBluetoothGatt makes the gatt
        // callback ignore this connection's own disconnect event, so disConnect is posted here
        // instead, and only when the link had been up.
        BluetoothGatt gatt = mBluetoothGatt;
        boolean connected = mState == BluetoothAdapter.STATE_CONNECTED;
        mBluetoothGatt = null;
        mState = BluetoothAdapter.STATE_DISCONNECTED;
        if (gatt == null) {
            return;
        }
        gatt.disconnect();
        gatt.close();
        if (connected) {
            post(() -> mBluetoothCallback.disConnect());
        }
    }

    private interface Event {
        void run();
    }

    /** Runs the event on the main thread if a screen's callback is set then. */
    private static void post(Event event) {
        // The event runs later on the main thread and checks the callback only then, so a screen
        // that clears it in the meantime hears nothing.
        TaskExecutor.runOnUIThread(() -> {
            if (mBluetoothCallback != null) {
                event.run();
            }
        });
    }

    private static final ScanCallback mLeScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // The address is the key: a newer result for a known device replaces its old entry and
            // moves to the end, e.g. list A, B plus a new result for A gives B, A.
            String address = result.getDevice().getAddress();
            for (int i = 0; i < mScanResults.size(); i++) {
                if (mScanResults.get(i).getDevice().getAddress().equals(address)) {
                    mScanResults.remove(i);
                    break;
                }
            }
            mScanResults.add(result);
            // The whole bean list is rebuilt on every result; a result without a scan record gets
            // an empty UUID string.
            List<DeviceBean> beans = new ArrayList<>();
            for (ScanResult r : mScanResults) {
                DeviceBean bean = new DeviceBean();
                bean.setBluetoothDevice(r.getDevice());
                bean.setRssi(r.getRssi());
                bean.setUUID(r.getScanRecord() == null ? "" : Utils.getuuids(r.getScanRecord().getBytes()));
                beans.add(bean);
            }
            if (mScanCallback != null) {
                // Listeners hear each event three ways: the raw result, a copy of the merged list,
                // and the beans.
                mScanCallback.onScanResult(callbackType, result);
                mScanCallback.onScanResult(new ArrayList<>(mScanResults));
                mScanCallback.onLeScan(beans);
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                // Each batched result takes the single-result path, so listeners are notified once
                // per result.
                onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Logger.e(TAG, "onScanFailed: " + errorCode);
            if (mScanCallback != null) {
                mScanCallback.onScanFailed(errorCode);
            }
        }
    };

    private static final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Logger.i(TAG, "onConnectionStateChange: " + status + " -> " + newState);
            // Events from a connection already replaced or dropped by disConnectAll stop here,
            // since mBluetoothGatt no longer points to it.
            if (gatt != mBluetoothGatt) {
                return;
            }
            mState = newState;
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // A failed status reports onError and still falls through to the state handling
                // below, so a failed link that ends disconnected also reports disConnect.
                post(() -> mBluetoothCallback.onError());
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                post(() -> mBluetoothCallback.onConnect());
                // Discovery starts right away; its result arrives in onServicesDiscovered.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Cleared before close so any later event from this gatt fails the check above.
                mBluetoothGatt = null;
                gatt.close();
                post(() -> mBluetoothCallback.disConnect());
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // SendCommand is handed discovery on the callback thread before the screen's event is
            // posted.
            SendCommand.onServicesDiscovered(gatt, status);
            post(() -> mBluetoothCallback.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The value is fetched here, before posting, and the event hands that array to the
            // screen on the main thread.
            byte[] value = characteristic.getValue();
            post(() -> mBluetoothCallback.onBleNotifyData(gatt, value));
        }
    };
}
