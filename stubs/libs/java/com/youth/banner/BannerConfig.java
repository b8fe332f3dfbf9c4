/*
 * Stand-in for Banner 1.4.x (not served): the style and gravity constants the app passes to
 * Banner.setBannerStyle / setIndicatorGravity.
 */
package com.youth.banner;

public class BannerConfig {

    /** Indicator style: a row of dots. */
    public static final int CIRCLE_INDICATOR = 1;

    /** Indicator gravity: at the right edge. */
    public static final int RIGHT = 7;
}
