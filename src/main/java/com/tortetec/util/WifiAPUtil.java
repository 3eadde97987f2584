package com.tortetec.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * The phone side of the kit: the Wi-Fi the phone is on (the camera's, when connected to it), the
 * phone's hotspot and the clients that joined it. All state is static; a constructor stores the
 * context (and with it the kit's local folders under the app's files dir).
 */
public class WifiAPUtil {

    private static final String TAG = "WifiAPUtil";
    /** Android's hotspot broadcast (sticky) and its state extra, codes 10..14. */
    private static final String WIFI_AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";
    private static final String EXTRA_WIFI_AP_STATE = "wifi_state";

    private static Context context;
    private static WifiManager wifiManager;
    private static WifiListener wifiListener;

    public WifiAPUtil(Context context) {
        this(context, null);
    }

    public WifiAPUtil(Context context, WifiListener listener) {
        // The application context is kept, so this static field holds no Activity.
        WifiAPUtil.context = context.getApplicationContext();
        wifiManager = (WifiManager) WifiAPUtil.context.getSystemService(Context.WIFI_SERVICE);
        wifiListener = listener;
        Util.setLocalRoot(WifiAPUtil.context.getFilesDir());
    }

    private static WifiInfo connectionInfo() {
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    /** The name of the Wi-Fi the phone is connected to, without quotes; "" when none. */
    public static String getWifiApSSID() {
        WifiInfo info = connectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // UNKNOWN_SSID comes when there is no network or no access to its name, so it maps to ""
        // too.
        if (ssid == null || ssid.equals(WifiManager.UNKNOWN_SSID)) return "";
        // A quoted name loses its quotes, so "\"CAM\"" gives CAM; length > 1 keeps a lone quote
        // from being cut.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** The password of the phone's hotspot; "" when it can't be read. */
    public static String getWifiApPWD() {
        try {
            // Reached by reflection; any failure, a null wifiManager included, ends in "".
            Method m = wifiManager.getClass().getMethod("getWifiApConfiguration");
            WifiConfiguration config = (WifiConfiguration) m.invoke(wifiManager);
            if (config != null && config.preSharedKey != null) return config.preSharedKey;
        } catch (Exception e) {
            Log.e(TAG, "getWifiApConfiguration: " + e);
        }
        return "";
    }

    /** The phone's hotspot state, from the system's last hotspot broadcast. */
    public static Util.WIFI_AP_STATE getWifiApState() {
        // A null receiver only returns the last sticky broadcast and listens for nothing more.
        Intent last = context == null ? null
                : context.registerReceiver(null, new IntentFilter(WIFI_AP_STATE_CHANGED_ACTION));
        // With no broadcast or no extra, 11 is assumed.
        int code = last == null ? 11 : last.getIntExtra(EXTRA_WIFI_AP_STATE, 11);
        Util.WIFI_AP_STATE[] states = Util.WIFI_AP_STATE.values();
        // Codes 10..14 map to indexes 0..4, so 13 gives WIFI_AP_STATE_ENABLED; codes 0..4 are used
        // as they are, and any other code gives WIFI_AP_STATE_FAILED.
        if (code >= 10) code -= 10;
        return code >= 0 && code < states.length ? states[code] : Util.WIFI_AP_STATE.WIFI_AP_STATE_FAILED;
    }

    public static boolean setWifiEnabled(boolean enabled) {
        return wifiManager != null && wifiManager.setWifiEnabled(enabled);
    }

    /** Switches the phone's hotspot (Wi-Fi off first); false where the platform refuses. */
    public static boolean setWifiApEnabled(WifiConfiguration wifiConfig, boolean enabled) {
        if (wifiManager == null) return false;
        // Wi-Fi is switched off only when turning the hotspot on.
        if (enabled) wifiManager.setWifiEnabled(false);
        try {
            Method m = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            // A null result fails on unboxing and ends in the catch as false.
            return (Boolean) m.invoke(wifiManager, wifiConfig, enabled);
        } catch (Exception e) {
            Log.e(TAG, "setWifiApEnabled: " + e);
            return false;
        }
    }

    /** The hardware address of the access point the phone is on (the camera's); "" when none. */
    public static String getDeviceMac() {
        WifiInfo info = connectionInfo();
        String bssid = info == null ? null : info.getBSSID();
        return bssid == null ? "" : bssid;
    }

    /** Sends this process's traffic over the Wi-Fi network, even when it has no internet. */
    public static void forceSendRequestByWifiData() {
        // Needs a constructed WifiAPUtil, which sets context.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                // The first Wi-Fi network found is used; with none, the binding stays as it was.
                cm.bindProcessToNetwork(network);
                return;
            }
        }
    }

    /**
     * Checks every interval ms (at most 30 times) whether the phone is on the Wi-Fi named ssid,
     * then reports the reachable clients of that network (an empty list if it never joined).
     */
    public static void checkDeviceConnect(final String ssid, final int interval, final FinishScanListener listener) {
        new Thread(() -> {
            // At most 30 checks: with an interval of 1000 the wait ends after about 30 s.
            for (int i = 0; i < 30; i++) {
                if (getWifiApSSID().equals(ssid)) {
                    // Once joined, only clients that answer within 300 ms are reported.
                    getClientList(true, 300, listener);
                    return;
                }
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    // An interrupt stops the wait and an empty list is reported.
                    break;
                }
            }
            report(listener, new ArrayList<>());
        }).start();
    }

    /**
     * Reads the neighbour table (`ip neigh`: address, dev, name, lladdr, MAC, state) on a worker
     * thread and reports its entries with a MAC, only the reachable ones if asked, on the main
     * thread.
     */
    public static void getClientList(final boolean onlyReachables, final int reachableTimeout, final FinishScanListener listener) {
        new Thread(() -> {
            ArrayList<ClientScanResult> result = new ArrayList<>();
            try {
                Process p = Runtime.getRuntime().exec("ip neigh");
                BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line;
                while ((line = br.readLine()) != null) {
                    String[] splitted = line.trim().split(" +");
                    // Lines without a MAC in the fifth field are skipped.
                    if (splitted.length >= 5 && splitted[4].matches("..:..:..:..:..:..")) {
                        // Addresses are checked one after another, so a scan can take up to
                        // reachableTimeout ms per entry.
                        boolean isReachable = InetAddress.getByName(splitted[0]).isReachable(reachableTimeout);
                        if (!onlyReachables || isReachable) {
                            result.add(new ClientScanResult(splitted[0], splitted[3], splitted[4], isReachable));
                        }
                    }
                }
                br.close();
            } catch (Exception e) {
                Log.e(TAG, "getClientList: " + e);
            }
            report(listener, result);
        }).start();
    }

    private static void report(final FinishScanListener listener, final ArrayList<ClientScanResult> clients) {
        // Posted to the main looper, so listeners can touch views; with a null listener the result
        // is dropped.
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onFinishScan(clients));
    }
}
