package com.tortebex.common;

/**
 * App-wide constants. The server address comes from the system property "tortebex.baseUrl" and
 * defaults to a server on this machine.
 */
public class Constant {

    /**
     * Base address of the app's server, ending with "/".
     */
    public static final String baseUrl = System.getProperty("tortebex.baseUrl", "http://127.0.0.1:8080/");

    /**
     * Prefix for the relative image paths the server hands out (banner data URLs).
     */
    public static final String imgUrl = baseUrl;

    /**
     * WeChat app id; the pay screens replace it with the one the server returns.
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
}
