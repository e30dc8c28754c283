/* Stand-in for the maker's library: toasts. */
package com.brinotia.base.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showSystemToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showSystemLongToast(Context context, String text) {
        showSystemToast(context, text, Toast.LENGTH_LONG);
    }
}
