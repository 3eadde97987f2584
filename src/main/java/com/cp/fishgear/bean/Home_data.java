/*
 * Gson target for the device-list reply; list_data is null when the reply lacks it.
 */
package com.cp.fishgear.bean;

import java.util.List;

/**
 * The vendor server's device list.
 */
public class Home_data {
    private List<ListDataBean> list_data;

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    public static class ListDataBean {
    }
}
