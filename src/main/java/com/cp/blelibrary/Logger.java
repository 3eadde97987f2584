/*
 * Thin wrappers over android.util.Log that take the tag from the first argument; one static switch
 * silences all three.
 */
package com.cp.blelibrary;

import android.util.Log;

public class Logger {
    /**
     * Global switch; false makes i, d and e return before logging.
     */
    public static boolean isShowLog = true;


    /**
     * The tag is a String as given, a Class's simple name, or the simple name of the object's
     * class, so this inside MainActivity and MainActivity.class both give "MainActivity". A null o
     * reaches getClass and throws NullPointerException.
     */
    public static void i(Object o,String msg){
        if (!isShowLog)return;
        String tag;
        if (o instanceof String){
            tag = (String) o;
        }else if (o instanceof Class){
            tag = ((Class)o).getSimpleName();
        }else {
            tag = o.getClass().getSimpleName();
        }
        Log.i(tag,msg);
    }

    public static void d(Object o,String msg){
        if (!isShowLog)return;
        String tag;
        if (o instanceof String){
            tag = (String) o;
        }else if (o instanceof Class){
            tag = ((Class)o).getSimpleName();
        }else {
            tag = o.getClass().getSimpleName();
        }
        Log.d(tag,msg);
    }

    public static void e(Object o,String msg){
        if (!isShowLog)return;
        String tag;
        if (o instanceof String){
            tag = (String) o;
        }else if (o instanceof Class){
            tag = ((Class)o).getSimpleName();
        }else {
            tag = o.getClass().getSimpleName();
        }
        Log.e(tag,msg);
    }


}
