/* Stand-in for the maker's library: logging. */
package com.brinotia.base.util;

import android.util.Log;

public class L {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
