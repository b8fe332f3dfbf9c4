/*
 * Stand-in for the QQ SDK (not served): the request codes of the QQ login screens.
 */
package com.tencent.connect.common;

public class Constants {

    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_APPBAR = 10100;
}
