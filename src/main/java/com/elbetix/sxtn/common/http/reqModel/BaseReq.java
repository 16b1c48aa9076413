/*
 * Base for one-shot request objects. A caller sets the URL, optional path ids and a callback, then
 * calls send. send asks the subclass for a Retrofit Call and enqueues it asynchronously, with
 * httpCallback receiving the outcome on Retrofit's callback thread.
 */
package com.elbetix.sxtn.common.http.reqModel;

import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.HttpUtil;
import com.elbetix.sxtn.common.http.ResponseModel;

import retrofit2.Call;

public abstract class BaseReq {

    protected String url;
    protected String[] Ids;
    protected HttpCallback<ResponseModel> httpCallback;

    public BaseReq(String url, HttpCallback<ResponseModel> httpCallback) {
        this.url = url;
        this.httpCallback = httpCallback;
    }

    /**
     * Fills placeholders in url with Ids in order; when Ids is null or empty, url comes back
     * unchanged.
     */
    public String buildUrl() {
        return HttpUtil.setUrlIds(url, Ids);
    }

    public void send() {
        buildReqCall().enqueue(httpCallback);
    }

    protected abstract Call<ResponseModel> buildReqCall();


    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns this so calls can be chained before send.
     */
    public BaseReq setIds(String... ids) {
        Ids = ids;
        return this;
    }

    public void setHttpCallback(HttpCallback<ResponseModel> httpCallback) {
        this.httpCallback = httpCallback;
    }
}
