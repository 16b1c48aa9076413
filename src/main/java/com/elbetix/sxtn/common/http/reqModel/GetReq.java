/*
 * GET request whose map becomes query parameters. The paging helpers add pageSize and currentPage
 * to whatever map is already set.
 */
package com.elbetix.sxtn.common.http.reqModel;

import com.elbetix.sxtn.common.http.HttpApi;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.HttpUtil;
import com.elbetix.sxtn.common.http.ResponseModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class GetReq extends BaseReq {

    Map<String, Object> params;

    public GetReq(String url, HttpCallback<ResponseModel> httpCallback) {
        super(url, httpCallback);
    }

    @Override
    protected Call<ResponseModel> buildReqCall() {
        HttpApi api = HttpUtil.getApi();
        String reqUrl = buildUrl();
        if (params == null) {
            params = new HashMap<>();
        }
        return api.getReq(reqUrl, params);
    }

    public GetReq setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * Writes into the existing map when there is one, so a map given to setParams is changed in
     * place. The return type is BaseReq, so only BaseReq methods can follow in a chain.
     */
    public BaseReq setPage(int pageSize, int curPage) {
        Map<String, Object> params;
        if (this.params == null) {
            params = new HashMap<>();
        } else {
            params = this.params;
        }
        params.put("pageSize", pageSize);
        params.put("currentPage", curPage);
        this.params = params;
        return this;
    }

    /**
     * Defaults to the first page: setPage(20) sets pageSize=20 and currentPage=1.
     */
    public BaseReq setPage(int pageSize) {
        return setPage(pageSize, 1);
    }
}
