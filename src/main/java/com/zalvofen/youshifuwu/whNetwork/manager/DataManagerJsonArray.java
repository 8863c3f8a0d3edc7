/*
 * Exposes the JSON-array endpoints of RetrofitServiceJson. The constructor obtains the service
 * from RetrofitHelperJson.getInstance(context).getServer(), and each method forwards its arguments
 * unchanged and in order to the service method of the same name, returning that method's
 * Observable<JsonArray>. Nothing here validates arguments, subscribes, picks a thread or handles
 * errors, so all of that is left to the caller.
 */
package com.zalvofen.youshifuwu.whNetwork.manager;

import android.content.Context;

import com.google.gson.JsonArray;
import com.zalvofen.youshifuwu.whNetwork.service.RetrofitHelperJson;
import com.zalvofen.youshifuwu.whNetwork.service.RetrofitServiceJson;

import rx.Observable;

public class DataManagerJsonArray {
    /**
     * Assigned only in the constructor; every method delegates through it.
     */
    private RetrofitServiceJson mRetrofitService;

    public DataManagerJsonArray(Context context) {
        // Uses the same helper call as DataManagerJsonObject, so the Context is needed only to
        // reach RetrofitHelperJson.
        this.mRetrofitService = RetrofitHelperJson.getInstance(context).getServer();
    }

    public Observable<JsonArray> netGetMedicineHistory(String khoneId) {
        return mRetrofitService.netGetMedicineHistory(khoneId);
    }

    public Observable<JsonArray> netGetDiseaseHistory(String khoneId) {
        return mRetrofitService.netGetDiseaseHistory(khoneId);
    }

    public Observable<JsonArray> netGetExpertAdvice01() {
        return mRetrofitService.netGetExpertAdvice01();
    }

    /**
     * khoneId comes before ascription, while netGetExpertAdvice01 above takes no arguments at all.
     */
    public Observable<JsonArray> netGetExpertAdvice02(String khoneId, String ascription) {
        return mRetrofitService.netGetExpertAdvice02(khoneId,ascription);
    }

    /**
     * The three Strings are passed on by position, so swapping khoneId and comefrom at a call site
     * still compiles.
     */
    public Observable<JsonArray> netGetChatDate(String khoneId, String comefrom, String ascription) {
        return mRetrofitService.netGetChatDate(khoneId, comefrom, ascription);
    }

    public Observable<JsonArray> netGetDiseaseHistoryList(String khoneId) {
        return mRetrofitService.netGetDiseaseHistoryList(khoneId);
    }

    public Observable<JsonArray> netGetTableFamilyList(String uid) {
        // Takes uid rather than khoneId, unlike the other keyed calls in this class.
        return mRetrofitService.netGetTableFamilyList(uid);
    }

    public Observable<JsonArray> netGetFamilyIds() {
        return mRetrofitService.netGetFamilyIds();
    }

    public Observable<JsonArray> netGetOrganHistoryList(String khoneId) {
        return mRetrofitService.netGetOrganHistoryList(khoneId);
    }
}
