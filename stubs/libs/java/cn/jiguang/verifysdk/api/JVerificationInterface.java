/*
 * Stand-in for JVerification one-tap login (not served): nothing is available here. Each call
 * answers a failure later on the main looper, never from inside the call: init answers 8004 on
 * the next loop turn, preLogin answers 7001 once its timeout has passed (MyApplication retries a
 * failed preLogin at once, so an earlier answer would make it spin).
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    /** Failure code of init (8000 would be success). */
    private static final int INIT_NOT_AVAILABLE = 8004;
    /** Failure code of preLogin (7000 would be success). */
    private static final int PRE_LOGIN_NOT_AVAILABLE = 7001;

    public static void setDebugMode(boolean enable) {
    }

    public static void init(Context context, final RequestCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(INIT_NOT_AVAILABLE, "one-tap login is not available");
            }
        });
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onResult(PRE_LOGIN_NOT_AVAILABLE, "pre-login is not available");
            }
        }, timeout);
    }
}
