package com.tortetec.nvtkit;

import com.tortetec.util.gps.NVTKitGPS;

/** The camera's position from a GPS query; without a fix it stays invalid at 0, 0. */
public class GpsQueryResult extends NVTKitGPS {

    public GpsQueryResult() {
    }

    /** From the camera's text "lati:LAT,longi:LNG". */
    public GpsQueryResult(String text) {
        // With no match replaceAll returns the whole text, so a missing key throws
        // NumberFormatException.
        super(true, Double.parseDouble(text.replaceAll(".*lati:([-0-9.]+).*", "$1")),
                Double.parseDouble(text.replaceAll(".*longi:([-0-9.]+).*", "$1")));
    }
}
