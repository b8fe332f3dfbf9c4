/*
 * Stand-in for the QQ SDK (not served): the session a Tencent instance hands to UserInfo.
 */
package com.tencent.connect.auth;

public class QQToken {
}
