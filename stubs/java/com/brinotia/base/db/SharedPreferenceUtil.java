/* Stand-in for the maker's library: typed values in the app's preferences. */
package com.brinotia.base.db;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("base_config", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getValue(Context context, String key, Class<T> type, T defaultValue) {
        SharedPreferences sp = preferences(context);
        if (type == Boolean.class) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultValue));
        } else if (type == Integer.class) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultValue));
        }
        return (T) sp.getString(key, (String) defaultValue);
    }

    public static void saveValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
