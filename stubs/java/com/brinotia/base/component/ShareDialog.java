/* Stand-in for the maker's library: shares a title and a text through the system's share sheet. */
package com.brinotia.base.component;

import android.app.Activity;
import android.content.Intent;

public class ShareDialog {

    private final Activity activity;

    private final String title;

    private final String content;

    public ShareDialog(Activity activity) {
        this(activity, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString(),
                "market://details?id=" + activity.getPackageName());
    }

    public ShareDialog(Activity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    public void show() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(Intent.createChooser(send, title));
    }
}
