/*
 * Checks how the main tab screen starts up. It covers the four pages in the pager and the tab
 * strip following both clicks and page changes, and the first-run user: 500 gold, a nickname from
 * the bundled name table, and a device id, all kept across a restart. It also covers the start tab
 * chosen by an intent extra and the exit on a second back press. names() reads the name table
 * straight from the database so that generated names can be checked against it.
 */
package com.brinotia.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.brinotia.riddle.activity.MainTabActivity;
import com.brinotia.riddle.database.NameDao;
import com.brinotia.riddle.model.InfoBean;
import com.brinotia.riddle.service.SyncDataService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.HashSet;
import java.util.Set;

public class StartTest extends AppTestBase {

    private static Set<String> names() {
        Set<String> names = new HashSet<>();
        // Every row of nameLib is collected into a set, so duplicate names count once;
        // try-with-resources closes the cursor.
        try (Cursor c = NameDao.openDatabase(app()).rawQuery("select name from nameLib", null)) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        return names;
    }

    private static void assertSelected(MainTabActivity activity, int tab) {
        // The tab views are in page order (main, find, circle, mine = 0..3), and only the one at
        // the pager's current index may be selected.
        int[] tabs = {R.id.ll_main, R.id.ll_find, R.id.ll_circle, R.id.ll_mine};
        assertEquals(tab, ((ViewPager) activity.findViewById(R.id.ViewPagerLayout)).getCurrentItem());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(i == tab, activity.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void startShowsFourTabsStoresTheUserAndKeepsIt() {
        ActivityController<MainTabActivity> start = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity activity = start.get();
        ViewPager pager = activity.findViewById(R.id.ViewPagerLayout);
        assertEquals(4, pager.getAdapter().getCount());
        assertSelected(activity, 0);
        // A tab click and a direct pager change must both move the selection.
        activity.findViewById(R.id.ll_mine).performClick();
        assertSelected(activity, 3);
        pager.setCurrentItem(1);
        assertSelected(activity, 1);

        InfoBean first = user();
        assertEquals(500, first.getGold());
        assertTrue(names().contains(first.getNickName()));
        assertNotNull(first.getDeviceId());

        // The first activity and the sync service are torn down before the second start, and the
        // nickname and device id must still match afterwards.
        start.pause().stop().destroy();
        SyncDataService.getInstance().destroy();
        Robolectric.buildActivity(MainTabActivity.class).setup();
        assertEquals(first.getNickName(), user().getNickName());
        assertEquals(first.getDeviceId(), user().getDeviceId());
    }

    @Test
    public void extraPicksTheFirstTab() {
        // The extra param_1 = 2 must open the circle tab first.
        Intent intent = new Intent(app(), MainTabActivity.class).putExtra("param_1", 2);
        assertSelected(Robolectric.buildActivity(MainTabActivity.class, intent).setup().get(), 2);
    }

    @Test
    public void randomNameComesFromTheNameLibrary() {
        assertTrue(names().size() > 20);
        assertTrue(names().contains(NameDao.getRandomName(app())));
    }

    @Test
    public void backTwiceWithinTwoSecondsEndsTheApp() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed, shows the "press twice" toast, and leaves the activity
        // running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("连续点击两次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // The second press calls System.exit. A security manager whose checkExit throws turns that
        // into an exception the test can catch, with the status in the message. checkPermission is
        // left empty so that no other permission check fails while the manager is installed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second back did not end the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is put back even when the assertions fail, so other tests run
            // without this one.
            System.setSecurityManager(before);
        }
    }
}
