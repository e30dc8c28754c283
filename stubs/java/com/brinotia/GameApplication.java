/* Stand-in for the maker's library: its Application, which keeps what the app registers. */
package com.brinotia;

import android.app.Activity;
import android.app.Application;

import com.brinotia.base.interfaces.BaseProcessor;
import com.brinotia.user.listener.SyncUserService;

public abstract class GameApplication extends Application {

    private static GameApplication instance;

    private BaseProcessor processor;

    private SyncUserService syncUserService;

    public static GameApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public BaseProcessor getProcessor() {
        return processor;
    }

    public void setProcessor(BaseProcessor processor) {
        this.processor = processor;
    }

    public SyncUserService getSyncUserService() {
        return syncUserService;
    }

    public void setSyncUserService(SyncUserService syncUserService) {
        this.syncUserService = syncUserService;
    }

    /**
     * Opens the app's own screen for editing the user, answering with requestCode.
     */
    public abstract void editPersonal(Activity activity, int requestCode);
}
