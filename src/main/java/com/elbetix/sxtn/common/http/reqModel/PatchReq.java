/*
 * PATCH request that sends the data object as a JSON body after path ids are filled into the URL.
 */
package com.elbetix.sxtn.common.http.reqModel;

import com.elbetix.sxtn.common.http.HttpApi;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.HttpUtil;
import com.elbetix.sxtn.common.http.ResponseModel;

import retrofit2.Call;

public class PatchReq extends BaseReq {

    protected Object data;

    public PatchReq(String url, HttpCallback<ResponseModel> httpCallback) {
        super(url, httpCallback);
    }

    @Override
    protected Call<ResponseModel> buildReqCall() {
        HttpApi api = HttpUtil.getApi();
        String reqUrl = buildUrl();
        // Without data, a bare Object is sent, which Gson serializes as {}. It is stored in the
        // field, so a resend reuses it.
        if (data == null) {
            data = new Object();
        }
        return api.patchReq(reqUrl, data);
    }

    public Object getData() {
        return data;
    }

    /**
     * Returns this so calls can be chained before send.
     */
    public PatchReq setData(Object data) {
        this.data = data;
        return this;
    }

}
