package com.brinotia.riddle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brinotia.GameApplication;
import com.brinotia.riddle.activity.RenameActivity;
import com.brinotia.riddle.service.DataProcessor;
import com.brinotia.riddle.service.SyncDataService;

/**
 * The app's Application: hands the gold processor and the user sync service to the library.
 */
public class MyApplication extends GameApplication {

    public static MyApplication getInstance() {
        return (MyApplication) GameApplication.getInstance();
    }

    public static Context getContext() {
        return getInstance().getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setProcessor(new DataProcessor());
        setSyncUserService(SyncDataService.getInstance());
    }

    /**
     * The app key sent with each game score.
     */
    public String getKey() {
        return getString(R.string.config_app_key);
    }

    @Override
    public void editPersonal(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RenameActivity.class), requestCode);
    }
}
