/*
 * Gson target for the user-profile reply. The four profile values sit under data as strings,
 * matched to the JSON keys by field name, and data is null when the reply lacks it.
 */
package com.cp.fishgear.bean;

/**
 * The vendor server's user profile.
 */
public class User_info {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String u_img;
        private String u_name;
        private String u_mobile;
        private String u_about;

        public String getU_img() {
            return u_img;
        }

        public String getU_name() {
            return u_name;
        }

        public String getU_mobile() {
            return u_mobile;
        }

        public String getU_about() {
            return u_about;
        }
    }
}
