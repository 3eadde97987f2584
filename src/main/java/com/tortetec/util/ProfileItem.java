package com.tortetec.util;

import java.util.ArrayList;
import java.util.List;

/** The camera's menu options, filled from its menu list when the kit connects. */
public class ProfileItem {

    /** Photo sizes, in the order of their index (the value setPhotoSize sends). */
    public static List<String> list_capturesize = new ArrayList<>();
}
