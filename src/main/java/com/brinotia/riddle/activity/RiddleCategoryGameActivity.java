/*
 * Runs one level of a riddle category as a fill-in-the-characters puzzle. init reads the category
 * and level from the intent and loads that level's riddles. It then builds a pool of distinct
 * answer characters, topping it up with characters from the question text when the pool is small.
 * showGame draws 24 distinct option characters at random from that pool for the riddle at index,
 * and checkAnswer joins the answer buttons' text and compares it with the answer. Progress is a
 * CategoryLevel (big level plus sub level) saved through SyncDataService, and gold is paid only on
 * the riddle at that saved point.
 */
package com.brinotia.riddle.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brinotia.base.component.ShareDialog;
import com.brinotia.base.interfaces.ResultOnClickListener;
import com.brinotia.base.util.StringUtil;
import com.brinotia.game.common.activity.GuessBaseActivity;
import com.brinotia.game.ogriddle.model.IdiomRiddle;
import com.brinotia.riddle.R;
import com.brinotia.riddle.database.RiddleDAO;
import com.brinotia.riddle.model.CategoryLevel;
import com.brinotia.riddle.service.SyncDataService;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class RiddleCategoryGameActivity extends GuessBaseActivity implements View.OnClickListener {
    public static final String ARG_SELECT_LEVEL = "selected_level";
    public static final String ARG_CATEGORY_ID = "category_id";

    private int level = 1;
    private int categoryId = 1;

    private List<IdiomRiddle> data;
    /**
     * True when the shown riddle is the saved progress point; a correct answer on an earlier,
     * already solved riddle pays nothing and leaves progress unchanged.
     */
    private boolean isCurrentLevel = true;
    private CategoryLevel categoryLevel;

    @Override
    protected void init() {
        Intent intent = getIntent();
        level = intent.getIntExtra(ARG_SELECT_LEVEL, 1);
        categoryId = intent.getIntExtra(ARG_CATEGORY_ID, 1);
        // Null when nothing has been saved yet for this category.
        categoryLevel = SyncDataService.getInstance().getInfoBean(getApplicationContext()).getCategoryLevelByCategoryId(categoryId);
        if (categoryLevel == null) {
            categoryLevel = new CategoryLevel(categoryId);
            // A fresh CategoryLevel starts at the requested level and the current index; it is
            // only persisted after the first correct answer.
            categoryLevel.setLevel(level, index);
        } else {
            int bigLevel = categoryLevel.getBigLevel();
            // Resume at the saved sub level only when the chosen level is the one in progress; any
            // other level starts at the current index.
            if (level == bigLevel) {
                index = categoryLevel.getSubLevel();
            }
        }

        data = RiddleDAO.findCategoryRiddlesByLevel(getApplicationContext(), categoryId, level);
        for (IdiomRiddle d : data) {
            char[] chars = d.getAnswer().toCharArray();
            for (char ch : chars) {
                String charStr = String.valueOf(ch);
                // The contains check keeps the pool duplicate-free, so the answers "火山" and "山火"
                // add only two entries.
                if (!answerPool.contains(charStr)) {
                    answerPool.add(charStr);
                }
            }
        }
        // 答案中的字不超过24个时，用题目中的汉字补充
        if (answerPool.size() <= 24) {
            for (IdiomRiddle r : data) {
                String questionChinese = StringUtil.filterChineseString(r.getQuestion());
                char[] chars = questionChinese.toCharArray();
                for(char ch: chars){
                	String charStr = String.valueOf(ch);
                	// Whitespace-only characters and commas are never added as options.
                	if(charStr != null && !"".equals(charStr.trim()) && !",".equals(charStr.trim())){
                		if(!answerPool.contains(charStr)){
                			answerPool.add(charStr);
                		}
                	}
                }
            }
        }
    }

    @Override
    protected void showGame() {
        answers.clear();
        options.clear();
        optionButtons.clear();

        int bigLevel = categoryLevel.getBigLevel();
        int subLevel = categoryLevel.getSubLevel();
        // Example: saved big level 3 and sub level 4, opened at level 3 with index 4 gives true;
        // index 2 of the same level gives false.
        isCurrentLevel = bigLevel == level && subLevel == index;

        refreshGold();

        refreshIndex();
        IdiomRiddle r = data.get(index);
        ((TextView) findView(R.id.tv_question)).setText(r.getQuestion());
        correctAnswer = r.getAnswer();

        refreshAnswers();

        // Ends only once 24 distinct characters are collected, so answerPool must hold at least 24
        // distinct entries for this loop to finish.
        while (options.size() < 24) {
            Random rand = new Random();
            int i = rand.nextInt(answerPool.size());
            String newChar = answerPool.get(i);
            if (!options.contains(newChar)) {
                options.add(newChar);
            }
        }
        // Mixes the option order before the option buttons are rebuilt.
        Collections.shuffle(options);
        refreshOptions();
    }

    @Override
    protected void checkAnswer() {
        // Characters are joined in answer-button order; a wrong or partial input falls through
        // with no effect here.
        String input = "";
        for (Button b : answers) {
            input += b.getText().toString();
        }
        if (correctAnswer.equals(input)) {
            int reward = 0;
            IdiomRiddle item = data.get(index);

            handler.sendEmptyMessage(WHAT_RIGHT_TONE);
            // On the last riddle, progress moves to the next big level at sub level 0; otherwise
            // it moves to the next riddle of the same level. Example: with 10 riddles, index 9
            // gives setLevel(level + 1, 0) and index 3 gives setLevel(level, 4).
            if (index >= data.size() - 1) {
                if (isCurrentLevel) {

                    reward = 5;
                    rewardGold = reward;
                    categoryLevel.setLevel(level + 1, 0);
                    SyncDataService.getInstance().updateCategoryLevel(getApplicationContext(), categoryLevel);

                    addGold(reward, "riddle");
                }

                // The dialog shows a reward of 0 for replays even though reward stays 0 anyway,
                // and marks the level as passed.
                showResultView(item, isCurrentLevel ? reward : 0, true);
            } else {
                if (isCurrentLevel) {

                    reward = 5;
                    rewardGold = reward;
                    categoryLevel.setLevel(level, index + 1);
                    SyncDataService.getInstance().updateCategoryLevel(getApplicationContext(), categoryLevel);

                    addGold(reward, "riddle");
                }
                showResultView(item, isCurrentLevel ? reward : 0, false);
            }
            refreshGold();
        }
    }

    /**
     * Builds "question——answer" plus an optional explanation line; the last riddle offers a BACK
     * action, every other riddle NEXT.
     */
    private void showResultView(final IdiomRiddle riddle, int gold, boolean isLast) {
        String result = riddle.getQuestion() + "——" + riddle.getAnswer();
        if (!TextUtils.isEmpty(riddle.getExplain())) {
            result += "\n【解释】" + riddle.getExplain();
        }
        resultView.showDialogView(getString(isLast ? R.string.title_level_passed : R.string.title_answer_correct),
                gold,
                result, videoReady(),
                isLast ? ResultOnClickListener.NextType.BACK : ResultOnClickListener.NextType.NEXT, new ResultOnClickListener() {

                    @Override
                    public void click(int what) {
                        // 3: share button
                        if (what == 3) {
                            String content = "猜一猜这个谜语是什么呢："
                                    + riddle.getQuestion() + "\n" + getStringResource(R.string.og_share_flaunt2);
                            String title = getStringResource(R.string.app_name) + "—开心猜谜语";
                            new ShareDialog(activity, title, content).show();
                        } else {
                            // Every button code other than 3 goes to the default result handling.
                            defaultResultClick(what);
                        }

                    }
                });
    }

    @Override
    protected int getSuggestGold() {
        return 20;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_image_game;
    }

}
