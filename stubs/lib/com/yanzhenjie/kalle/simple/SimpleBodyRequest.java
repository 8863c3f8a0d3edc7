// Stand-in for Kalle's SimpleBodyRequest (com.yanzhenjie.kalle.simple), which no registry serves:
// a form POST built with param(...)/tag(...) and sent by perform(...) through OkHttp (enqueue).
// The callback runs on the main thread: onResponse for any HTTP answer, onException when the
// transport fails.
package com.yanzhenjie.kalle.simple;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SimpleBodyRequest {
    private static final String TAG = "byWh";
    private static final String TAG2 = "Kalle - ";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static class Api {
        private final String mUrl;
        private final FormBody.Builder mForm = new FormBody.Builder();
        private Object mTag;

        public Api(String url) {
            this.mUrl = url;
        }

        public Api param(String key, String value) {
            mForm.add(key, value == null ? "" : value);
            return this;
        }

        public Api tag(Object tag) {
            this.mTag = tag;
            return this;
        }

        /**
         * Only onResponse and onException are ever called. Kalle's callbacks also get onStart and
         * onEnd around each request, and onCancel when it is cancelled.
         */
        public void perform(final SimpleCallback<String> callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            Request request = new Request.Builder().url(mUrl).tag(mTag).post(mForm.build()).build();
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    final int code = response.code();
                    final boolean succeed = response.isSuccessful();
                    final String body;
                    try {
                        body = response.body() == null ? null : response.body().string();
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    } finally {
                        response.close();
                    }
                    main.post(() -> callback.onResponse(new SimpleResponse<String, String>(code, succeed,
                            succeed ? body : null)));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d(TAG, TAG2 + "onFailure: " + mUrl + " " + e);
                    main.post(() -> callback.onException(e));
                }
            });
        }
    }
}
