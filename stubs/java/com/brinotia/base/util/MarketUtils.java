/* Stand-in for the maker's library: opens an app's page in the market. */
package com.brinotia.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketUtils {

    public static void showMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showSystemLongToast(context, "没有找到应用市场");
        }
    }
}
