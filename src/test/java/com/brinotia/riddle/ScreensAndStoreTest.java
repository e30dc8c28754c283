/*
 * Covers the settings, more-games, home, mine and about screens by tapping every Button under a
 * root view and recording where each tap leads. It then tests UserInfoDAO with a full InfoBean
 * round trip and the upgrade of database files left at schema versions 1 to 5. Buttons are
 * collected depth first in child order, so the expected route lists follow layout order. Settings
 * switches are checked on the same screen and on a newly built one, which shows they are stored
 * and not only drawn.
 */
package com.brinotia.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.brinotia.base.player.BgMusicPlayUtil;
import com.brinotia.base.util.JsonUtils;
import com.brinotia.base.player.PlayerService;
import com.brinotia.game.common.activity.OtherGameActivity;
import com.brinotia.game.common.data.Constant.GameType;
import com.brinotia.riddle.activity.AboutUsActivity;
import com.brinotia.riddle.activity.MainTabActivity;
import com.brinotia.riddle.activity.MoreGameActivity;
import com.brinotia.riddle.activity.RiddleCategoryActivity;
import com.brinotia.riddle.activity.SettingActivity;
import com.brinotia.riddle.database.UserInfoDAO;
import com.brinotia.riddle.database.helper.UserInfoDBHelper;
import com.brinotia.riddle.model.CategoryLevel;
import com.brinotia.riddle.model.InfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScreensAndStoreTest extends AppTestBase {

    /**
     * Collects every Button under the view, the view itself included, depth first in child order.
     */
    private static List<Button> buttons(View view) {
        List<Button> found = new ArrayList<>();
        if (view instanceof Button) found.add((Button) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /**
     * Returns the drawable resource an ImageView was created from, to tell the open and closed
     * check icons apart.
     */
    private static int icon(SettingActivity setting, int id) {
        return shadowOf(((ImageView) setting.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchesFlipTheirValueAndIconAndMusicStartsPlaying() {
        int[] icons = {R.id.iv_state_music, R.id.iv_state_tip, R.id.iv_state_ispaydialog, R.id.iv_state_isvieoaddialog};
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("系统设置", text(setting, R.id.tv_header));
        // Each switch starts open here, so one call turns it and its icon to closed, and
        // background music ends up disabled.
        setting.switchBgMusic(null);
        setting.switchTip(null);
        setting.switchGoldConsume(null);
        setting.switchAnswerDialog(null);
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int id : icons) {
            assertEquals(R.drawable.icon_check_closed, icon(setting, id));
            assertEquals(R.drawable.icon_check_closed, icon(again, id));
        }
        assertFalse(BgMusicPlayUtil.isBgMusicAble(app()));

        // Turning music on again starts PlayerService at once but sends ACTION_PLAY only after
        // 1000 ms of looper time: nothing has arrived at 999 ms, and the play start arrives at
        // 1000.
        again.switchBgMusic(null);
        assertEquals(R.drawable.icon_check_opend, icon(again, R.id.iv_state_music));
        assertTrue(BgMusicPlayUtil.isBgMusicAble(app()));
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(PlayerService.class.getName(), service.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(null, shadowOf(app()).peekNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(PlayerService.ACTION_PLAY, shadowOf(app()).getNextStartedService().getAction());
    }

    @Test
    public void moreGamesRouteEachButton() {
        MoreGameActivity more = Robolectric.buildActivity(MoreGameActivity.class).setup().get();
        assertEquals("更多好玩", text(more, R.id.tv_header));
        Set<String> types = new HashSet<>();
        List<String> screens = new ArrayList<>();
        // Taps each button in layout order; other games are told apart by their param_1 game type,
        // and the remaining taps by screen class.
        for (Button button : buttons(more.findViewById(android.R.id.content))) {
            button.performClick();
            Intent intent = next(more);
            if (intent.getComponent().getClassName().equals(OtherGameActivity.class.getName())) {
                types.add(intent.getStringExtra("param_1"));
            } else {
                screens.add(intent.getComponent().getShortClassName());
            }
        }
        // 17 distinct game types, without the riddle category; showGame with that type opens the
        // app's own category list instead.
        assertEquals(17, types.size());
        assertFalse(types.contains(GameType.RIDDLE_CATEGORY.name()));
        // getShortClassName drops the package only for classes inside the app's package, so
        // library screens keep their full names.
        assertEquals(Arrays.asList(".activity.RiddleCategoryActivity", "com.brinotia.game.common.activity.RankActivity", ".activity.SettingActivity"), screens);
        more.showGame(GameType.RIDDLE_CATEGORY);
        assertEquals(RiddleCategoryActivity.class.getName(), next(more).getComponent().getClassName());
    }

    @Test
    public void homeAndMineButtonsOpenTheirScreens() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        List<String> opened = new ArrayList<>();
        // Buttons of both tabs under the pager are tapped; the four LoginActivity entries are
        // personal screens reached while signed out.
        for (Button button : buttons(main.findViewById(R.id.ViewPagerLayout))) {
            button.performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Some taps start an activity for a result, so that queue is read when the plain one
            // is empty; intents with no component, the market link and the share chooser, are
            // recorded by action.
            if (intent == null) intent = shadowOf(main).getNextStartedActivityForResult().intent;
            opened.add(intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction());
        }
        assertEquals(Arrays.asList("com.brinotia.game.common.activity.RankActivity",
                "com.brinotia.game.ogriddle.activity.IdiomRiddleLevelActivity",
                "com.brinotia.game.common.activity.MakeMoneyActivity", "com.brinotia.read.activity.ReadListActivity",
                "com.brinotia.game.ogpoemxxx.activity.PoemxxxMainLevelActivity",
                "com.brinotia.game.ogidiomguess.activity.GuessIdiomLevelActivity",
                "com.brinotia.game.ogidiomppp.activity.IdiomPPPLevelActivity",
                "com.brinotia.game.ogspecial.activity.SpecialLevelActivity", ".activity.MoreGameActivity",
                "com.brinotia.read.activity.PoemCategoryListActivity", "com.brinotia.read.activity.IdiomCategoryListActivity",
                ".activity.LoginActivity", ".activity.LoginActivity", ".activity.LoginActivity", ".activity.LoginActivity",
                "com.brinotia.read.activity.FavedPoemListActivity", "com.brinotia.read.activity.FavedIdiomListActivity",
                "com.brinotia.notification.activity.TimelineEscalationListActivity", ".activity.SettingActivity",
                "com.brinotia.base.activity.FeedbackActivity", Intent.ACTION_VIEW, Intent.ACTION_CHOOSER,
                ".activity.AboutUsActivity"), opened);

        // The rate link targets the market page for the app's package, and the share chooser wraps
        // an intent whose subject is the app name.
        main.showLike(null);
        assertEquals("market://details?id=com.brinotia.riddle", next(main).getDataString());
        main.shareApp(null);
        Intent share = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("谜语大全", share.getStringExtra(Intent.EXTRA_SUBJECT));

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("谜语大全", text(about, R.id.tv_app_name));
        assertEquals("版本 1.0", text(about, R.id.tv_version));
    }

    @Test
    public void userStoreKeepsEveryFieldAndUpgradesEachOldVersion() {
        // Each setter gets a distinct value, so the JSON comparison catches any field that is lost
        // or mixed up.
        InfoBean info = new InfoBean();
        info.setGold(42);
        CategoryLevel level = new CategoryLevel(3);
        level.setLevel(2, 5);
        info.setCategoryLevel(level);
        info.setLastDay("2026-12-01");
        info.setContinueDay(3);
        info.setCommentCoin(4);
        info.setRename(2);
        info.setNickName("阿福");
        info.setDeviceId("d1");
        info.setDevice("phone");
        info.setVersion("1.0");
        info.setAvatar("a.png");
        info.setLevelCount(6);
        info.setNormalChainLevel(7);
        info.setGuessIdiomLevel(8);
        info.setGuessIdiomSubLevel(9);
        info.setAdminRoles("ADMIN");
        info.setForbiddenRoles("MSG");
        info.setUnionId("u9");
        UserInfoDAO dao = UserInfoDAO.getInstance(app());
        // On an empty store the first updateUserInfo returns false and the repeat returns true;
        // the bean read back then serialises to the same JSON.
        assertFalse(dao.updateUserInfo(info));
        assertTrue(dao.updateUserInfo(info));
        InfoBean read = dao.getUserInfo();
        assertEquals(JsonUtils.GSON.toJson(info), JsonUtils.GSON.toJson(read));
        assertEquals(5, read.getCategoryLevelByCategoryId(3).getSubLevel());
        dao.deleteUser();
        assertEquals(null, dao.getUserInfo());

        // Columns each schema version added over the one before: a version 2 file gets the first
        // group, and a version 5 file gets all four, ending with comment and union_id.
        String[] added = {"levelCount integer default 1, guessIdiomLevel integer default 1, guessIdiomSubLevel integer default 0, "
                + "normalChainLevel integer default 1, userId varchar, device varchar, version varchar",
                "categoryLevelJson varchar", "avatar varchar", "comment varchar, union_id varchar"};
        // For each old version a file is built by hand with only that version's columns and one
        // row, then read through a new UserInfoDAO, which must bring it up to the current schema.
        for (int version = 1; version <= 5; version++) {
            String columns = "uuid varchar, gold integer, lastDay varchar, continueDay integer, commentCoin integer, [rename] integer, name varchar";
            for (int i = 0; i < version - 1; i++) columns += ", " + added[i];
            String path = app().getDatabasePath(UserInfoDBHelper.DATABASE_NAME).getPath();
            app().getDatabasePath(UserInfoDBHelper.DATABASE_NAME).getParentFile().mkdirs();
            // The old file is deleted so each round starts from its own version; mkdirs is needed
            // because the databases folder may not exist yet.
            app().deleteDatabase(UserInfoDBHelper.DATABASE_NAME);
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
            old.execSQL("create table info(" + columns + ")");
            ContentValues values = new ContentValues();
            values.put("gold", 321);
            values.put("name", "老王");
            old.insert("info", null, values);
            old.setVersion(version);
            old.close();

            InfoBean upgraded = new UserInfoDAO(app()).getUserInfo();
            // Old values survive, a column the file never had reads as null, and a version 1 file
            // gets normalChainLevel 1 from the column default its upgrade adds.
            assertEquals(321, upgraded.getGold());
            assertEquals("老王", upgraded.getNickName());
            assertEquals(null, upgraded.getForbiddenRoles());
            if (version == 1) assertEquals(1, upgraded.getNormalChainLevel());
        }
    }
}
