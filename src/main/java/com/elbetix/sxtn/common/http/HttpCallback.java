/*
 * Turns Retrofit replies into three hooks that subclasses implement. For an HTTP success whose
 * body is a ResponseModel, status 0 calls success and any other status calls error; finish runs
 * after either one. HTTP errors go to session handling instead and never reach the hooks. For 401
 * that means a toast and an RxBus event, and for 403 it clears stored credentials and opens the
 * login screen. Transport failures show a toast and dismiss the progress indicator.
 */
package com.elbetix.sxtn.common.http;

import android.content.Intent;
import android.util.Log;

import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.common.Global;
import com.elbetix.sxtn.common.utils.ACache;
import com.elbetix.sxtn.common.utils.SharedPreferencesUtil;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.common.utils.Util;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class HttpCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // A null body, or one that is not a ResponseModel, calls none of the three hooks.
            if (response.body() != null && response.body() instanceof ResponseModel) {
                ResponseModel responseModel = (ResponseModel)response.body();
                if (responseModel.status == 0) {
                    success(response.body());
                }else {
                    error(responseModel.getError());
                    Util.e(responseModel.getError());
                }
                // finish runs for both a zero and a non-zero status, so shared cleanup belongs
                // there. It is not reached for HTTP errors or transport failures.
                finish(responseModel);
            }
        } else {
            switch (response.code()) {
                case 401:
                    TipsUtils.toast(Global.mContext,"SessionToken失效!");
                    // Posted with the tag "TOKEN_INVALID_TO_LOGIN"; subscribers registered under
                    // that tag decide what to do with it.
                    RxBus.getDefault().post(true,"TOKEN_INVALID_TO_LOGIN");
                    break;
                case 403:
                    // Removes both stored login keys and the whole ACache before showing login, so
                    // no earlier session data survives a 403.
                    SharedPreferencesUtil.delete(Global.mContext,"Authorization");
                    SharedPreferencesUtil.delete(Global.mContext,"LOGIN_STATUS");
                    ACache.get(Global.mContext).clear();
                    Intent intent = new Intent(Global.mContext, Global.mLoginActivity);
                    intent.putExtra("isNeedToHome",false);
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK, so this flag lets the launch work whatever kind of
                    // context Global.mContext holds.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Global.mContext.startActivity(intent);
                    break;
                case 404:
                    break;
            }
            try {
                // The error body can be read only once, so this log consumes it. A read failure is
                // logged instead of being thrown.
                Log.e("HttpCallback", response.errorBody().string());
            } catch (IOException e) {
                Log.e("HttpCallback", e.toString());
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Host lookup and connect failures get a generic network message; every other failure
        // shows its own message, or the throwable itself when it has none.
        String message = t.getMessage() == null ? t.toString() : t.getMessage();
        if (message.contains("Unable to resolve host") || message.contains("Failed to connect to") || message.contains("failed to connect to")) {
            TipsUtils.toast(Global.mContext,"网络异常，请检查您的网络");
        } else {
            TipsUtils.toast(Global.mContext,message);
        }
        // onResponse never dismisses the progress indicator; only this failure path does it here.
        TipsUtils.dismissProgress();
        Log.e("HttpCallback", message);
    }

    /**
     * Receives the body typed as T, and only when the ResponseModel status is 0.
     */
    public abstract void success(T response);

    /**
     * Receives responseModel.getError() for a non-zero status, after which the same text is also
     * logged through Util.e.
     */
    public abstract void error(String error);

    public abstract void finish(ResponseModel response);

}
