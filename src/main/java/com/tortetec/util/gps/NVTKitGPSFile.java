/*
 * Reads typed values from a string-keyed map: strings under GPSFMT and Status, and an NVTKitGPS
 * list under gps_list, giving null when a key is absent.
 */
package com.tortetec.util.gps;

import java.util.ArrayList;
import java.util.HashMap;

public class NVTKitGPSFile extends HashMap<String, Object> {

    public String getGPSFormat() {
        if (this.containsKey("GPSFMT")) {
            return (String) this.get("GPSFMT");
        }
        return null;
    }

    public String getStatus() {
        if (this.containsKey("Status")) {
            return (String) this.get("Status");
        }
        return null;
    }

    /**
     * @return ArrayList<NVTKitGPS> or null
     */
    public ArrayList<NVTKitGPS> getGPSDataList() {
        if (this.containsKey("gps_list")) {
            // The stored value is cast unchecked, so another type fails only on use.
            return (ArrayList< NVTKitGPS>) this.get("gps_list");
        }
        return null;
    }

    /**
     * Uses msCount as a zero-based index: with three points, 2 gives the last and 3 gives null; it
     * must not be negative.
     */
    public NVTKitGPS qryGPSFromGPSDataList(int msCount) {

        if (this.containsKey("gps_list")) {
            ArrayList<NVTKitGPS> gpslist = (ArrayList<NVTKitGPS>) this.get("gps_list");
            if (msCount < gpslist.size()) {
                return gpslist.get(msCount);
            }
        }
        return null;
    }
}
