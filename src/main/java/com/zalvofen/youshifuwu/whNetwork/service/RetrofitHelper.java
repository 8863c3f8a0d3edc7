/*
 * Lazily created singleton. It builds one Retrofit client on the base URL, with a plain OkHttp
 * client, Gson for bodies and RxJava Observables as call results, and it hands out the generated
 * RetrofitService.
 */
package com.zalvofen.youshifuwu.whNetwork.service;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.zalvofen.youshifuwu.whNetwork.Url;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 单例：构建一个Retrofit(OkHttp + Gson解析 + RxJava回调)，提供RetrofitService。
 * 与RetrofitHelperJson相同，只是提供的接口不同。
 */
public class RetrofitHelper {

    /**
     * Null until the first getInstance call. After that, the same object is kept for the life of
     * the process.
     */
    private static RetrofitHelper instance = null;
    private RetrofitService mRetrofitService;

    /**
     * The context argument is not used. The first call builds the client, and every later call
     * returns that same instance.
     */
    public static RetrofitHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    private RetrofitHelper() {
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(Url.BASE_URL)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Retrofit generates the service implementation once here, and getServer shares it with
        // every caller.
        mRetrofitService = mRetrofit.create(RetrofitService.class);
    }

    public RetrofitService getServer() {
        return mRetrofitService;
    }
}
