/* Stand-in for the maker's library: the dialog that shows a solved puzzle and the gold won. */
package com.brinotia.game.common.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.brinotia.base.interfaces.ResultOnClickListener;

public class ResultView {

    private final Activity activity;

    public ResultView(Activity activity) {
        this.activity = activity;
    }

    /**
     * videoReady would offer a video for more gold; the ad service here is never ready.
     */
    public void showDialogView(String title, int gold, String result, boolean videoReady,
                               ResultOnClickListener.NextType nextType, ResultOnClickListener listener) {
        boolean next = nextType == ResultOnClickListener.NextType.NEXT;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(result + "\n\n金币 +" + gold)
                .setCancelable(false)
                .setPositiveButton(next ? "下一题" : "返回", (d, w) -> listener.click(
                        next ? ResultOnClickListener.CLICK_NEXT : ResultOnClickListener.CLICK_BACK))
                .setNeutralButton("分享", (d, w) -> listener.click(ResultOnClickListener.CLICK_SHARE))
                .show();
    }
}
