/*
 * Obtains a RetrofitService through RetrofitHelper.getInstance(context).getServer() when
 * constructed and keeps it in a private field.
 */
package com.zalvofen.youshifuwu.whNetwork.manager;

import android.content.Context;

import com.zalvofen.youshifuwu.whNetwork.service.RetrofitHelper;
import com.zalvofen.youshifuwu.whNetwork.service.RetrofitService;

public class DataManager {

    private RetrofitService mRetrofitService;

    public DataManager(Context context) {
        this.mRetrofitService = RetrofitHelper.getInstance(context).getServer();
    }
}
