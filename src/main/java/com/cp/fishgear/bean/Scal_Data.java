/*
 * Gson target for the weight-totals reply. The values sit under data as strings, matched to the
 * JSON keys by field name, so renaming a field breaks the mapping.
 */
package com.cp.fishgear.bean;

/**
 * The vendor server's weight totals.
 */
public class Scal_Data {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String jr_zl_val;
        private String lj_zl_val;
        private String zx_val;

        public String getJr_zl_val() {
            return jr_zl_val;
        }

        public String getLj_zl_val() {
            return lj_zl_val;
        }

        public String getZx_val() {
            return zx_val;
        }
    }
}
