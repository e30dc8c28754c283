/* Stand-in for the maker's library: the guessing game. Options fill the answer slots in turn; a
 * full answer is checked by the game's checkAnswer and shown as wrong when it is not the answer. */
package com.brinotia.game.common.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brinotia.GameApplication;
import com.brinotia.base.R;
import com.brinotia.base.base.BaseActivity;
import com.brinotia.base.interfaces.BaseProcessor;
import com.brinotia.base.interfaces.ResultOnClickListener;
import com.brinotia.base.player.WarningToneUtil;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.base.util.setting.BaseAppSetUtil;
import com.brinotia.game.common.view.ResultView;

import java.util.ArrayList;
import java.util.List;

public abstract class GuessBaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message that plays the correct-answer tone.
     */
    public static final int WHAT_RIGHT_TONE = 10003;

    protected int index;

    protected int rewardGold;

    protected String correctAnswer;

    protected List<String> answerPool = new ArrayList<>();

    protected List<String> options = new ArrayList<>();

    protected List<Button> answers = new ArrayList<>();

    protected List<Button> optionButtons = new ArrayList<>();

    protected ResultView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultView = new ResultView(this);
        init();
        showGame();
    }

    protected abstract void init();

    protected abstract void showGame();

    /**
     * Called once every slot is filled; handles a right answer.
     */
    protected abstract void checkAnswer();

    protected abstract int getSuggestGold();

    private BaseProcessor processor() {
        return GameApplication.getInstance().getProcessor();
    }

    protected void refreshGold() {
        processor().refreshGold(this);
    }

    protected void addGold(int gold, String source) {
        processor().addGold(this, gold);
        processor().onGameScore(this, source, index, gold);
    }

    protected void refreshIndex() {
        ((TextView) findView(R.id.tv_index)).setText("第 " + (index + 1) + " 题");
    }

    /**
     * One empty slot for each character of the answer; the answer's characters become options.
     */
    protected void refreshAnswers() {
        ViewGroup box = findView(R.id.ll_answers);
        box.removeAllViews();
        for (int i = 0; i < correctAnswer.length(); i++) {
            answers.add(newButton(box, ""));
            String ch = correctAnswer.substring(i, i + 1);
            if (!options.contains(ch)) {
                options.add(ch);
            }
        }
    }

    protected void refreshOptions() {
        ViewGroup box = findView(R.id.gl_options);
        box.removeAllViews();
        for (String option : options) {
            optionButtons.add(newButton(box, option));
        }
    }

    private Button newButton(ViewGroup parent, String text) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(this);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        int size = AppUtils.dip2px(this, 52);
        parent.addView(button, new ViewGroup.LayoutParams(size, size));
        return button;
    }

    /**
     * An option fills the first empty slot; a filled slot gives its option back.
     */
    @Override
    public void onClick(View v) {
        int slot = answers.indexOf(v);
        if (slot >= 0) {
            giveBack(slot);
        } else if (optionButtons.contains(v) && v.getVisibility() == View.VISIBLE) {
            for (Button answer : answers) {
                if (answer.getTag() == null) {
                    fill((Button) v, answer);
                    return;
                }
            }
        }
    }

    private void fill(Button option, Button slot) {
        slot.setText(option.getText());
        slot.setTag(option);
        option.setVisibility(View.INVISIBLE);
        StringBuilder input = new StringBuilder();
        for (Button answer : answers) {
            if (answer.getTag() == null) {
                return;
            }
            input.append(answer.getText());
        }
        checkAnswer();
        if (!correctAnswer.equals(input.toString())) {
            for (Button answer : answers) {
                answer.setTextColor(Color.RED);
            }
            ToastUtil.showSystemLongToast(this, "答案不对，再想想");
        }
    }

    private void giveBack(int slot) {
        Button answer = answers.get(slot);
        Button option = (Button) answer.getTag();
        if (option == null) {
            return;
        }
        option.setVisibility(View.VISIBLE);
        answer.setTag(null);
        answer.setText("");
        for (Button b : answers) {
            b.setTextColor(Color.BLACK);
        }
    }

    /**
     * Click target of the hint button: asks first when the pay-dialog switch is on.
     */
    public void showTip(View v) {
        final int gold = getSuggestGold();
        if (BaseAppSetUtil.isShowPayDialog(this)) {
            new AlertDialog.Builder(this).setMessage("提示一个字需要 " + gold + " 金币")
                    .setPositiveButton("确定", (d, w) -> tip(gold))
                    .setNegativeButton("取消", null).show();
        } else {
            tip(gold);
        }
    }

    /**
     * Takes the wrong characters out and puts the right one into the first open slot.
     */
    private void tip(int gold) {
        if (!processor().isGoldEnough(this, gold)) {
            processor().startMakeMoney(this);
            return;
        }
        for (int i = 0; i < answers.size(); i++) {
            if (!correctAnswer.substring(i, i + 1).equals(answers.get(i).getText().toString())) {
                giveBack(i);
            }
        }
        for (int i = 0; i < answers.size(); i++) {
            String right = correctAnswer.substring(i, i + 1);
            for (Button option : optionButtons) {
                if (answers.get(i).getTag() == null && option.getVisibility() == View.VISIBLE
                        && right.equals(option.getText().toString())) {
                    processor().subGold(this, gold);
                    fill(option, answers.get(i));
                    return;
                }
            }
        }
    }

    /**
     * The video ad service stand-in: a video is never ready.
     */
    protected boolean videoReady() {
        return false;
    }

    protected void defaultResultClick(int what) {
        if (what == ResultOnClickListener.CLICK_NEXT) {
            index++;
            showGame();
        } else {
            finish();
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == WHAT_RIGHT_TONE) {
            WarningToneUtil.playRightTone(this);
        }
    }
}
