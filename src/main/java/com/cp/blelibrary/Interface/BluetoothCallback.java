/*
 * Receives connection lifecycle events, GATT service discovery results, and the raw bytes
 * delivered by characteristic notifications.
 */
package com.cp.blelibrary.Interface;

import android.bluetooth.BluetoothGatt;

public  interface BluetoothCallback {

    void onConnect();
    void disConnect();
    void onError();

    void onServicesDiscovered(BluetoothGatt gatt, int status);
    void onBleNotifyData(BluetoothGatt gatt, byte[] characteristic);//传的数据

}
