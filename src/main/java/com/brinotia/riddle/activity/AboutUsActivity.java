/*
 * Fills the about screen once the base activity has applied the layout from getContentView: a
 * fixed header, the app name resource and the installed versionName read from PackageManager,
 * without full screen.
 */
package com.brinotia.riddle.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.brinotia.riddle.R;

/**
 * Shows the app's name and version.
 */
public class AboutUsActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderText("关于我们");
        ((TextView) findView(R.id.tv_app_name)).setText(R.string.app_name);
        // On NameNotFoundException only the stack trace is printed, so the version view keeps the
        // text the layout gave it.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findView(R.id.tv_version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
