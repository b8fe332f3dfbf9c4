package com.tortebex.util;

/**
 * Double-click guard: a click less than 500 ms after the last accepted one counts as too fast.
 */
public class FastClickUtils {

    private static final long MIN_DELAY_TIME = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
