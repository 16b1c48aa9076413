/*
 * Pulls the target address out of an app-open link and holds three path constants.
 */
package com.elbetix.sxtn.common.utils;

public class UrlUtils {

    public static final String SHARE_COURSE_CODE = "/share_course";
    public static final String OPEN_VIDEO_CODE = "/open_video";
    public static final String ACTIVE_COURSE_CODE = "/activate_course";

    public  static String getActualUrl(String codeUrl) {

        String actualUrl = null;
        if(codeUrl.contains("https://appsite.example/open/app")  &&
                codeUrl.indexOf("url=") >= 0 &&
                codeUrl.length() > (codeUrl.indexOf("url=")+ 4)){
            actualUrl = codeUrl.substring(codeUrl.indexOf("url=")+ 4);
        }
        return actualUrl;
    }

}
