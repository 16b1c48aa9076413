/*
 * DELETE request whose optional map is sent as query parameters, after path ids are filled into
 * the URL.
 */
package com.elbetix.sxtn.common.http.reqModel;

import com.elbetix.sxtn.common.http.HttpApi;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.HttpUtil;
import com.elbetix.sxtn.common.http.ResponseModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class DelReq extends BaseReq {

    Map<String, Object> params;

    public DelReq(String url, HttpCallback<ResponseModel> httpCallback) {
        super(url, httpCallback);
    }

    @Override
    protected Call<ResponseModel> buildReqCall() {
        HttpApi api = HttpUtil.getApi();
        String reqUrl = buildUrl();
        // A null map is replaced by an empty one and stored in the field, so later calls reuse
        // that empty map.
        if(params == null){
            params = new HashMap<>();
        }
        return api.delReq(reqUrl, params);
    }

    /**
     * The map is stored rather than copied, so changes the caller makes before send are included.
     */
    public DelReq setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }
}
