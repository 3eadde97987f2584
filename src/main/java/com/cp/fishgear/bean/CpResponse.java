package com.cp.fishgear.bean;

/**
 * The vendor server's plain reply.
 */
public class CpResponse {
    /**
     * Filled by Gson from the reply's "msg" key.
     */
    public String msg;
}
