package com.tortetec.util;

/** One line of the neighbour table: address, hardware type, hardware address and reachability. */
public class ClientScanResult {

    private final String ipAddr;
    private final String hwType;
    private final String hwAddr;
    private final boolean isReachable;

    /**
     * isReachable holds the check made when the neighbour table was read.
     */
    public ClientScanResult(String ipAddr, String hwType, String hwAddr, boolean isReachable) {
        this.ipAddr = ipAddr;
        this.hwType = hwType;
        this.hwAddr = hwAddr;
        this.isReachable = isReachable;
    }
}
