/* Stand-in for the maker's library: the background music service; it stands in for the audio device and keeps whether music plays. */
package com.brinotia.base.player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PlayerService extends Service {

    public static final String ACTION_PLAY = "com.brinotia.base.player.PLAY";

    static boolean playing;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_PLAY.equals(intent.getAction())) {
            playing = true;
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        playing = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
