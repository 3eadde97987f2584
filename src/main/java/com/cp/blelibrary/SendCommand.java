/*
 * Static helpers that find GATT characteristics, turn on their notifications and write command
 * bytes. setNotify and the two onServicesDiscovered overloads record the GATT and a write
 * characteristic in static fields. SendCommand then writes to that recorded pair without response,
 * so one of those methods must run first or it returns false. SendCommands takes a separate path:
 * write looks the characteristic up on BleManger's GATT on every call and writes with response.
 * Enabling notifications pairs a local setCharacteristicNotification with a write of the
 * characteristic's client configuration descriptor, whose outcome arrives later through the GATT
 * callback.
 */
package com.cp.blelibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class SendCommand {
    /**
     * Target of SendCommand. setNotify overwrites it with its looked-up characteristic even when
     * that is null. The discovery methods replace it only on a UUID match and otherwise keep
     * whatever value was stored before.
     */
    private static BluetoothGattCharacteristic mCharacteristic;    //特征值
    /**
     * Last GATT handed to setNotify or onServicesDiscovered; SendCommand returns false while it is
     * null.
     */
    private static BluetoothGatt mBluetoothGatt;  //GATT 客户端
    private static String TAG= SendCommand.class.getSimpleName();


    /**
     * Turns notifications or indications on or off for one characteristic and writes its client
     * configuration descriptor. Returns false when not connected or when the service or
     * characteristic is missing. The number argument is not read.
     */
    public static boolean setNotify(BluetoothGatt gatt, int number, UUID serviceUuid, UUID characteristicUuid, boolean enable) {
        mBluetoothGatt=gatt;
        // Connection is judged by BleManger's state, not by the gatt passed in.
        if (BleManger.getState() == BluetoothAdapter.STATE_CONNECTED) {
            BluetoothGattService service = gatt.getService(serviceUuid);
            if (service == null) {
                Logger.i(TAG,"没有找到服务 uuid: " + serviceUuid.toString());
                return false;
            }
            BluetoothGattCharacteristic chara = service.getCharacteristic(characteristicUuid);
            // Stored before the null check, so a missing characteristic leaves mCharacteristic
            // null and SendCommand returns false until discovery sets it again.
            mCharacteristic=chara;
            if (chara == null) {
                Logger.e(TAG,"没有找到特征值 uuid: " + characteristicUuid.toString());
                return false;
            }

            // This only enables local delivery of notifications; the peripheral starts sending
            // once its client configuration descriptor is written below. The returned flag is
            // logged, not checked.
            Logger.i("setNotify", "setNotify-----:" + mBluetoothGatt.setCharacteristicNotification(chara, enable));

            List<BluetoothGattDescriptor>   descriptors=mCharacteristic.getDescriptors();
            for (BluetoothGattDescriptor descriptor : descriptors) {
                if (BluetoothDescriptorUUID.CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid())) {
                    // Notify wins when a characteristic supports both. If it supports neither, no
                    // value is set here but the descriptor is still written with whatever value it
                    // already holds.
                    if ((mCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0)
                    {
                        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);

                    }else if ((mCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0)
                    {
                        // Disabling reuses DISABLE_NOTIFICATION_VALUE, which clears both the
                        // notify and the indicate bit.
                        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                    }
                    Logger.i("setNotify", "descriptors--1---:"+descriptor);
                    // Only the client configuration descriptor is written. Android GATT allows one
                    // outstanding operation, so the next one must wait for onDescriptorWrite.
                    mBluetoothGatt.writeDescriptor(descriptor);
                }else
                {
                    Logger.i("setNotify", "descriptors--2---:"+descriptor);
                }
            }
            // true means the requests were issued, not that they succeeded; the result of
            // writeDescriptor is ignored.
            return true;
        }else {
            Logger.i(TAG,"设备没有连接");
            return false;
        }

    }

    /**
     * 获取特征值
     * @param gatt
     * @param status
     * @param str         未使用
     * @param writeUuid   写数据的特征值UUID
     * @param uuid        通知的特征值UUID
     */
    public static void onServicesDiscovered(BluetoothGatt gatt, int status, String str,String writeUuid,String uuid) {
        // Stored so SendCommand can write through it later. status is not checked, so callers
        // should pass only a successful discovery.
        mBluetoothGatt=gatt;
        // 获取所有GattServices
        List<BluetoothGattService> gatts = gatt.getServices();
        Logger.i(TAG, "onConnected--:onServicesDiscovered:" + gatts.size());
        Iterator<BluetoothGattService> iterator = gatts.iterator();
        while (iterator.hasNext()) {
            BluetoothGattService gattService = iterator.next();
            List<BluetoothGattCharacteristic> characteristicList = gattService.getCharacteristics();

            Iterator<BluetoothGattCharacteristic> iterator2 = characteristicList.iterator();
            while (iterator2.hasNext()) {
                BluetoothGattCharacteristic characteristic = iterator2.next();
                Logger.i(TAG, "onConnected--:onServicesDiscovered:" + characteristic.getUuid().toString());
                // UUID.toString gives lowercase text, so writeUuid and uuid only match when given
                // in lowercase full 36-character form. A characteristic matching writeUuid is
                // never treated as a notify target because of the else-if. Across services the
                // last match wins.
                if (characteristic.getUuid().toString().equals(writeUuid)) {
                    mCharacteristic=characteristic;

                    Logger.i(TAG, "onConnected--:找到端口");
                }else if (characteristic.getUuid().toString().equals(uuid)) {
                    List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                    for (BluetoothGattDescriptor descriptor : descriptors) {
                        if (BluetoothDescriptorUUID.CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid())) {

                            if(descriptors!=null)
                            {
                                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0)
                                {
                                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

                                }else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0)
                                {
                                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);

                                }
                                Logger.i(TAG, "descriptors--1---:"+descriptor);
                                // Local delivery is switched on just before the descriptor write
                                // is queued; that write completes asynchronously in
                                // onDescriptorWrite.
                                mBluetoothGatt.setCharacteristicNotification(characteristic,true);

                                mBluetoothGatt.writeDescriptor(descriptor);
                            }

                        }else
                        {
                            Logger.i(TAG, "descriptors--2---:"+descriptor);
                        }

                    }
                }
            }

        }
    }

    /**
     * 在指定服务中查找写数据和通知的特征值
     * @param gatt
     * @param status
     */
    public static void onServicesDiscovered(BluetoothGatt gatt, int status) {

        mBluetoothGatt=gatt;
        // 获取所有GattServices
        List<BluetoothGattService> gatts = gatt.getServices();
        Logger.i(TAG, "onServicesDiscovered--:onServicesDiscovered:" + gatts.size());
        for (BluetoothGattService gattService: gatts) {

            Logger.i(TAG, "onServicesDiscovered--:   gatts.getUuid()--:" + gattService.getUuid());

            // Only the service whose UUID string equals BluetoothDescriptorUUID.serviceid is
            // searched, compared case-sensitively against the lowercase text of UUID.toString.
            if(gattService.getUuid().toString().equals(BluetoothDescriptorUUID.serviceid))
            {
                List<BluetoothGattCharacteristic> characteristicList = gattService.getCharacteristics();

                for (BluetoothGattCharacteristic characteristic: characteristicList) {
                    Logger.i(TAG, "onServicesDiscovered--:"+"onServicesDiscovered:"+characteristic.getUuid().toString());

                    // Within that service, characteristicid becomes the write target and notifyid
                    // gets notifications enabled, the same steps the five-argument overload takes.
                    if(characteristic.getUuid().toString().equals(BluetoothDescriptorUUID.characteristicid))
                    {
                        mCharacteristic=characteristic;
                        Logger.i(TAG, "onServicesDiscovered--:"+"找到端口");
                    }else  if(characteristic.getUuid().toString().equals(BluetoothDescriptorUUID.notifyid))
                    {
                        Logger.i(TAG, "onServicesDiscovered--:"+"找到端口");
                        List<BluetoothGattDescriptor>  descriptors=characteristic.getDescriptors();
                        for (BluetoothGattDescriptor descriptor:descriptors) {
                            if (BluetoothDescriptorUUID.CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid())) {
                                if(descriptors!=null)
                                {
                                    if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0)
                                    {
                                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

                                    }else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0)
                                    {
                                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);


                                    }
                                    Logger.i(TAG, "onServicesDiscovered- descriptors -1---:"+descriptor);
                                    mBluetoothGatt.setCharacteristicNotification(characteristic,true);

                                    mBluetoothGatt.writeDescriptor(descriptor);
                                }

                            }else
                            {
                                Logger.i(TAG, "onServicesDiscovered- descriptors -2---:"+descriptor);
                            }

                        }
                    }
                }




            }
        }
    }




    /**
     * Writes data to the recorded characteristic through the recorded GATT. Returns false if
     * either is unset, otherwise the result of writeCharacteristic, which only says whether the
     * write was queued. The no-response write type stays set on that characteristic after this
     * call.
     */
    public static boolean   SendCommand(byte[] data)
    {
        if (mCharacteristic == null||mBluetoothGatt == null){
            return false;
        }

        //无应答写入
        mCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        mCharacteristic.setValue(data);

        // The priority request is sent again on every call, not once per connection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /**
             * 安卓 5.0 以上，申请高优先级连接，传输速度快
             */
            mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        }

        //写数据通过特征值
        return mBluetoothGatt.writeCharacteristic(mCharacteristic);
    }

    /**
     * Writes with response to characteristicid in serviceid. That characteristic is looked up
     * fresh on each call, so this does not depend on what discovery stored in the static fields.
     */
    public static boolean SendCommands(byte[] data)
    {
        return write(UUID.fromString(BluetoothDescriptorUUID.serviceid), UUID.fromString(BluetoothDescriptorUUID.characteristicid), data, true);
    }
    /**
     * 写入数据
     * @param serviceUuid         服务 UUID
     * @param characteristicUuid  特征值 UUID
     * @param data                数据
     * @param withResponse        true 使用默认写入方式（带应答），false 无应答写入
     * @return                    true 已发出写入指令， false 写入不成功
     */
    private static boolean write(UUID serviceUuid, UUID characteristicUuid, byte[] data, boolean withResponse) {
        // Both lookups go through BleManger.getBluetoothGatt(), so this path ignores
        // mBluetoothGatt and mCharacteristic.
        if (BleManger.getState() == BluetoothAdapter.STATE_CONNECTED) {
            BluetoothGattService service = BleManger.getBluetoothGatt().getService(serviceUuid);
            if (service == null) {
                Log.e(TAG, "没有找到服务 uuid: " + serviceUuid.toString());
                return false;
            }
            BluetoothGattCharacteristic chara = service.getCharacteristic(characteristicUuid);
            if (chara == null) {
                Log.e(TAG, "没有找到特征值 uuid: " + characteristicUuid.toString());
                return false;
            }
            chara.setValue(data);
            if (withResponse) {
                chara.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            } else {
                chara.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            }
            // true only means the write was queued; a write with response completes later in
            // onCharacteristicWrite.
            return BleManger.getBluetoothGatt().writeCharacteristic(chara);
        } else {
            Log.e(TAG, "设备没有连接");
            return false;
        }
    }
}
