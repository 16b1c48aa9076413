/*
 * Lazily creates a single Retrofit setup and exposes the HttpApi built from it. The constructor
 * configures OkHttp with an 8 s connect timeout and 10 s read and write timeouts. It adds an
 * interceptor that sets the "paltform" header to "android" and allows both modern TLS and
 * cleartext connections. Retrofit then gets the Gson converter, the RxJava2 call adapter and
 * baseUrl. Because baseUrl is read only inside the constructor, it must be assigned before the
 * first getInstance call, and changing it later has no effect.
 */
package com.elbetix.sxtn.common.http;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServiceManager {
    //超时时间
    private static final int DEFAULT_TIME_OUT=8;//超时时间 8s
    private static final int DEFAULT_READ_TIME_OUT=10;
    private HttpApi httpApi;

    public static String baseUrl = "";


    private Retrofit mRetrofit;

    private static RetrofitServiceManager instance;

    /**
     * The first caller builds the instance; every later call returns that same object.
     */
    public static RetrofitServiceManager getInstance(){
        if(instance == null){
            instance = new RetrofitServiceManager();
        }
        return instance;
    }

    public HttpApi getApi(){
        return httpApi;
    }

    private RetrofitServiceManager(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIME_OUT,TimeUnit.SECONDS);//设置 连接超时时间
        builder.writeTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);

        HttpCommonInterceptor commonInterceptor = new HttpCommonInterceptor.Builder()
                .addHeaderParams("paltform","android")
                .build();
        builder.addInterceptor(commonInterceptor);

        builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));

        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build();
        httpApi  = create(HttpApi.class);

    }

    /**
     * Other service interfaces created here share the same client, interceptor and timeouts as
     * httpApi.
     */
    public <T> T create(Class<T> service){

        return mRetrofit.create(service);
    }



}
