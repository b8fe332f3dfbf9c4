/*
 * Stand-in for the QQ SDK (not served): QQ is not available here, so login answers onCancel() at
 * once and starts nothing; a token and open id given are accepted and unused.
 * onActivityResultData handles no result.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onCancel();
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public void setOpenId(String openId) {
    }

    public QQToken getQQToken() {
        return token;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
