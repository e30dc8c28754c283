/* Stand-in for the maker's library: status bar styles. */
package com.brinotia.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class StatusBarUtil {

    /**
     * Dark status bar icons, for a light background.
     */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * A transparent status bar over the content, without fitting the root view below it.
     */
    public static void setTransparentWithoutRoot(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
