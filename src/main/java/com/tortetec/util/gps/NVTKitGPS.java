/*
 * Holds one GPS position, latitude and longitude, with a flag marking it valid or not.
 */
package com.tortetec.util.gps;

import java.io.Serializable;

public class NVTKitGPS implements Serializable {

    /**
     * Defaults to false, so a no-argument instance counts as invalid.
     */
    public boolean isValid = false;
    public double lat;
    public double lng;
    private static final long serialVersionUID = 10086L;

    public NVTKitGPS() {
    }

    public NVTKitGPS(boolean isValid, double lat, double lng) {
        this.isValid = isValid;
        this.lat = lat;
        this.lng = lng;
    }
}
