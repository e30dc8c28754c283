/* Stand-in for the maker's library: the shared Gson. */
package com.brinotia.base.util;

import com.google.gson.Gson;

public class JsonUtils {

    public static final Gson GSON = new Gson();
}
