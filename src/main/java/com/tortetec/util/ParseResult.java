package com.tortetec.util;

import java.util.ArrayList;
import java.util.Map;

/**
 * A camera reply: its status ("0" is success), its value text, and its list entries (the files of
 * a file list, the items of a size list), each a map of the entry's fields (NAME, FPATH, ...).
 */
public class ParseResult {

    private final String status;
    private final String string;
    private final ArrayList<Map<String, String>> list;

    /**
     * Fields are kept as given, null included; getList returns this same list, so changes to it
     * show here.
     */
    public ParseResult(String status, String string, ArrayList<Map<String, String>> list) {
        this.status = status;
        this.string = string;
        this.list = list;
    }

    public String getStatus() {
        return status;
    }

    public String getString() {
        return string;
    }

    public ArrayList<Map<String, String>> getList() {
        return list;
    }
}
