/*
 * Implements BaseProcessor by passing gold and user-data work to the SyncDataService singleton and
 * by starting the earn-coins and settings screens. Gold changes are saved and synced first, and
 * then the tv_gold view on the calling activity is redrawn from the cached profile.
 */
package com.brinotia.riddle.service;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.brinotia.base.base.BaseActivity;
import com.brinotia.base.interfaces.BaseProcessor;
import com.brinotia.base.model.UserMetaData;
import com.brinotia.game.common.activity.MakeMoneyActivity;
import com.brinotia.riddle.R;
import com.brinotia.riddle.activity.SettingActivity;
import com.brinotia.riddle.model.InfoBean;

public class DataProcessor implements BaseProcessor {
    @Override
    public void refreshGold(BaseActivity activity) {
        InfoBean infoBean = SyncDataService.getInstance().getInfoBean(activity);
        TextView tv = activity.findViewById(R.id.tv_gold);
        if (infoBean != null && tv != null) {
            tv.setText(String.valueOf(infoBean.getGold()));
        }
    }

    @Override
    public void addGold(BaseActivity activity, int num) {
        SyncDataService.getInstance().addGold(activity, num);
        refreshGold(activity);
    }

    @Override
    public void subGold(BaseActivity activity, int num) {
        // Sends the amount negated. SyncDataService clamps the total at zero, so with 3 gold,
        // subGold of 5 leaves 0.
        SyncDataService.getInstance().addGold(activity, -num);
        refreshGold(activity);
    }

    @Override
    public boolean isGoldEnough(BaseActivity activity, int num) {
        InfoBean infoBean = SyncDataService.getInstance().getInfoBean(activity);
        if (infoBean.getGold() >= num) {
            return true;
        }
        return false;
    }

    @Override
    public void startMakeMoney(Context context) {
        Intent intent = new Intent(context, MakeMoneyActivity.class);
        // If MakeMoneyActivity is already in the task, the activities above it are cleared and
        // that instance is reused.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void startPersonal(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public void onGameScore(BaseActivity activity, String gameType, int itemId, int gold) {
        SyncDataService.getInstance().syncGameData(gameType, itemId, gold);
    }

    @Override
    public UserMetaData getUserMetaData(Context context) {
        return SyncDataService.getInstance().getInfoBean(context);
    }

}
