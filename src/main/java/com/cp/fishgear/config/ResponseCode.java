package com.cp.fishgear.config;

/**
 * The vendor server's reply codes.
 */
public class ResponseCode {
    /**
     * Reply code for success.
     */
    public static final int SUCCESS = 200;
    public static final int CODE_202 = 202;
}
