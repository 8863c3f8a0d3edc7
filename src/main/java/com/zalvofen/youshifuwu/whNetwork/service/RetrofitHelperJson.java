/*
 * Lazily created singleton with the same Retrofit setup as RetrofitHelper. It exposes the
 * RetrofitServiceJson interface instead, which suits endpoints whose replies are parsed into
 * JsonObject.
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
 * 单例：构建一个Retrofit(OkHttp + Gson解析 + RxJava回调)，提供RetrofitServiceJson。
 * RetrofitServiceJson里的地址都是完整地址，BASE_URL只是Retrofit要求必须有的基础地址。
 */
public class RetrofitHelperJson {

    /**
     * Null until the first getInstance call, then shared for the life of the process.
     */
    private static RetrofitHelperJson instance = null;
    private RetrofitServiceJson mRetrofitService;

    /**
     * The context argument is ignored. Only the first call constructs the client.
     */
    public static RetrofitHelperJson getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitHelperJson();
        }
        return instance;
    }

    private RetrofitHelperJson() {
        // Retrofit requires a base URL even when every endpoint declares a full address, so the
        // project's base URL is supplied here.
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(Url.BASE_URL)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // The interface implementation is generated once and then reused by every getServer call.
        mRetrofitService = mRetrofit.create(RetrofitServiceJson.class);
    }

    public RetrofitServiceJson getServer() {
        return mRetrofitService;
    }
}
