/* Stand-in for the maker's library: the switches for the gold-spend and ad confirmations. */
package com.brinotia.base.util.setting;

import android.content.Context;

import com.brinotia.base.db.SharedPreferenceUtil;

public class BaseAppSetUtil {

    private static final String KEY_PAY_DIALOG = "key_show_pay_dialog";

    private static final String KEY_AD_DIALOG = "key_show_ad_dialog";

    public static boolean isShowPayDialog(Context context) {
        return SharedPreferenceUtil.getValue(context, KEY_PAY_DIALOG, Boolean.class, true);
    }

    public static void updateShowPayDialog(Context context, boolean show) {
        SharedPreferenceUtil.saveValue(context, KEY_PAY_DIALOG, show);
    }

    public static boolean isShowADEnsureDialog(Context context) {
        return SharedPreferenceUtil.getValue(context, KEY_AD_DIALOG, Boolean.class, true);
    }

    public static void updateShowADEnsureDialog(Context context, boolean show) {
        SharedPreferenceUtil.saveValue(context, KEY_AD_DIALOG, show);
    }
}
