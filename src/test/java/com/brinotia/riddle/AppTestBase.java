/*
 * Resets shared state before each Robolectric test. The test server is started once, server.url
 * points at it, and the sync service and two DAO singletons are cleared so each test begins with a
 * new user. Helpers return the application, the current InfoBean, the next started activity and a
 * TextView's text.
 */
package com.brinotia.riddle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brinotia.notification.db.NotificationEventDAO;
import com.brinotia.riddle.database.UserInfoDAO;
import com.brinotia.riddle.model.InfoBean;
import com.brinotia.riddle.service.SyncDataService;
import com.brinotia.stub.StandInServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Runs each test on a fresh app with the stand-in server up; the app's singletons start empty.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StandInServer server;

    @Before
    public void freshApp() throws Exception {
        // server is static, so one instance is started and then reused by every later test in the
        // same JVM.
        if (server == null) {
            server = new StandInServer(0);
        }
        System.setProperty("server.url", server.url());
        SyncDataService.getInstance().destroy();
        // Each DAO's private static instance field is set to null by reflection, so no object
        // cached by an earlier test survives.
        for (Class<?> type : new Class<?>[]{UserInfoDAO.class, NotificationEventDAO.class}) {
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    protected static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    protected static InfoBean user() {
        return SyncDataService.getInstance().getInfoBean(app());
    }

    /**
     * Runs the main looper until the condition holds, for at most 5 s.
     */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds with 20 ms sleeps make the 5 s limit; the looper idles before each check so
        // posted work can run first.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
