package com.cp.fishgear.video.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of item names that the file lists share.
 */
public class ListItem {
    /**
     * One static list for the whole process: every caller reads and changes this same instance.
     */
    private static final List<String> mList = new ArrayList<>();

    public static List<String> getmList() {
        return mList;
    }
}
