package com.tortetec.util;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The kit's shared settings: the device address with the stream links built on it, and the local
 * folders (under the app's files dir, known once a WifiAPUtil has been constructed).
 */
public class Util {

    /** Android's hotspot states, in the order of its codes 10..14. */
    public enum WIFI_AP_STATE {
        WIFI_AP_STATE_DISABLING, WIFI_AP_STATE_DISABLED, WIFI_AP_STATE_ENABLING,
        WIFI_AP_STATE_ENABLED, WIFI_AP_STATE_FAILED
    }

    /**
     * The two links below are built from this default; after that only setDeciceIP rebuilds them,
     * so change the address through it.
     */
    public static String device_ip = "192.168.1.254";
    public static String movie_url = "rtsp://" + device_ip + "/xxx.mov";
    public static String photo_url = "http://" + device_ip + ":8192";

    public static String local_photo_path;
    public static String local_thumbnail_path;
    public static String hotspot_path;

    /** Sets the device address (host, or host:port) and points both stream links at it. */
    public static void setDeciceIP(String ip) {
        device_ip = ip;
        movie_url = "rtsp://" + ip + "/xxx.mov";
        photo_url = "http://" + ip + ":8192";
    }

    public static String getDeciceIP() {
        return device_ip;
    }

    /**
     * Called by the WifiAPUtil constructor; until then the paths are null and checkLocalFolder
     * skips them.
     */
    static void setLocalRoot(File root) {
        local_photo_path = new File(root, "NVTKit/Photo").getPath();
        local_thumbnail_path = new File(root, "NVTKit/Thumbnail").getPath();
        hotspot_path = new File(root, "NVTKit/Hotspot").getPath();
    }

    /** Creates the local folders that are missing. */
    public static void checkLocalFolder() {
        for (String path : new String[]{local_photo_path, local_thumbnail_path, hotspot_path}) {
            if (path != null) new File(path).mkdirs();
        }
    }

    /** True when word stands in text with no letter or digit right before or after it. */
    public static boolean isContainExactWord(String text, String word) {
        if (text == null || word == null) return false;
        // Pattern.quote makes word literal, so "." matches only a dot. Example: "ab" is found in
        // "x ab." but not in "xab".
        return Pattern.compile("(?<![A-Za-z0-9])" + Pattern.quote(word) + "(?![A-Za-z0-9])").matcher(text).find();
    }

    /** The day of millis as yyyy-MM-dd. */
    public static String getDates(long millis) {
        // Formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Binary units with two decimals: 1536 gives "1.50KB" and 1048576 gives "1.00MB"; the
        // decimal mark follows the default locale.
        if (size < 1024) return size + "B";
        if (size < 1024L * 1024) return df.format(size / 1024.0) + "KB";
        if (size < 1024L * 1024 * 1024) return df.format(size / (1024.0 * 1024)) + "MB";
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
