/*
 * Exercises the riddle game against the bundled riddle database. It covers the category grid and
 * list with their progress texts, the level list that locks levels past the saved big level, the
 * game screen with its answer slots, option buttons, gold and result dialogs, hints paid in gold,
 * the DataProcessor gold rules, and direct RiddleDAO queries. Progress is saved through
 * SyncDataService before a screen is built. Answers are entered by tapping option buttons by their
 * text, the way a player would.
 */
package com.brinotia.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.view.ViewGroup;

import com.brinotia.base.util.setting.BaseAppSetUtil;
import com.brinotia.game.common.activity.MakeMoneyActivity;
import com.brinotia.riddle.activity.MainTabActivity;
import com.brinotia.riddle.activity.RiddleCategoryActivity;
import com.brinotia.riddle.activity.RiddleCategoryGameActivity;
import com.brinotia.riddle.activity.RiddleCategoryLevelActivity;
import com.brinotia.riddle.database.RiddleDAO;
import com.brinotia.riddle.model.CategoryBean;
import com.brinotia.riddle.model.CategoryLevel;
import com.brinotia.riddle.model.RiddleBean;
import com.brinotia.riddle.service.DataProcessor;
import com.brinotia.riddle.service.SyncDataService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;

public class RiddleGameTest extends AppTestBase {

    /**
     * Renders one adapter row and joins its name and description, giving text such as "猜地名 0/2".
     */
    private static String row(ListAdapter adapter, ViewGroup parent, int position) {
        View row = adapter.getView(position, null, parent);
        return ((android.widget.TextView) row.findViewById(R.id.tv_game_name)).getText() + " "
                + ((android.widget.TextView) row.findViewById(R.id.tv_game_desc)).getText();
    }

    /**
     * Saves a category's progress, the big level and the riddle index inside it, through the sync
     * service.
     */
    private static void progress(int category, int big, int sub) {
        CategoryLevel level = new CategoryLevel(category);
        level.setLevel(big, sub);
        SyncDataService.getInstance().updateCategoryLevel(app(), level);
    }

    /**
     * Opens the game screen for a category and level through the two extras it reads.
     */
    private static RiddleCategoryGameActivity game(int category, int level) {
        Intent intent = new Intent(app(), RiddleCategoryGameActivity.class)
                .putExtra(RiddleCategoryGameActivity.ARG_CATEGORY_ID, category)
                .putExtra(RiddleCategoryGameActivity.ARG_SELECT_LEVEL, level);
        return Robolectric.buildActivity(RiddleCategoryGameActivity.class, intent).setup().get();
    }

    private static List<View> buttons(RiddleCategoryGameActivity game, int id) {
        ViewGroup box = game.findViewById(id);
        List<View> list = new java.util.ArrayList<>();
        for (int i = 0; i < box.getChildCount(); i++) list.add(box.getChildAt(i));
        return list;
    }

    /** Taps the options that spell the text. */
    private static void type(RiddleCategoryGameActivity game, String text) {
        // Only VISIBLE options are matched; the first match for each character is tapped, and a
        // character with no match is skipped without error.
        for (char ch : text.toCharArray()) {
            for (View option : buttons(game, R.id.gl_options)) {
                if (option.getVisibility() == View.VISIBLE && ((Button) option).getText().toString().equals(String.valueOf(ch))) {
                    option.performClick();
                    break;
                }
            }
        }
    }

    /**
     * Returns the first option whose text does not occur in the answer, to build a wrong guess;
     * fails if every option is part of the answer.
     */
    private static String wrong(RiddleCategoryGameActivity game, String answer) {
        for (View option : buttons(game, R.id.gl_options)) {
            String ch = ((Button) option).getText().toString();
            if (!answer.contains(ch)) return ch;
        }
        throw new AssertionError();
    }

