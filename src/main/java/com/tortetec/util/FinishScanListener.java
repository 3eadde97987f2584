package com.tortetec.util;

import java.util.ArrayList;

/** Receives the clients found by a WifiAPUtil scan. */
public interface FinishScanListener {
    /**
     * Called on the main thread; clients may be empty but is never null.
     */
    void onFinishScan(ArrayList<ClientScanResult> clients);
}
