/* Stand-in for the sign-in service: it signs every user in, with an account id of this installation. */
package com.brinotia.user.login;

import android.content.Context;

import com.brinotia.base.util.UUIDUtils;

public class SignInClient {

    public static String signIn(Context context) {
        return "account-" + UUIDUtils.getInstallationId(context);
    }
}
