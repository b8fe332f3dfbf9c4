/*
 * Stand-in for JVerification (not served): the answer to JVerificationInterface.preLogin
 * (7000 = success, anything else a failure).
 */
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {

    void onResult(int code, String content);
}
