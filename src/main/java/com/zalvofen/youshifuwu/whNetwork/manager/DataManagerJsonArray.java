package com.zalvofen.youshifuwu.whNetwork.manager;

import android.content.Context;

import com.google.gson.JsonArray;
import com.zalvofen.youshifuwu.whNetwork.service.RetrofitHelperJson;
import com.zalvofen.youshifuwu.whNetwork.service.RetrofitServiceJson;

import rx.Observable;

/**
 * Forwards calls whose responses are top-level JSON arrays. Each method returns the service's
 * Observable unchanged, so the subscriber picks schedulers and handles errors and retries.
 */
public class DataManagerJsonArray {
    private RetrofitServiceJson mRetrofitService;

    /**
     * The service is fetched once here and kept for the life of this manager.
     */
    public DataManagerJsonArray(Context context) {
        this.mRetrofitService = RetrofitHelperJson.getInstance(context).getServer();
    }

    public Observable<JsonArray> netGetMedicineHistory(String jsonData) {
        return mRetrofitService.netGetMedicineHistory(jsonData);
    }

    public Observable<JsonArray> netGetDiseaseHistory(String jsonData) {
        return mRetrofitService.netGetDiseaseHistory(jsonData);
    }

    public Observable<JsonArray> netGetExpertAdvice01() {
        return mRetrofitService.netGetExpertAdvice01();
    }

    public Observable<JsonArray> netGetExpertAdvice02(String type, String area) {
        return mRetrofitService.netGetExpertAdvice02(type,area);
    }

    /**
     * The three Strings are passed on by position, so swapping idFrom and idTo at a call site
     * still compiles.
     */
    public Observable<JsonArray> netGetChatDate(String idFrom, String idTo, String index) {
        return mRetrofitService.netGetChatDate(idFrom, idTo, index);
    }

    public Observable<JsonArray> netGetDiseaseHistoryList(String type) {
        return mRetrofitService.netGetDiseaseHistoryList(type);
    }

    public Observable<JsonArray> netGetTableFamilyList(String uid) {
        return mRetrofitService.netGetTableFamilyList(uid);
    }

    public Observable<JsonArray> netGetFamilyIds() {
        return mRetrofitService.netGetFamilyIds();
    }

    public Observable<JsonArray> netGetOrganHistoryList(String organId) {
        return mRetrofitService.netGetOrganHistoryList(organId);
    }
}
