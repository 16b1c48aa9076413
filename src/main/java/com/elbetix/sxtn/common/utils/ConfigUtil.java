/*
 * Copies settings from the application's manifest meta-data, plus the display size, into static
 * fields of Constants, and passes the server URL on to RetrofitServiceManager. One call to
 * initConfig at startup fills these fields. Code that reads them before that call, or after the
 * call fails, sees whatever values they held before.
 */
package com.elbetix.sxtn.common.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.elbetix.sxtn.common.constants.Constants;
import com.elbetix.sxtn.common.http.RetrofitServiceManager;

public class ConfigUtil {

    public static void initConfig(Application application) {

        try {
            ApplicationInfo appInfo = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(),
                            PackageManager.GET_META_DATA);

            Constants.DEFAULT_HTTP_SERVER_URL = appInfo.metaData.getString("DEFAULT_HTTP_SERVER_URL");
            // Mirrors the URL just read, so the HTTP layer and Constants hold the same base
            // address.
            RetrofitServiceManager.baseUrl = Constants.DEFAULT_HTTP_SERVER_URL;
            Constants.STS_SERVER_URL = appInfo.metaData.getString("STS_SERVER_URL");


            Constants.WX_APPID = appInfo.metaData.getString("WX_APPID");
            Constants.QQ_APPID = appInfo.metaData.getString("QQ_APPID");
            Constants.UMENG_APPKEY = appInfo.metaData.getString("UMENG_APPKEY");
            Constants.UMENG_CHANNEL = appInfo.metaData.getString("UMENG_CHANNEL");
            Constants.BUGLY_APPID = appInfo.metaData.getString("BUGLY_APPID");
            // If the key is absent, getBoolean yields false, while the getString calls above yield
            // null.
            Constants.BUGLY_DEBUG = appInfo.metaData.getBoolean("BUGLY_DEBUG");

            Resources resources = application.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();

            Constants.WINDOW_WIDTH = displayMetrics.widthPixels;
            Constants.WINDOW_HEIGHT = displayMetrics.heightPixels;

            // Looks up the platform status bar height by name. If the resource were absent the id
            // would be 0, getDimensionPixelSize would throw, and the catch below would leave
            // STATUS_BAR_HEIGHT unchanged.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

            Constants.STATUS_BAR_HEIGHT = resources.getDimensionPixelSize(resourceId);

        } catch (Exception e) {
            // A failure stops assignment midway, for example a null metaData Bundle or
            // NameNotFoundException: fields set before the failing line keep their new values and
            // later ones are left as they were.
            e.printStackTrace();
            return;
        }

    }
}
