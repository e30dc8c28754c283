/*
 * Signs the user in from a click handler: login asks SignInClient for an account id, passes it to
 * the sync service as the new unionId, then returns RESULT_OK and closes the screen.
 */
package com.brinotia.riddle.activity;

import android.os.Bundle;
import android.view.View;

import com.brinotia.GameApplication;
import com.brinotia.riddle.R;
import com.brinotia.user.login.SignInClient;

/**
 * Signs the user in; the account id becomes the user's unionId, which makes isLoggin() true.
 */
public class LoginActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderText("登录");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    public void login(View v) {
        // signIn returns its id directly and is called on the click's thread with the activity's
        // context.
        String accountId = SignInClient.signIn(context);
        GameApplication.getInstance().getSyncUserService().changeUnionId(accountId);
        setResult(RESULT_OK);
        finish();
    }
}
