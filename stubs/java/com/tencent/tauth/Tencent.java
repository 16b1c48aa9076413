package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for QQ's Tencent (sign-in and share) on a phone without QQ: isQQInstalled is false;
 * login signs in the one test QQ account of the settings qq.test.openid and qq.test.token (system
 * properties; defaults QQ-OPENID-TEST-1 and QQ-TOKEN-TEST-1, which the stand-in backend's seed
 * data knows) and hands {openid, access_token, expires_in} to the listener's onComplete on the
 * main thread. A share without QQ ends in the listener's onError. Results that come back through
 * onActivityResult (login 11101, share 10103/10104) carry the reply JSON under "key_response".
 */
public class Tencent {
    public static final String OPENID_SETTING = "qq.test.openid";
    public static final String TOKEN_SETTING = "qq.test.token";
    public static final String DEFAULT_OPENID = "QQ-OPENID-TEST-1";
    public static final String DEFAULT_TOKEN = "QQ-TOKEN-TEST-1";
    private static final String EXPIRES_IN = "7776000";
    private static final int REQUEST_LOGIN = 11101, REQUEST_QQ_SHARE = 10103, REQUEST_QZONE_SHARE = 10104;

    private static Tencent instance;

    private final String appId;
    private String openId;
    private String accessToken;
    private long expiresAtMillis;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (instance == null || !instance.appId.equals(appId)) instance = new Tencent(appId);
        return instance;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    /** Signs in the test account and reports it to the listener (posted to the main thread). */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", System.getProperty(OPENID_SETTING, DEFAULT_OPENID));
            response.put("access_token", System.getProperty(TOKEN_SETTING, DEFAULT_TOKEN));
            response.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
        return 0;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAtMillis;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    /** expiresIn is in seconds from now. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        expiresAtMillis = System.currentTimeMillis() + seconds * 1000;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** Without QQ there is nothing to share to. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) listener.onError(new UiError(-6, "QQ is not installed", null));
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener == null) return true;
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            listener.onCancel();
        } else {
            handleResultData(data, listener);
        }
        return true;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
        if (listener == null) return;
        String response = data == null ? null : data.getStringExtra("key_response");
        if (response == null) {
            listener.onCancel();
            return;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", response));
        }
    }
}
