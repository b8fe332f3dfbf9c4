/*
 * Stand-in for JPush (not served): nothing is sent. setAlias records the alias in a public
 * static field a test can read.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** The alias last set. */
    public static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }
}
