/*
 * Builds one primary service with a notify and a write characteristic and plugs it into
 * Robolectric's ShadowBluetoothGatt for the connection BleManger opens. Tests call advertise
 * before scanning, or accept right after BleManger.connect. accept stores the gatt and the app's
 * callback, which send and drop then reuse, so both of them need accept first. accept, send and
 * drop each end with idle, so main-looper work runs before the test asserts.
 */
package com.cp.blelibrary;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Test stand-in for the BLE scale, on Robolectric's Bluetooth shadows: it advertises "FishScale"
 * with service fff0, answers BleManger's GATT client with fff1 (notify) and fff2 (write), records
 * every packet written to fff2, and can notify and drop the link.
 */
public class StandInScale {
    public static final String ADDRESS = "C8:47:8C:00:00:01";
    public final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
            UUID.fromString(BluetoothDescriptorUUID.notifyid), BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ);
    /**
     * Both write properties are set so the client may use either write type; PacketsTest checks
     * which one each call picks.
     */
    public final BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(
            UUID.fromString(BluetoothDescriptorUUID.characteristicid),
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE);
    /**
     * The client characteristic configuration descriptor, attached to notify by the constructor.
     */
    public final BluetoothGattDescriptor config = new BluetoothGattDescriptor(
            BluetoothDescriptorUUID.CLIENT_CHARACTERISTIC_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE);
    /**
     * Synchronized so a test can poll this list while packets are still being added to it.
     */
    public final List<byte[]> written = Collections.synchronizedList(new ArrayList<>());
    private final BluetoothGattService service = new BluetoothGattService(
            UUID.fromString(BluetoothDescriptorUUID.serviceid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private BluetoothGatt gatt;
    private BluetoothGattCallback client;

    public StandInScale() {
        notify.addDescriptor(config);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
    }

    public static BluetoothAdapter adapter() {
        Context context = RuntimeEnvironment.getApplication();
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** Puts its advertisement (length/type structures: 16-bit UUID fff0, then the name) in the scanner. */
    public void advertise() {
        BluetoothDevice device = adapter().getRemoteDevice(ADDRESS);
        shadowOf(device).setName("FishScale");
        // Each structure starts with a length byte that counts its type byte and its data. Here 3
        // covers type 0x03 and the two UUID bytes, sent low byte first, and 10 covers type 0x09
        // and the nine letters of the name.
        byte[] record = {3, 0x03, (byte) 0xf0, (byte) 0xff, 10, 0x09, 'F', 'i', 's', 'h', 'S', 'c', 'a', 'l', 'e'};
        shadowOf(adapter().getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(record), -50, 0));
    }

    /** Answers the connection BleManger has opened: offers its service and accepts the link. */
    public void accept() {
        gatt = BleManger.getBluetoothGatt();
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        // The service is registered before the connection is reported, so the client's service
        // discovery can find it.
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        // The app's callback is kept before it is replaced, so the wrapper can forward to it and
        // send can call it directly.
        client = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                client.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                client.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // Writes are recorded but not forwarded to the app's callback. Each value is
                // cloned so a later change to the characteristic's value cannot alter a packet
                // already recorded.
                written.add(c.getValue().clone());
            }
        });
        shadow.notifyConnection(ADDRESS);
        idle();
    }

    /** Sends a notification on fff1 the way the framework hands it to the app. */
    public void send(byte... value) {
        // The value is also set on the characteristic, for code that reads getValue rather than
        // the value argument.
        notify.setValue(value);
        client.onCharacteristicChanged(gatt, notify, value);
        idle();
    }

    public void drop() {
        shadowOf(gatt).notifyDisconnection(ADDRESS);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
