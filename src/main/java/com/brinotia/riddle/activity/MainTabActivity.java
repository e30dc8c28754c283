/*
 * Hosts the app's main screen: a ViewPager of three or four tab fragments, where a boolean
 * resource decides whether the circle tab exists, plus click handlers that open the game, reading,
 * timeline and account screens. onCreate must build the tab arrays and adapter in initFragmentList
 * before initViews attaches the adapter to the pager. Tab clicks and page swipes both lead into
 * updateSelection, which keeps the pager page and the highlighted tab view in step. Each resume
 * fetches new notification events, stores them, applies gold rewards and message bans to the local
 * user info and refreshes the Mine tab's message count. Screens that need a login go through
 * checkLackLogin, and returning from login refreshes the Mine tab.
 */
package com.brinotia.riddle.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.brinotia.GameApplication;
import com.brinotia.base.activity.FeedbackActivity;
import com.brinotia.base.api.AiwordCallback;
import com.brinotia.base.component.ShareDialog;
import com.brinotia.base.fragment.BaseTabFragment;
import com.brinotia.base.fragment.ViewPagerFragmentAdapter;
import com.brinotia.base.model.BaseResponse;
import com.brinotia.base.player.BgMusicPlayUtil;
import com.brinotia.base.util.MarketUtils;
import com.brinotia.base.util.StatusBarUtil;
import com.brinotia.base.util.StringUtil;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.game.common.activity.MakeMoneyActivity;
import com.brinotia.game.common.activity.RankActivity;
import com.brinotia.game.ogidiomguess.activity.GuessIdiomLevelActivity;
import com.brinotia.game.ogidiomppp.activity.IdiomPPPLevelActivity;
import com.brinotia.game.ogpoemxxx.activity.PoemxxxMainLevelActivity;
import com.brinotia.game.ogriddle.activity.IdiomRiddleLevelActivity;
import com.brinotia.game.ogspecial.activity.SpecialLevelActivity;
import com.brinotia.notification.activity.TimelineEscalationListActivity;
import com.brinotia.notification.activity.TimelineNotificationListActivity;
import com.brinotia.notification.db.NotificationEventDAO;
import com.brinotia.notification.model.NotificationEvent;
import com.brinotia.read.activity.FavedIdiomListActivity;
import com.brinotia.read.activity.FavedPoemListActivity;
import com.brinotia.read.activity.IdiomCategoryListActivity;
import com.brinotia.read.activity.PoemCategoryListActivity;
import com.brinotia.read.activity.ReadListActivity;
import com.brinotia.riddle.R;
import com.brinotia.riddle.fragment.CategoryFragment;
import com.brinotia.riddle.fragment.MainFragment;
import com.brinotia.riddle.fragment.MineFragment;
import com.brinotia.riddle.model.InfoBean;
import com.brinotia.riddle.service.SyncDataService;
import com.brinotia.timeline.activity.TimelineMessageAlbumSelectionActivity;
import com.brinotia.timeline.activity.TimelineMessageSearchByFavoriteActivity;
import com.brinotia.timeline.activity.TimelineMessageSearchByUserActivity;
import com.brinotia.timeline.api.TimelineInterface;
import com.brinotia.timeline.api.TimelineUtils;
import com.brinotia.timeline.fragment.TimelineFragment;
import com.brinotia.user.activity.TimelineUserDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MainTabActivity extends MyBaseActivity {

    public static final int REQUEST_LOGIN_CODE = 1001; // 请求码，用来验证是否登录。

    ViewPager mViewPager; //主界面，底部 tab键 切换界面
    ViewPagerFragmentAdapter mViewPagerFragmentAdapter;//简单的Fragment 管理器
    /**
     * Holds the same fragments as tabFragments, in tab order; the adapter pages over this list and
     * updateSelection indexes it by tab position.
     */
    List<BaseTabFragment> mFragmentList = new ArrayList<>();
    private LinearLayout[] llTabs; // 上边tab选项卡的 linelayout
    private BaseTabFragment[] tabFragments; // 上边 存放fragment布局
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none is
     * pending, so the first press only shows the hint.
     */
    long currentTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragmentList();
        initViews();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main_tab;
    }

    /**
     * Builds parallel arrays where llTabs[i] is the tab view for page tabFragments[i]: with the
     * circle tab on, the order is main, find, circle, mine, and otherwise it is main, find, mine.
     * Must run after the content view is set, since it looks up tab views, and before initViews,
     * which hands the adapter created here to the pager.
     */
    public void initFragmentList() {
        final boolean enableCircle = getResources().getBoolean(R.bool.default_enable_circle);
        if (enableCircle) {
            llTabs = new LinearLayout[4];
            tabFragments = new BaseTabFragment[4];
            llTabs[0] = findViewById(R.id.ll_main);
            llTabs[1] = findViewById(R.id.ll_find);
            llTabs[2] = findViewById(R.id.ll_circle);
            llTabs[3] = findViewById(R.id.ll_mine);
        } else {
            llTabs = new LinearLayout[3];
            tabFragments = new BaseTabFragment[3];
            llTabs[0] = findViewById(R.id.ll_main);
            llTabs[1] = findViewById(R.id.ll_find);
            llTabs[2] = findViewById(R.id.ll_mine);
        }
        if (!enableCircle) {
            // The circle tab view is in the layout either way, so it is hidden when the feature is
            // off instead of staying visible with no page behind it.
            changeVisibility(R.id.ll_circle, View.GONE);
        }
        for (int i = 0; i < llTabs.length; i++) {
            // Copied into a final local so each click listener captures its own index and not the
            // loop variable.
            final int position = i;
            llTabs[i].setOnClickListener(v -> updateSelection(position));
        }

        tabFragments[0] = new MainFragment();
        tabFragments[1] = new CategoryFragment();
        // A length of 4 means the circle tab is on, so the timeline fragment takes slot 2 and the
        // mine fragment moves to slot 3, matching the llTabs order.
        if (tabFragments.length > 3) {
            tabFragments[2] = new TimelineFragment();
            tabFragments[3] = new MineFragment();
        } else {
            tabFragments[2] = new MineFragment();
        }
        for (BaseTabFragment item : tabFragments) {
            mFragmentList.add(item);
        }
        mViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mFragmentList);
    }


    public void initViews() {
        mViewPager = findViewById(R.id.ViewPagerLayout);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setAdapter(mViewPagerFragmentAdapter);
        // A limit of 3 pages on each side keeps every fragment alive with either three or four
        // tabs, so switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        // The starting tab comes from the "param_1" extra and defaults to the first tab; it must
        // be below the tab count, since updateSelection indexes the fragment list with it.
        int currentIndex = getIntent().getIntExtra("param_1", 0);
        mViewPager.setCurrentItem(currentIndex);
        // Also called directly so the highlighted tab view and readyToShow are set for the
        // starting page without waiting on the listener.
        updateSelection(currentIndex);
    }

    // 更新当前顶部选项卡的选中状态
    private void updateSelection(final int position) {
        // Reached from both a tab click and the pager's onPageSelected. A click moves the pager,
        // which can report the change and call back in with the same position, so readyToShow may
        // run more than once per switch. The loop then marks only the tab whose index equals
        // position as selected.
        mFragmentList.get(position).readyToShow();
        mViewPager.setCurrentItem(position);
        for (int i = 0; i < llTabs.length; i++) {
            llTabs[i].setSelected(position == i);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume so events that arrived while another screen was in front are picked
        // up on return.
        requestMessageCount();
    }

    private void requestMessageCount() {
        InfoBean infoBean = SyncDataService.getInstance().getInfoBean(this.getApplicationContext());
        // Sends the device id and the largest search time held in the local event store, so the
        // query is anchored to what was saved last.
        TimelineUtils.buildTimelineServer()
                .create(TimelineInterface.class)
                .fetchLatestEvent(infoBean.getDeviceId(), NotificationEventDAO.getInstance(
                        getApplicationContext()).findMaxSearchTime())
                .enqueue(new AiwordCallback<BaseResponse<List<NotificationEvent>>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<NotificationEvent>> response) {
                        // Events are saved before they are applied, and only the success path is
                        // handled here; the Mine count refresh comes after both.
                        NotificationEventDAO.getInstance(MainTabActivity.this.getApplicationContext())
                                .saveNotificationList(response.getResult());
                        processNotification(response.getResult());
                        // 每次刷新事件事件就重置消息数量
                        for (BaseTabFragment baseFragment : tabFragments) {
                            // Only the Mine tab shows a message count, so it is the only fragment
                            // refreshed; the loop finds it in whichever slot it sits.
                            if (baseFragment instanceof MineFragment) {
                                final MineFragment fragment = (MineFragment) baseFragment;
                                fragment.refreshMessageCount();
                            }
                        }
                    }
                });
    }

    /**
     * Applies each event's effect to local user state, chosen by its type string; types other than
     * the three below are ignored. Every event needs a non-null type, since a switch on a null
     * String throws NullPointerException.
     */
    private void processNotification(List<NotificationEvent> result) {

        // 先将黑名单的处理结果
        for (final NotificationEvent event : result) {
            switch (event.getNotificationType()) {
                case "REWARD_GOLD": {
                    NotificationEvent.RewardModel reward = event.getReward();
                    if (reward != null) {
                        // The reward amount is passed straight to changeGold; an event without a
                        // reward changes nothing.
                        SyncDataService.getInstance().changeGold(reward.getAmount());
                    }
                    break;
                }
                case "MSG_ALLOW": {
                    InfoBean infoBean = SyncDataService.getInstance().getInfoBean(this.getApplicationContext());
                    // Lifts a message ban: replace removes every "MSG" substring, so forbidden
                    // roles "MSGPOST" become "POST", and the user info is saved only when a ban
                    // was present.
                    if (infoBean.isForbidden("MSG")) {
                        final String originRoles = infoBean.getForbiddenRoles();
                        final String newRoles = originRoles.replace("MSG", "");
                        infoBean.setForbiddenRoles(newRoles);
                        SyncDataService.getInstance().updateUserInfo(getApplicationContext(), infoBean);
                    }
                }
                break;
                case "MSG_FORBIDDEN": {
                    InfoBean infoBean = SyncDataService.getInstance().getInfoBean(this.getApplicationContext());
                    // Adds a message ban by putting "MSG" in front of the existing roles, so
                    // "POST" becomes "MSGPOST", or the roles become just "MSG" when there were
                    // none; the updated user info is then saved.
                    String newRoles = "MSG";
                    if (!StringUtil.isEmpty(infoBean.getForbiddenRoles())) {
                        newRoles += infoBean.getForbiddenRoles();
                    }

                    infoBean.setForbiddenRoles(newRoles);
                    SyncDataService.getInstance().updateUserInfo(getApplicationContext(), infoBean);
                    break;
                }
            }
        }
    }

    @Override
    protected void initTheme() {
        // The translucent status flag is applied only from KitKat on; older devices skip it and go
        // straight to the status bar utility calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTransparentWithoutRoot(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms exit. A press at 10000 ms shows the hint and records
            // the time; a second press at 11500 ms gives 1500, which is not above 2000, so the app
            // exits, while one at 12500 ms would show the hint again. Returning true consumes the
            // first press so the activity is not finished.
            if (System.currentTimeMillis() - currentTime > 2000) {
                ToastUtil.showSystemLongToast(this.getApplicationContext(), "连续点击两次退出");
                currentTime = System.currentTimeMillis();
                return true;
            } else {
                // The background music player and its service are torn down before System.exit
                // ends the process, since no later lifecycle callback will run.
                BgMusicPlayUtil.destoryPlayer(activity);
                BgMusicPlayUtil.destoryPlayServer(activity);
                currentTime = 0;

                System.exit(0);
            }
        }

        // Other keys, and back events that are not ACTION_DOWN, keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true after starting the login screen for a result, so callers can just return; that
     * result comes back to onActivityResult under REQUEST_LOGIN_CODE.
     */
    private boolean checkLackLogin() {
        InfoBean infoBean = SyncDataService.getInstance().getInfoBean(this.getApplicationContext());
        if (!infoBean.isLoggin()) {
            Intent loginActivity = new Intent(this, LoginActivity.class);
            startActivityForResult(loginActivity, REQUEST_LOGIN_CODE);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result under this code refreshes the Mine tab's user, whatever resultCode is;
        // editPersonal uses the same code, so coming back from profile editing refreshes it too.
        if (requestCode == REQUEST_LOGIN_CODE) {
            for (BaseTabFragment fragment : tabFragments) {
                if (fragment instanceof MineFragment) {
                    ((MineFragment) fragment).refreshUser();
                }
            }

        }

    }

    /**
     * The public methods below that take a View match the android:onClick handler signature; most
     * open one screen through startToActivity.
     */
    public void showMainRank(View v) {
        startToActivity(RankActivity.class);
    }

    public void showRiddle(View v) {
        startToActivity(IdiomRiddleLevelActivity.class);
    }

    public void showMoney(View v) {
        startToActivity(MakeMoneyActivity.class);
    }

    public void showRead(View v) {
        startToActivity(ReadListActivity.class);
    }

    public void showMainXxx(View v) {
        startToActivity(PoemxxxMainLevelActivity.class);
    }

    public void showMainIdiomGuess(View v) {
        startToActivity(GuessIdiomLevelActivity.class);
    }

    public void showMainIdiomppp(View v) {
        startToActivity(IdiomPPPLevelActivity.class);
    }

    public void showRecommendPoem(View v) {
        // The recommended-poem action belongs to the main fragment, so the click is forwarded to
        // whichever tab slot holds it.
        for (BaseTabFragment fragment : tabFragments) {
            if (fragment instanceof MainFragment) {
                final MainFragment mainFragment = (MainFragment) fragment;
                mainFragment.showRecommendPoem(v);
            }
        }
    }

    public void showSpecial(View v) {
        startToActivity(SpecialLevelActivity.class);
    }

    public void showMainMore(View v) {
        startToActivity(MoreGameActivity.class);
    }

    public void showPoem(View v) {
        startToActivity(PoemCategoryListActivity.class);
    }

    public void showIdiom(View v) {
        startToActivity(IdiomCategoryListActivity.class);
    }

    public void showPersonal(View v) {
        // Login comes first; when logged in, the user's own detail screen opens with the device id
        // as "param_1".
        if (checkLackLogin()) return;
        InfoBean infoBean = SyncDataService.getInstance().getInfoBean(this.getApplicationContext());
        Intent mIntent = new Intent(activity, TimelineUserDetailActivity.class);
        mIntent.putExtra("param_1", infoBean.getDeviceId());
        activity.startActivity(mIntent);
    }

    public void editPersonal(View v) {
        if (checkLackLogin()) return;
        GameApplication.getInstance().editPersonal(this, REQUEST_LOGIN_CODE);
    }

    public void showSetting(View v) {
        startToActivity(SettingActivity.class);
    }

    public void showMyCircle(View v) {
        if (checkLackLogin()) return;
        InfoBean infoBean = SyncDataService.getInstance().getInfoBean(this.getApplicationContext());
        // Opens the timeline filtered to the current user, passing the device id as "param_1" and
        // the nickname as "param_2".
        Intent mIntent = new Intent(this, TimelineMessageSearchByUserActivity.class);
        mIntent.putExtra("param_1", infoBean.getDeviceId());
        mIntent.putExtra("param_2", infoBean.getNickName());
        startActivity(mIntent);
    }

    public void showMyAlbum(View v) {
        if (checkLackLogin()) return;
        startToActivity(TimelineMessageAlbumSelectionActivity.class);
    }

    public void showMyFavorite(View v) {
        if (checkLackLogin()) return;
        startToActivity(TimelineMessageSearchByFavoriteActivity.class);
    }

    public void showFeedback(View v) {
        startToActivity(FeedbackActivity.class);
    }

    public void showAboutus(View v) {
        startToActivity(AboutUsActivity.class);
    }

    /**
     * Opens the market entry for this app's own package name.
     */
    public void showLike(View v) {
        MarketUtils.showMarket(this, getPackageName());
    }

    public void shareApp(View v) {
        // 分享给朋友
        new ShareDialog(this).show();
    }

    public void showAdminMessage(View v) {
        startToActivity(TimelineEscalationListActivity.class);
    }

    public void showTimelineNotification(View v) {//跳转至消息列表
        if (checkLackLogin()) return;
        startToActivity(TimelineNotificationListActivity.class);
    }

    public void showFavPoem(View v) {
        startToActivity(FavedPoemListActivity.class);
    }

    public void showFavIdiom(View v) {
        startToActivity(FavedIdiomListActivity.class);
    }

}
