package com.brinotia.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brinotia.base.db.SharedPreferenceUtil;
import com.brinotia.base.util.JsonUtils;
import com.brinotia.game.common.util.GameRestoreUtil;
import com.brinotia.read.activity.ShowPoemDetailActivity;
import com.brinotia.riddle.activity.MainTabActivity;
import com.brinotia.riddle.database.UserInfoDAO;
import com.brinotia.riddle.model.InfoBean;
import com.brinotia.riddle.service.SyncDataService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ServerSyncTest extends AppTestBase {

    /**
     * The count map gets an entry only on a path's first request, so this gives 0 until then.
     * Tests compare against a value read before the action, which keeps them independent of
     * requests made earlier.
     */
    private static int poemCalls() {
        return server.calls.getOrDefault("/poem/recommend", 0);
    }

    private static JsonObject serverUser() {
        return server.users.get(user().getDeviceId());
    }

    @Test
    public void homeShowsTheServersPoemAndOpensIt() throws Exception {
        int before = poemCalls();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        await(() -> text(main, R.id.tv_poem).length() > 0);
        assertEquals(before + 1, poemCalls());
        // The server sends lines separated by "，\n", so this checks that the screen indents the
        // line after each comma break with two tabs.
        assertTrue(text(main, R.id.tv_poem).contains("，\n\t\t"));
        // The author must show as a dash prefix plus a name without spaces, for example "—— 李白".
        assertTrue(text(main, R.id.tv_poem_name).matches("—— \\S+"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main_read).getVisibility());

        // The click handler is called directly with a null view; the detail screen it opens must
        // receive the poem id as a positive number in the string extra param_1.
        main.showRecommendPoem(null);
        Intent intent = next(main);
        assertEquals(ShowPoemDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(Integer.parseInt(intent.getStringExtra("param_1")) > 0);

        // A second home screen must show the same poem from the day's cache; the sleep gives any
        // stray request time to arrive before the call count is checked.
        Activity again = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertEquals(text(main, R.id.tv_poem), text(again, R.id.tv_poem));
        Thread.sleep(300);
        assertEquals(before + 1, poemCalls());
    }

    @Test
    public void poemFromYesterdayIsFetchedAgain() throws Exception {
        // Stores a cached poem stamped exactly 24 hours (86400000 ms) ago under the key the home
        // screen reads. Because it is from yesterday, the screen must ask the server again and
        // replace "旧诗".
        SharedPreferenceUtil.saveValue(app(), "key_poem_recommend_1", "{\"poemId\":9,\"poem\":\"旧诗\",\"author\":\"某人\",\"time\":"
                + (System.currentTimeMillis() - 86400000L) + "}");
        int before = poemCalls();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        await(() -> !text(main, R.id.tv_poem).equals("旧诗"));
        assertEquals(before + 1, poemCalls());
    }

    @Test
    public void readingEntryIsHiddenOnXiaomi() {
        // The channel meta-data is set in the package info that Robolectric reports, and this has
        // to happen before the activity is built so that the activity reads "xiaomi" when it
        // starts.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", "xiaomi");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.ll_main_read).getVisibility());
    }

    @Test
    public void eventsReachTheAppOnResume() throws Exception {
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = controller.get();
        String device = user().getDeviceId();
        // Each event gets a later search time. The reward of 30 on top of the 500 starting gold
        // gives 530, and the two events give a message count of "2".
        server.addEvent(device, "REWARD_GOLD", 30);
        server.addEvent(device, "MSG_FORBIDDEN", 0);
        // Pausing and resuming is what makes the screen fetch new events.
        controller.pause().resume();
        await(() -> user().getGold() == 530);
        await(() -> text(main, R.id.tv_message_amount).equals("2"));
        assertTrue(user().isForbidden("MSG"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_message_amount).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_message_notification).getVisibility());

        // The server returns only events newer than the last search time. So this resume must
        // apply just MSG_ALLOW: the count rises to 3, the MSG block is lifted, and the gold stays
        // 530 instead of taking the reward a second time.
        server.addEvent(device, "MSG_ALLOW", 0);
        controller.pause().resume();
        await(() -> text(main, R.id.tv_message_amount).equals("3"));
        assertFalse(user().isForbidden("MSG"));
        assertEquals(530, user().getGold());
        await(() -> serverUser().get("gold").getAsInt() == 530);
    }

    @Test
    public void goldAndUserChangesReachTheServer() throws Exception {
        SyncDataService sync = SyncDataService.getInstance();
        // 500 starting gold plus 7 gives 507, which reaches the server through a GOLD game result.
        sync.addGold(app(), 7);
        await(() -> serverUser() != null && serverUser().has("gold") && serverUser().get("gold").getAsInt() == 507);
        // Taking 1000 from 507 must stop at 0 rather than go to -493, both locally and on the
        // server.
        sync.changeGold(-1000, "test");
        assertEquals(0, user().getGold());
        await(() -> serverUser().get("gold").getAsInt() == 0);

        sync.changeName("小红");
        sync.changeAvatar("http://127.0.0.1/a.png");
        sync.changeComment("你好");
        sync.changeUnionId("u1");
        // The local record has to change before each change method returns, so it is read without
        // waiting.
        InfoBean stored = UserInfoDAO.getInstance(app()).getUserInfo();
        assertEquals("小红", stored.getNickName());
        assertEquals("http://127.0.0.1/a.png", stored.getAvatar());
        assertEquals("u1", stored.getUnionId());
        await(() -> serverUser().has("comment") && serverUser().get("comment").getAsString().equals("你好"));
        // The nickname is checked without waiting, so it must reach the server no later than the
        // comment that was awaited.
        assertEquals("小红", serverUser().get("nickName").getAsString());

        InfoBean meta = new InfoBean();
        meta.setNickName("小蓝");
        meta.setForbiddenRoles("MSG");
        sync.changeMetadata(meta);
        // Metadata changes apply forbidden roles to the stored user straight away.
        assertTrue(UserInfoDAO.getInstance(app()).getUserInfo().isForbidden("MSG"));

        sync.deleteLocalUser();
        assertNull(UserInfoDAO.getInstance(app()).getUserInfo());
    }

    @Test
    public void preProcessingTakesTheServerCopyOrTheStoredOne() throws Exception {
        Activity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        String device = user().getDeviceId();
        SyncDataService.getInstance().changeName("服务器名");
        await(() -> serverUser() != null && "服务器名".equals(serverUser().get("nickName").getAsString()));
        // This writes only the local record, so the server still holds "服务器名" and the next
        // preProcessing must replace "本地名" with it.
        SyncDataService.getInstance().updateUserInfoWithoutSync(app(), JsonUtils.GSON.fromJson(
                "{\"deviceId\":\"" + device + "\",\"nickName\":\"本地名\",\"gold\":77}", InfoBean.class));

        SyncDataService.getInstance().preProcessing(activity, device);
        await(() -> "服务器名".equals(UserInfoDAO.getInstance(app()).getUserInfo().getNickName()));

        // Port 1 on loopback makes the next sync fail. The failure must show the toast and keep
        // the stored name "本地名" and the gold of 77.
        System.setProperty("server.url", "http://127.0.0.1:1/");
        SyncDataService.getInstance().updateUserInfoWithoutSync(app(), JsonUtils.GSON.fromJson(
                "{\"deviceId\":\"" + device + "\",\"nickName\":\"本地名\",\"gold\":77}", InfoBean.class));
        SyncDataService.getInstance().destroy();
        SyncDataService.getInstance().preProcessing(activity, device);
        await(() -> "数据同步失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("本地名", user().getNickName());
        assertEquals(77, user().getGold());
    }

    @Test
    public void verifyUserRestoresOtherGamesAndSplitsTheGuessLevel() {
        // A guess level of 37 from the server must come out as level 4 with sublevel 7, and chain
        // level 0 as 1. The raw 37 must also be kept under the restore key in shared preferences,
        // and a nickname must be filled in.
        InfoBean info = JsonUtils.GSON.fromJson("{\"gameInfo\":{\"idiomChainLevel\":0,\"idiomGuessLevel\":37}}", InfoBean.class);
        SyncDataService.getInstance().verifyUser(app(), info, false);
        InfoBean stored = UserInfoDAO.getInstance(app()).getUserInfo();
        assertEquals(1, stored.getNormalChainLevel());
        assertEquals(4, stored.getGuessIdiomLevel());
        assertEquals(7, stored.getGuessIdiomSubLevel());
        assertTrue(stored.getNickName().length() > 0);
        assertEquals(37, (int) SharedPreferenceUtil.getValue(app(), GameRestoreUtil.KEY_IDIOM_GUESS_LEVEL, Integer.class, 0));

        // With no server info, the stored user must carry the 500 starting gold.
        SyncDataService.getInstance().verifyUser(app(), null, false);
        assertEquals(500, UserInfoDAO.getInstance(app()).getUserInfo().getGold());
    }
}
