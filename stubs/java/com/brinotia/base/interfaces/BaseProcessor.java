/* Stand-in for the maker's library: what the app does for the library's games (gold, screens, user). */
package com.brinotia.base.interfaces;

import android.content.Context;

import com.brinotia.base.base.BaseActivity;
import com.brinotia.base.model.UserMetaData;

public interface BaseProcessor {

    void refreshGold(BaseActivity activity);

    void addGold(BaseActivity activity, int num);

    void subGold(BaseActivity activity, int num);

    boolean isGoldEnough(BaseActivity activity, int num);

    void startMakeMoney(Context context);

    void startPersonal(Context context);

    void onGameScore(BaseActivity activity, String gameType, int itemId, int gold);

    UserMetaData getUserMetaData(Context context);
}
