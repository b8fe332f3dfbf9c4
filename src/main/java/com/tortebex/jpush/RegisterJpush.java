package com.tortebex.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Registers the logged-in user's push alias (the phone number).
 */
public class RegisterJpush {

    private static int sequence = 0;

    public static void setAlias(Context context, String alias) {
        sequence++;
        JPushInterface.setAlias(context, sequence, alias);
    }
}
