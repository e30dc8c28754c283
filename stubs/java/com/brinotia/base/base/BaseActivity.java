/* Stand-in for the maker's library: the base of every screen. */
package com.brinotia.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brinotia.base.R;

public abstract class BaseActivity extends FragmentActivity {

    protected Activity activity;

    protected Context context;

    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        initTheme();
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getContentView());
    }

    protected abstract int getContentView();

    protected void initTheme() {
    }

    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Shows the text in the header of the library's layout, when the screen has one.
     */
    public void setHeaderText(String text) {
        TextView header = findViewById(R.id.tv_header);
        if (header != null) {
            header.setText(text);
        }
        setTitle(text);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public void changeVisibility(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void startToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void handleMsg(Message msg) {
    }

    public String getStringResource(int id) {
        return getString(id);
    }
}
