/*
 * Turns epoch milliseconds into text in the device's default time zone.
 */
package com.tortebex.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats millisecond timestamps.
 */
public class DateUtil {

    /**
     * Formats as "yyyy-MM-dd HH:mm".
     */
    public static String getDateToString(long milliseconds) {
        return getDateToString(milliseconds, "yyyy-MM-dd HH:mm");
    }

    public static String getDateToString(long milliseconds, String pattern) {
        // A new formatter each call, because a SimpleDateFormat must not be used by several
        // threads at once.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milliseconds));
    }
}
