/*
 * Mutable static settings: third-party app ids and keys, server and STS addresses, a Bugly debug
 * flag, and window and status bar sizes. None are final, so any code can change them at runtime;
 * SXTNApp reads the WeChat id, STS address and Bugly values.
 */
package com.elbetix.sxtn.common.constants;

public class Constants {
    /* 微信appid */
    public static String WX_APPID = "";
    /* QQ应用id**/
    public static String QQ_APPID = "";

    /* 服务器的地址 */
    public static String DEFAULT_HTTP_SERVER_URL = "";
    /* sts服务器地址 */
    public static String STS_SERVER_URL = "";

    /* 友盟AppKey */
    public static String UMENG_APPKEY = "";
    /* 友盟Channel */
    public static String UMENG_CHANNEL = "";

    /* BUGLY ID*/
    public static String BUGLY_APPID = "";

    /* BUGLY DEBUG FLAG */
    public static boolean BUGLY_DEBUG = false;

    //窗体宽度
    public static int WINDOW_WIDTH = 0;
    //窗体高度
    public static int WINDOW_HEIGHT = 0;


    public static int STATUS_BAR_HEIGHT = 0;
}
