/*
 * Retrofit interface with one generic call per HTTP verb, each taking its target through @Url so a
 * single interface serves every endpoint. GET and DELETE send the map as query parameters, while
 * POST, PUT and PATCH serialize the object as the request body. Every call parses the reply as
 * ResponseModel.
 */
package com.elbetix.sxtn.common.http;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface HttpApi {

    @GET
    Call<ResponseModel> getReq(@Url String url, @QueryMap Map<String, Object> params);

    @POST
    Call<ResponseModel> postReq(@Url String url, @Body Object data);

    @DELETE
    Call<ResponseModel> delReq(@Url String url, @QueryMap Map<String, Object> params);

    @PUT
    Call<ResponseModel> putReq(@Url String url, @Body Object data);

    @PATCH
    Call<ResponseModel> patchReq(@Url String url, @Body Object data);

}
