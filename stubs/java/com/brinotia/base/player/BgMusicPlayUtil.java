/* Stand-in for the maker's library: the background music switch and player. */
package com.brinotia.base.player;

import android.content.Context;
import android.content.Intent;

import com.brinotia.base.db.SharedPreferenceUtil;

public class BgMusicPlayUtil {

    private static final String KEY_BG_MUSIC = "key_bg_music";

    public static boolean isBgMusicAble(Context context) {
        return SharedPreferenceUtil.getValue(context, KEY_BG_MUSIC, Boolean.class, true);
    }

    public static void setBgMusicEnable(Context context, boolean enable) {
        SharedPreferenceUtil.saveValue(context, KEY_BG_MUSIC, enable);
    }

    /**
     * Asks PlayerService to play, when the switch is on.
     */
    public static void playDefaultBgMusic(Context context) {
        if (isBgMusicAble(context)) {
            context.startService(new Intent(context, PlayerService.class).setAction(PlayerService.ACTION_PLAY));
        }
    }

    public static void destoryPlayer(Context context) {
        PlayerService.playing = false;
    }

    public static void destoryPlayServer(Context context) {
        context.stopService(new Intent(context, PlayerService.class));
    }
}
