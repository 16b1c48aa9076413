/*
 * POST request with two inputs: params are appended to the URL as an encoded query string, and
 * data is sent as the JSON body.
 */
package com.elbetix.sxtn.common.http.reqModel;

import com.elbetix.sxtn.common.http.HttpApi;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.HttpUtil;
import com.elbetix.sxtn.common.http.ResponseModel;

import java.util.Map;

import retrofit2.Call;

public class PostReq extends BaseReq {

    protected Map<String, Object> params;
    protected Object data;

    public PostReq(String url, HttpCallback<ResponseModel> httpCallback) {
        super(url, httpCallback);
    }

    @Override
    protected Call<ResponseModel> buildReqCall() {
        HttpApi api = HttpUtil.getApi();
        String reqUrl = buildUrl();
        // Query values go into the URL string through HttpUtil.buildUrl rather than a @QueryMap.
        // When params is null, the URL is left unchanged.
        reqUrl = HttpUtil.buildUrl(reqUrl, params);
        // Without data, a bare Object is sent, which Gson serializes as {}.
        if (data == null) {
            data = new Object();
        }
        return api.postReq(reqUrl, data);
    }

    public Object getData() {
        return data;
    }

    public PostReq setData(Object data) {
        this.data = data;
        return this;
    }

    public PostReq setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }
}
