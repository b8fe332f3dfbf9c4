/*
 * Stand-in for the QQ SDK (not served): an error reported to an IUiListener. The stand-in never
 * reports one.
 */
package com.tencent.tauth;

public class UiError {
}
