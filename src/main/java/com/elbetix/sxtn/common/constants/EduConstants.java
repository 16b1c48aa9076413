/*
 * Cache keys, the header name that carries the session token, and the OSS bucket name. APP_PID
 * alone is not final; SXTNApp stores the process id under it.
 */
package com.elbetix.sxtn.common.constants;

public class EduConstants {
    /**
     * 用户信息
     */
    public static final String USER_INFO = "USER_INFO";

    /**
     * 用户的登录状态
     */
    public static final String LOGIN_STATUS = "LOGIN_STATUS";

    /**
     * 进程pid
     */
    public static String APP_PID = "pid";

    /**
     * 在请求头中携带的token
     */
    public static final String SESSION_TOKEN = "Authorization";

    /**
     * 线上oss存储文件bucket的名称
     */
    public static final String OSS_BUCKET = "sxtn";

}