    @Test
    public void categoryRowsShowProgressAndOpenTheLevelList() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.wcgv_riddle_category);
        // Category 1 holds 20 riddles at 10 per level, so its first row reads 0/2; category 8
        // holds 10 riddles and reads 0/1.
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("猜地名 0/2", row(grid.getAdapter(), grid, 0));
        assertEquals("成语谜语 0/1", row(grid.getAdapter(), grid, 7));
        // Grid position 1 opens the level list for category id 2, passed as param_1; list position
        // 7 later gives id 8.
        grid.performItemClick(null, 1, 1);
        Intent intent = next(main);
        assertEquals(RiddleCategoryLevelActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("param_1", 0));

        // After big level 2 is saved for category 1, its row reads 2/2.
        progress(1, 2, 0);
        RiddleCategoryActivity list = Robolectric.buildActivity(RiddleCategoryActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.list_item);
        assertEquals(8, listView.getAdapter().getCount());
        assertEquals("猜地名 2/2", row(listView.getAdapter(), listView, 0));
        listView.performItemClick(null, 7, 7);
        assertEquals(8, next(list).getIntExtra("param_1", 0));
    }

    @Test
    public void levelListLocksLevelsAboveTheSavedOneAndShowsNewProgress() {
        Intent intent = new Intent(app(), RiddleCategoryLevelActivity.class).putExtra("param_1", 1);
        ActivityController<RiddleCategoryLevelActivity> controller =
                Robolectric.buildActivity(RiddleCategoryLevelActivity.class, intent).setup();
        RiddleCategoryLevelActivity levels = controller.get();
        assertEquals("猜地名", text(levels, R.id.tv_header));
        GridView grid = levels.findViewById(R.id.gv_level);
        assertEquals(2, grid.getAdapter().getCount());
        // With no saved progress only the first of the two levels is enabled; after big level 2 is
        // saved, a pause and resume unlocks the second.
        assertTrue(grid.getAdapter().isEnabled(0));
        assertFalse(grid.getAdapter().isEnabled(1));
        grid.performItemClick(null, 0, 0);
        Intent started = next(levels);
        assertEquals(RiddleCategoryGameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra(RiddleCategoryGameActivity.ARG_CATEGORY_ID, 0));
        assertEquals(1, started.getIntExtra(RiddleCategoryGameActivity.ARG_SELECT_LEVEL, 0));

        progress(1, 2, 0);
        controller.pause().resume();
        assertTrue(((GridView) levels.findViewById(R.id.gv_level)).getAdapter().isEnabled(1));
    }

    @Test
    public void rightAnswerOnTheFrontierGivesGoldAndMovesOn() {
        // Level 1 of category 1 starts at its first riddle, with two answer slots, 24 distinct
        // options and the starting 500 gold.
        RiddleCategoryGameActivity game = game(1, 1);
        assertEquals("夸夸其谈", text(game, R.id.tv_question));
        assertEquals(2, buttons(game, R.id.ll_answers).size());
        HashSet<String> options = new HashSet<>();
        for (View option : buttons(game, R.id.gl_options)) options.add(((Button) option).getText().toString());
        assertEquals(24, options.size());
        assertEquals("500", text(game, R.id.tv_gold));

        type(game, "海");
        // Tapping a filled slot empties it, so a character can be typed again.
        buttons(game, R.id.ll_answers).get(0).performClick();
        assertEquals("", ((Button) buttons(game, R.id.ll_answers).get(0)).getText().toString());
        // A full but wrong answer shows a toast and opens no dialog.
        type(game, "海" + wrong(game, "海口"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("答案不对，再想想", ShadowToast.getTextOfLatestToast());

        // After the second slot is cleared and the right character typed, the dialog adds 5 gold
        // (500 to 505), and subLevel moves to 1 because this riddle was the saved frontier.
        buttons(game, R.id.ll_answers).get(1).performClick();
        type(game, "口");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("回答正确", shadowTitle(dialog));
        assertTrue(shadowMessage(dialog).startsWith("夸夸其谈——海口\n【解释】夸海口"));
        assertTrue(shadowMessage(dialog).endsWith("金币 +5"));
        assertEquals(505, user().getGold());
        assertEquals("505", text(game, R.id.tv_gold));
        assertEquals(1, user().getCategoryLevelByCategoryId(1).getSubLevel());

        // The neutral button shares through a chooser; the positive button loads the next riddle.
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Intent.ACTION_CHOOSER, next(game).getAction());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("银河渡口", text(game, R.id.tv_question));
    }

    @Test
    public void lastRiddleOpensTheNextLevelAndReplayGivesNoGold() {
        // Saved progress of big 1, sub 9 puts the player on the tenth and last riddle of level 1.
        progress(1, 1, 9);
        RiddleCategoryGameActivity game = game(1, 1);
        assertEquals("金银铜铁", text(game, R.id.tv_question));
        type(game, "无锡");
        // Solving it moves progress to big level 2, sub 0, and gold reaches 505; replaying level 1
        // later gives 0 gold and leaves the big level at 2.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("恭喜过关", shadowTitle(dialog));
        assertEquals(2, user().getCategoryLevelByCategoryId(1).getBigLevel());
        assertEquals(0, user().getCategoryLevelByCategoryId(1).getSubLevel());
        assertEquals(505, user().getGold());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());

        RiddleCategoryGameActivity replay = game(1, 1);
        assertEquals("夸夸其谈", text(replay, R.id.tv_question));
        type(replay, "海口");
        assertTrue(shadowMessage(ShadowAlertDialog.getLatestAlertDialog()).endsWith("金币 +0"));
        assertEquals(505, user().getGold());
        assertEquals(2, user().getCategoryLevelByCategoryId(1).getBigLevel());
    }

    @Test
    public void hintCostsItsGoldOrAsksForMore() {
        // With the pay dialog off, a hint is charged at once, 20 gold taking 500 to 480, and it
        // fills the first answer slot.
        BaseAppSetUtil.updateShowPayDialog(app(), false);
        RiddleCategoryGameActivity game = game(3, 1);
        game.showTip(null);
        assertEquals(480, user().getGold());
        assertEquals("桌", ((Button) buttons(game, R.id.ll_answers).get(0)).getText().toString());

        // Taking 490 from 480 leaves less than the 20 a hint costs, so the hint opens
        // MakeMoneyActivity and gold reads 0.
        SyncDataService.getInstance().changeGold(-490);
        RiddleCategoryGameActivity poor = game(4, 1);
        poor.showTip(null);
        assertEquals(MakeMoneyActivity.class.getName(), next(poor).getComponent().getClassName());
        assertEquals(0, user().getGold());

        // With the pay dialog on, the hint asks first, and its message names the 20 gold price.
        BaseAppSetUtil.updateShowPayDialog(app(), true);
        game(3, 1).showTip(null);
        assertTrue(shadowMessage(ShadowAlertDialog.getLatestAlertDialog()).contains("20 金币"));
    }

    @Test
    public void processorKeepsGoldAtZeroAndOpensItsScreens() throws Exception {
        DataProcessor processor = (DataProcessor) app().getProcessor();
        RiddleCategoryGameActivity game = game(4, 1);
        // 500 plus 30 gives 530, so 530 is enough and 531 is not; subtracting 1000 then leaves 0,
        // and the gold view follows.
        processor.addGold(game, 30);
        assertTrue(processor.isGoldEnough(game, 530));
        assertFalse(processor.isGoldEnough(game, 531));
        processor.subGold(game, 1000);
        assertEquals(0, user().getGold());
        assertEquals("0", text(game, R.id.tv_gold));
        assertEquals(user(), processor.getUserMetaData(app()));
        processor.startPersonal(game);
        assertEquals("com.brinotia.riddle.activity.SettingActivity", next(game).getComponent().getClassName());
        // The test does not assume the score arrives at once; await polls until the server has a
        // result with this device id, type and level.
        processor.onGameScore(game, "riddle", 3, 5);
        await(() -> server.gameResults.stream().anyMatch(r -> r.get("deviceId").getAsString().equals(user().getDeviceId())
                && r.get("type").getAsString().equals("riddle") && r.get("level").getAsInt() == 3));
    }

    @Test
    public void riddleStoreReadsTheBundledDatabase() {
        // Category 1 level 2 holds 10 riddles; category 1 has 20 riddles in all, category 8 has
        // 10, and the database holds 90 answers.
        List<com.brinotia.game.ogriddle.model.IdiomRiddle> second = RiddleDAO.findCategoryRiddlesByLevel(app(), 1, 2);
        assertEquals(10, second.size());
        assertEquals("贵阳", second.get(0).getAnswer());
        assertEquals(20, RiddleDAO.getTopicSizeByCategory(app(), 1));
        List<CategoryBean> all = RiddleDAO.getAllCategory(app());
        assertEquals(8, all.size());
        assertEquals("猜地名", all.get(0).getName());
        assertEquals(10, all.get(7).getTotalSize());
        assertEquals("字谜", RiddleDAO.getCategoryBeanById(app(), 5).getName());
        RiddleBean bean = RiddleDAO.getRiddleBean(app(), 2, 2);
        assertEquals("燕子", bean.getAnswer());
        assertEquals(2, bean.getCategoryId());
        assertEquals(90, RiddleDAO.getAllAnswer(app()).size());
    }

    /**
     * Idles the main looper after the click so work posted by the button runs before the next
     * assertion.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String shadowTitle(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getTitle().toString();
    }

    private static String shadowMessage(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }
}
