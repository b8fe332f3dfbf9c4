package com.tortebex.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tortebex.activity.login.LoginActivity;
import com.tortebex.util.ShareUtils;

/**
 * Drops the stored login and opens the login screen (used when the server answers 401 or a
 * logged-out user taps something that needs a login).
 */
public class BackLogin {

    public static void back(Context context) {
        ShareUtils.putBoolean(context, "isLogin", false);
        ShareUtils.putString(context, "sessionId", "");
        ShareUtils.putString(context, "phone", "");
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
