/*
 * OkHttp interceptor that rewrites each outgoing request: first the fixed headers given to its
 * Builder, then the saved token. The Builder fills the map of the single instance it creates, and
 * build() returns that same instance, so adding headers after build() still changes it.
 */
package com.elbetix.sxtn.common.http;

import android.text.TextUtils;

import com.elbetix.sxtn.common.Global;
import com.elbetix.sxtn.common.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers to every request, and the session token saved at login under
 * "Authorization". The token is read on each request, since the client is built before login.
 */
public class HttpCommonInterceptor implements Interceptor {

    private final Map<String, String> mHeaderParamsMap = new LinkedHashMap<>();

    private HttpCommonInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : mHeaderParamsMap.entrySet()) {
            // header() replaces any header of the same name, so these override values the request
            // already carries.
            requestBuilder.header(entry.getKey(), entry.getValue());
        }
        // Without a context, requests go out with no saved token.
        if (Global.mContext != null) {
            String token = SharedPreferencesUtil.getString(Global.mContext, "Authorization");
            if (!TextUtils.isEmpty(token)) {
                // Set after the fixed headers, so the saved token replaces a fixed Authorization
                // entry; an empty or missing token leaves that entry as it was.
                requestBuilder.header("Authorization", token);
            }
        }
        return chain.proceed(requestBuilder.build());
    }

    public static class Builder {

        private final HttpCommonInterceptor mHttpCommonInterceptor = new HttpCommonInterceptor();

        public Builder addHeaderParams(String key, String value) {
            mHttpCommonInterceptor.mHeaderParamsMap.put(key, value);
            return this;
        }

        public HttpCommonInterceptor build() {
            return mHttpCommonInterceptor;
        }
    }
}
