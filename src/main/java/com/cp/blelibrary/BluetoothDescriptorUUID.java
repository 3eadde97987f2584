package com.cp.blelibrary;

import java.util.UUID;

public class BluetoothDescriptorUUID {

    public static UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("");
    public static UUID BATTERY_LEVEL_SERVICE = UUID.fromString("");
    public static UUID BATTERY_LEVEL_CHARACTERISTIC = UUID.fromString("");

    public static String serviceid = "";
    public static String characteristicid = "";
    public static String notifyid = "";
}
