/*
 * String constants used as message tags, one per event described in the comments: third-party
 * login and WeChat payment completion, required re-login, refresh of purchased courses, share
 * results, profile updates, and course or goods data for the buy screen. Each value equals its own
 * constant name, so two tags clash only if two names do.
 */
package com.elbetix.sxtn.common.constants;

public class BusConstants {
    /**
     * 第三方登录成功
     */
    public static final String THIRD_LOGIN_COMPLETE_MSG = "THIRD_LOGIN_COMPLETE_MSG";
    /**
     * 微信支付成功
     */
    public static final String WX_PAY_COMPLETE_MSG = "WX_PAY_COMPLETE_MSG";
    /**
     * 需要重新登录
     */
    public static final String NO_PERMISSION_TO_LOGIN = "NO_PERMISSION_TO_LOGIN";
    /**
     * 登录失效需要重新登录
     */
    public static final String TOKEN_INVALID_TO_LOGIN = "TOKEN_INVALID_TO_LOGIN";
    /**
     * 我的购买模块，需要刷新
     */
    public static final String PURCHASED_COURSES_REFRESH_MSG = "PURCHASED_COURSES_REFRESH_MSG";
    /**
     * 文章分享传递
     */
    public static final String SHARE_COMPLETE_MSG = "SHARE_COMPLETE_MSG";
    /**
     * 更新个人信息内容
     */
    public static final String USER_INFO_UPDATE_MSG = "USER_INFO_UPDATE_MSG";

    /**
     * 课程信息，用于BUY页面展示内容
     */
    public static final String COURSEBEAN_MSG = "COURSEBEAN_MSG";
    /**
     * 商品信息，用于BUY页面展示内容
     */
    public static final String GOODS_MODEL_MSG = "GOODS_MODEL_MSG";
}
