/*
 * Stand-in for the QQ SDK (not served): receives the outcome of a QQ call.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
