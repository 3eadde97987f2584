/*
 * Carries one scan result: a BluetoothDevice, a UUID string and a signal strength, with value
 * equality over all three fields.
 */
package com.cp.blelibrary;

import android.bluetooth.BluetoothDevice;

import java.util.Objects;

public class DeviceBean {

    private BluetoothDevice mBluetoothDevice;
    private String UUID;
    private int Rssi;


    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        mBluetoothDevice = bluetoothDevice;
    }


    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public int getRssi() {
        return Rssi;
    }

    public void setRssi(int rssi) {
        Rssi = rssi;
    }

    /**
     * Equality includes Rssi, so the same device seen again with a different signal reading is a
     * different bean, and a Set keeps both. hashCode uses the same three fields, so the two
     * methods stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceBean that = (DeviceBean) o;
        return Rssi == that.Rssi && Objects.equals(mBluetoothDevice, that.mBluetoothDevice) && Objects.equals(UUID, that.UUID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mBluetoothDevice, UUID, Rssi);
    }

    @Override
    public String toString() {
        return "DeviceBean{" +
                "mBluetoothDevice=" + mBluetoothDevice +
                ", UUID='" + UUID + '\'' +
                ", Rssi=" + Rssi +
                '}';
    }
}
