package org.cocos2dx.javascript;

/**
 * The game's ids and keys for TalkingData, the ad mediation and the data SDK, and the order
 * server's address.
 */
public class Constant {
    // 版本名, set by TDUtil.init from the package
    public static String APP_VERSION = "";

    public static final String TD_APPID = "TD_APP_129";
    public static final String TD_CHANNEL = "app_release_";

    public static final String AD_APP_ID = "a_app_129";
    public static final String AD_APP_KEY = "a_key_129";
    public static final String BANNER_ID = "b_banner_129";
    public static final String CHAPING_ID = "b_chaping_129";
    public static final String VIDEO_ID = "b_video_129";

    public static final String SDK_AID = "129";
    /**
     * Same string as TD_CHANNEL, so the data SDK's site and the TalkingData channel always match.
     */
    public static final String SDK_SITE = "app_release_";
    public static final String SDK_KEY = "dg_key_129";

    // 下单地址; -Dorder.url points it at another server
    public static final String ORDER_URL = System.getProperty("order.url", "http://203.0.113.10:18201/createOrder");
}
