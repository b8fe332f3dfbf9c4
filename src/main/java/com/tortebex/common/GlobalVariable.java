package com.tortebex.common;

import com.tortebex.bean.BannerBean;

import java.util.List;

/**
 * Process-wide state shared between screens.
 */
public class GlobalVariable {

    /**
     * Bottom tab shown in MainActivity (0 shop, 1 AI, 2 refuel, 3 讲解, 4 my).
     */
    public static int tabIndex = 2;

    /**
     * Banners loaded by the refuel tab, reused by the shop tab.
     */
    public static List<BannerBean> bannerList;

    /**
     * Becomes 1 once the startup advert has been shown in this process.
     */
    public static int isStart = 0;

    /**
     * Last location fix, as text.
     */
    public static String lat = "";
    public static String lng = "";

    /**
     * Oil number chosen in the refuel tab's filter.
     */
    public static String oilNo = "92";

    /**
     * Shop order being paid.
     */
    public static Long orderId;

    /**
     * Screen that started a WeChat payment and waits for its result.
     */
    public static String pageActivity = "";

    /**
     * Kind of the WeChat payment under way (2 = shop order).
     */
    public static int recharge = 0;

    /**
     * Set once a gas order's pay page has been left, so the station screen moves on to the order.
     */
    public static boolean isSkipPay = false;
}
