/*
 * Holds the GATT identifiers the library looks up: the standard client-configuration descriptor
 * and the battery service and level characteristic as parsed UUID objects, plus a vendor service
 * and two characteristics kept as strings for callers to parse. Every field is public and
 * non-final.
 */
package com.cp.blelibrary;

import java.util.UUID;

public class BluetoothDescriptorUUID {

    public static UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static UUID BATTERY_LEVEL_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static UUID BATTERY_LEVEL_CHARACTERISTIC = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    public static String serviceid = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static String characteristicid = "0000fff2-0000-1000-8000-00805f9b34fb";
    public static String notifyid = "0000fff1-0000-1000-8000-00805f9b34fb";
}
