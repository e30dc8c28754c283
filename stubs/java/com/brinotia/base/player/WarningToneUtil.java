/* Stand-in for the maker's library: the tip tone switch; the tone itself stands in for the audio device. */
package com.brinotia.base.player;

import android.content.Context;

import com.brinotia.base.db.SharedPreferenceUtil;

public class WarningToneUtil {

    private static final String KEY_TIP_MUSIC = "key_tip_music";

    static int tonesPlayed;

    public static boolean isTipMusicAble(Context context) {
        return SharedPreferenceUtil.getValue(context, KEY_TIP_MUSIC, Boolean.class, true);
    }

    public static void setTipMusicEnable(Context context, boolean enable) {
        SharedPreferenceUtil.saveValue(context, KEY_TIP_MUSIC, enable);
    }

    /**
     * Plays the correct-answer tone when the switch is on.
     */
    public static void playRightTone(Context context) {
        if (isTipMusicAble(context)) {
            tonesPlayed++;
        }
    }
}
