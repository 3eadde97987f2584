package com.cp.fishgear.config;

/**
 * The vendor server's addresses and the saved-setting keys of the signed-in user.
 */
public class Contents {
    /** The vendor server; the requests to it are never made. */
    public static final String HOST = "http://localhost/";
    /**
     * Each address is built on HOST.
     */
    public static final String USER = HOST + "user";
    public static final String get_device = HOST + "device";
    public static final String add_Scale_data = HOST + "scale";

    /**
     * Keys of the saved settings; changing one loses the value stored under the old key.
     */
    public static final String TOKEN = "token";
    public static final String UID = "uid";
    public static final String IMAGE = "image";
    public static final String USER_NAME = "user_name";
    public static final String PHONE = "phone";
    public static final String AUTOGRAPH = "autograph";
}
