/* Starts the app on its host here: Robolectric stands in for the Android device. It starts the
 * stand-in server, lets Robolectric create MyApplication and the manifest's launcher activity, and
 * prints what the home screen shows. The README gives the command. */
package com.brinotia.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(0);
        System.setProperty("server.url", server.url());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        for (int i = 0; i < 100 && server.calls.get("/poem/recommend") == null; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + context.getApplicationInfo().loadLabel(context.getPackageManager())
                + " (" + context.getApplicationContext().getClass().getSimpleName() + ", "
                + launcher.getSimpleName() + "), stand-in server at " + server.url());
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewPager pager = findPager(content);
        View page = pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        }
        System.out.println("-- page " + pager.getCurrentItem() + " of " + pager.getAdapter().getCount());
        print(page, "  ");
        System.out.println("-- tabs");
        print((View) pager.getParent(), "  ", pager);
        server.stop();
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void print(View view, String indent, View... skip) {
        if (view.getVisibility() != View.VISIBLE || (skip.length > 0 && view == skip[0])) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String selected = view.getParent() instanceof View && ((View) view.getParent()).isSelected() ? "  [selected]" : "";
            System.out.println(indent + "[" + view.getClass().getSimpleName() + "] "
                    + ((TextView) view).getText().toString().replace("\n", "\n" + indent + "    ") + selected);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent, skip);
            }
        }
    }
}
