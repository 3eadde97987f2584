// Replacement for UVCAndroid's com.serenegiant.usb.Format: one video format of a UVC camera
// (UVC format descriptor subtype) with its frame descriptors (sizes) and their frame intervals.
package com.serenegiant.usb;

import java.util.ArrayList;
import java.util.List;

public class Format {
    public int type;
    public List<Descriptor> frameDescriptors = new ArrayList<>();

    public static class Descriptor {
        public int type;
        public int width;
        public int height;
        public List<Interval> intervals = new ArrayList<>();
    }

    public static class Interval {
        public int fps;
    }
}
