/*
 * Settings screen with four on/off switches: background music, tip sounds, the pay-confirmation
 * dialog and the ad-confirmation dialog. initData reads each stored flag and draws the matching
 * open or closed icon. Each public switch method takes a View, reads its stored flag, saves the
 * inverse and redraws only that switch's icon.
 */
package com.brinotia.riddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.brinotia.base.player.BgMusicPlayUtil;
import com.brinotia.base.player.PlayerService;
import com.brinotia.base.player.WarningToneUtil;
import com.brinotia.base.util.setting.BaseAppSetUtil;
import com.brinotia.riddle.R;

public class SettingActivity extends MyBaseActivity {

    /**
     * Message code sent to this screen's handler and acted on in handleMsg.
     */
    public final static int WHAT_PLAY_BGMUSIC = 100;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderText("系统设置");
        initView();
        // initView must run first because initData writes into the image views it looks up.
        initData();
    }

    private ImageView ivStateMusic, ivStateTip, ivStateIspayDialog, ivStateIsvieoaddialog;

    private void initView() {
        ivStateIspayDialog = findViewById(R.id.iv_state_ispaydialog);
        ivStateIsvieoaddialog = findViewById(R.id.iv_state_isvieoaddialog);
        ivStateMusic = findViewById(R.id.iv_state_music);
        ivStateTip = findViewById(R.id.iv_state_tip);
    }

    private void initData() {
        boolean isPlayMusic = BgMusicPlayUtil.isBgMusicAble(activity);
        setStateImage(ivStateMusic, isPlayMusic);

        boolean isTip = WarningToneUtil.isTipMusicAble(activity);
        setStateImage(ivStateTip, isTip);

        boolean isShowPayDialog = BaseAppSetUtil.isShowPayDialog(activity);
        setStateImage(ivStateIspayDialog, isShowPayDialog);

        boolean isShowADEnsureDialog = BaseAppSetUtil.isShowADEnsureDialog(context);
        setStateImage(ivStateIsvieoaddialog, isShowADEnsureDialog);
    }

    private void setStateImage(ImageView iv, boolean isOpen) {
        // One drawable per state; every switch uses this same pair.
        iv.setImageResource(isOpen ? R.drawable.icon_check_opend : R.drawable.icon_check_closed);
    }

    public void switchBgMusic(View view) {
        boolean open = BgMusicPlayUtil.isBgMusicAble(activity);
        BgMusicPlayUtil.setBgMusicEnable(activity, !open);
        boolean isPlayMusic = !open;

        setStateImage(ivStateMusic, isPlayMusic);
        // Only turning music on starts anything; turning it off just stores the flag here.
        if (isPlayMusic) {
            Intent it = new Intent(getApplicationContext(),
                    PlayerService.class);
            startService(it);
            // Playback is requested one second later through handleMsg rather than right after
            // startService.
            handler.sendEmptyMessageDelayed(WHAT_PLAY_BGMUSIC, 1000);
        }
    }

    public void switchTip(View view) {
        boolean isTip = !WarningToneUtil.isTipMusicAble(activity);
        WarningToneUtil.setTipMusicEnable(activity, isTip);

        setStateImage(ivStateTip, isTip);
    }

    public void switchGoldConsume(View view) {
        boolean isShowPayDialog = !BaseAppSetUtil.isShowPayDialog(activity);

        BaseAppSetUtil.updateShowPayDialog(activity, isShowPayDialog);

        setStateImage(ivStateIspayDialog, isShowPayDialog);
    }

    public void switchAnswerDialog(View view) {
        boolean isShowADEnsureDialog = !BaseAppSetUtil
                .isShowADEnsureDialog(activity);

        BaseAppSetUtil.updateShowADEnsureDialog(activity, isShowADEnsureDialog);

        setStateImage(ivStateIsvieoaddialog, isShowADEnsureDialog);

    }

    @Override
    public void handleMsg(Message msg) {
        // Any other message code is ignored.
        if (msg.what == WHAT_PLAY_BGMUSIC) {
            BgMusicPlayUtil.playDefaultBgMusic(activity);
        }
    }

}
