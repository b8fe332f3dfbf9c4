package com.tortebex.util;

import java.util.Locale;

/**
 * Countdown text.
 */
public class TimeTools {

    /**
     * Formats a remaining time in milliseconds as "HH:mm:ss", e.g. 899000 gives "00:14:59".
     */
    public static String getCountTimeByLong(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }
}
