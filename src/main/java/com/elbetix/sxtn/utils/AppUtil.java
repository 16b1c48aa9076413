/*
 * Decides whether the user counts as logged in, and opens the login screen when not.
 */
package com.elbetix.sxtn.utils;

import android.content.Context;
import android.content.Intent;

import com.elbetix.sxtn.activity.LoginActivity;
import com.elbetix.sxtn.common.utils.ACache;
import com.elbetix.sxtn.common.utils.SharedPreferencesUtil;
import com.elbetix.sxtn.model.UserModel;

public class AppUtil {
    public static boolean checkLogin(Context context){
        boolean isLogin = true;
        UserModel userModel = (UserModel) ACache.get(context).getAsObject("USER_INFO");
        // Either the stored LOGIN_STATUS flag or a cached USER_INFO object is enough. Only when
        // both are missing is LoginActivity started with isNeedToHome false and false returned.
        if (!SharedPreferencesUtil.getBoolean(context,"LOGIN_STATUS") && userModel == null) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("isNeedToHome",false);
            context.startActivity(intent);
            isLogin = false;
        }
        return isLogin;
    }
}
