/*
 * Drives the mine tab, sign-in and rename screens through Robolectric. While signed out, every
 * personal entry routes to LoginActivity; after LoginActivity.login stores a unionId, the same
 * entries open their real screens with the user's device id or nickname as extras. The rename test
 * walks RenameActivity through its refusals, a no-network attempt and a stored name. User state is
 * read back through user(), so the assertions check the stored InfoBean and not only the screen.
 */
package com.brinotia.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brinotia.notification.activity.TimelineNotificationListActivity;
import com.brinotia.riddle.activity.LoginActivity;
import com.brinotia.riddle.activity.MainTabActivity;
import com.brinotia.riddle.activity.RenameActivity;
import com.brinotia.timeline.activity.TimelineMessageAlbumSelectionActivity;
import com.brinotia.timeline.activity.TimelineMessageSearchByFavoriteActivity;
import com.brinotia.timeline.activity.TimelineMessageSearchByUserActivity;
import com.brinotia.user.activity.TimelineUserDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

public class MineSignInTest extends AppTestBase {

    /**
     * Calls the handler with a null view and returns the class of the activity it started; next
     * removes that intent, so each call sees only its own.
     */
    private static String opened(Activity activity, Consumer<View> click) {
        click.accept(null);
        return next(activity).getComponent().getClassName();
    }

    @Test
    public void mineShowsTheUserAndReloadsAfterALoginResult() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // A new user shows the default avatar, and the message count badge is hidden.
        assertEquals(user().getNickName(), text(main, R.id.tv_user_nickname));
        ImageView avatar = main.findViewById(R.id.iv_user_avatar);
        assertEquals(R.drawable.icon_head_default4, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, main.findViewById(R.id.tv_message_amount).getVisibility());

        // The nickname changes only in the stored bean; onActivityResult with the login request
        // code, even when cancelled, must redraw it.
        user().setNickName("新名字");
        main.onActivityResult(MainTabActivity.REQUEST_LOGIN_CODE, Activity.RESULT_CANCELED, null);
        assertEquals("新名字", text(main, R.id.tv_user_nickname));
    }

    @Test
    public void signedOutScreensAskForSignInAndOpenAfterIt() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        String login = LoginActivity.class.getName();
        // While signed out, each of these six entries opens LoginActivity instead of its target.
        assertEquals(login, opened(main, main::showPersonal));
        assertEquals(login, opened(main, main::editPersonal));
        assertEquals(login, opened(main, main::showMyCircle));
        assertEquals(login, opened(main, main::showMyAlbum));
        assertEquals(login, opened(main, main::showMyFavorite));
        assertEquals(login, opened(main, main::showTimelineNotification));
        assertFalse(user().isLoggin());

        // A separate LoginActivity is built; login(null) stores the unionId, so isLoggin becomes
        // true for the shared user.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        loginActivity.login(null);
        assertEquals(Activity.RESULT_OK, shadowOf(loginActivity).getResultCode());
        assertTrue(loginActivity.isFinishing());
        assertTrue(user().isLoggin());

        main.showPersonal(null);
        Intent personal = next(main);
        assertEquals(TimelineUserDetailActivity.class.getName(), personal.getComponent().getClassName());
        // The personal screen gets the deviceId as param_1 and the circle screen the nickname as
        // param_2.
        assertEquals(user().getDeviceId(), personal.getStringExtra("param_1"));
        main.showMyCircle(null);
        Intent circle = next(main);
        assertEquals(TimelineMessageSearchByUserActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals(user().getNickName(), circle.getStringExtra("param_2"));
        assertEquals(TimelineMessageAlbumSelectionActivity.class.getName(), opened(main, main::showMyAlbum));
        assertEquals(TimelineMessageSearchByFavoriteActivity.class.getName(), opened(main, main::showMyFavorite));
        assertEquals(TimelineNotificationListActivity.class.getName(), opened(main, main::showTimelineNotification));
        // editPersonal starts RenameActivity for a result, so it is read from the for-result queue
        // and not through next().
        main.editPersonal(null);
        assertEquals(RenameActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void renameRefusesBadNamesAndStoresAGoodOne() {
        RenameActivity rename = Robolectric.buildActivity(RenameActivity.class).setup().get();
        EditText name = rename.findViewById(R.id.et_name);
        String old = user().getNickName();
        assertEquals(old, name.getText().toString());
        // Each pair is an input and its expected toast: blank, six characters against a
        // five-character limit, the unchanged name, and a name holding a surrogate pair; none may
        // change the stored nickname.
        String[][] refused = {{"  ", "名称不能为空"}, {"一二三四五六", "名称不能超过5个字"}, {old, "名称没有变化"}, {"小明\uD83D\uDE00", "名称不能含有表情"}};
        for (String[] bad : refused) {
            name.setText(bad[0]);
            rename.submitRename(null);
            assertEquals(bad[1], ShadowToast.getTextOfLatestToast());
            assertEquals(old, user().getNickName());
        }
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the rename stops at the network toast before anything is stored.
        shadowOf(cm).setActiveNetworkInfo(null);
        name.setText("小明");
        rename.submitRename(null);
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(old, user().getNickName());

        // With the network restored the same text is accepted, the rename count becomes 1, and a
        // newly built main tab shows the new name.
        shadowOf(cm).setActiveNetworkInfo(network);
        rename.submitRename(null);
        assertEquals("改名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明", user().getNickName());
        assertEquals(1, user().getRename());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertEquals("小明", text(main, R.id.tv_user_nickname));
    }
}
