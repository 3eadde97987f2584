package com.tortetec.util;

/** Receives the WPS messages of WifiAPUtil. */
public interface WifiListener {
    /**
     * WifiAPUtil calls this once for each WPS message, passing that message's code.
     */
    void onWpsCallback(String code);
}
