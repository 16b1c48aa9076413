/*
 * Static holders for the application context and the login Activity class, filled by init, which
 * SXTNApp.onCreate calls at startup.
 */
package com.elbetix.sxtn.common;

import android.content.Context;

public class Global{

    public static Context mContext;
    public static Class mLoginActivity;


    /**
     * 初始化
     * @param context
     * @param LoginActivity
     */
    public static void init(Context context, Class LoginActivity){
        mContext = context;
        mLoginActivity = LoginActivity;
    }
}
