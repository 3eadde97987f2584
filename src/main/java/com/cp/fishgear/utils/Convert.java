/*
 * Turns any object into a JSON string through one shared Gson instance.
 */
package com.cp.fishgear.utils;

import com.google.gson.Gson;

/**
 * JSON conversion.
 */
public class Convert {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
