/*
 * Sends two POST requests to the service through Kalle and hands each parsed JSON reply to the
 * caller's Callback. Each method reads the stored token, logs the request with the token masked,
 * and posts its form parameters. In onResponse, anything other than a succeeded call with HTTP 200
 * counts as an error, and a 200 body is parsed with Gson into a JsonObject before onSuccess.
 * Exceptions show a toast and then report onError. Every log line goes through doWhLog under one
 * tag.
 */
package com.zalvofen.youshifuwu.whNetwork;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.zalvofen.youshifuwu.MainApplication;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

public class KalleNetUtil {
    private static final String TAG = "byWh";
    private static final String TAG2 = "KalleNetUtil - ";
    //1、上传{通话状态}
    public static void netSetPhoneState(Callback mCallback, String phone_state, String for_what) {
        // The token comes from the saved login reply. Only phone_state is posted alongside it;
        // for_what appears in the log alone.
        doWhLog("网络请求-"+"上传{通话状态}");
        //Token
        String token = GsonUtil.getLoginSuccessReturnInfo(MainApplication.getContext()).getToken();
        //日志
        doWhLog("网络请求-上传{通话状态}:\n" +
                "url:\nhttps://service.example/api/update_call_state" +
                "\ntoken:\n***" +
                "\nphone_state:\n" + phone_state+
                "\nfor_what:\n" + for_what);
        //网络请求
        Kalle.post("https://service.example/api/update_call_state")
                .param("token", token)
                .param("phone_state", phone_state)
                .tag(MainApplication.getContext())//对访问进行取消时,用此得到
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        doWhLog("网络请求-"+"上传{通话状态}"+"-"+"响应结果:\n"+
                                "网络请求是否成功:"+response.isSucceed()+
                                "\nHTTP响应状态码:"+response.code()+
                                "\n请求成功返回数据(详见下一行):\n"+response.succeed());
                        // Both conditions must hold for success, so a succeeded call that returns
                        // code 204 still goes to onError. In this method the callback may be null,
                        // and every use of it is guarded.
                        if (!response.isSucceed() || response.code() != 200) {
                            if(null != mCallback){
                                //回调给调用网络请求的地方网络请求错误的信息
                                mCallback.onError("网络请求失败");
                            }
                        } else {
                            //正常的json数据解析
                            JsonObject jsonObject;
                            try {
                                // Gson throws a JsonParseException subclass for a body that is not
                                // a JSON object, such as an array or an HTML error page. For an
                                // empty body it returns null, which then reaches onSuccess as
                                // null.
                                jsonObject = new Gson().fromJson(response.succeed(), JsonObject.class);
                            } catch (JsonParseException e) { // 非JSON对象, 如错误页
                                if(null != mCallback) mCallback.onError("网络请求失败");
                                return;
                            }
                            //—————回调—————
                            if(null != mCallback){
                                //回调给调用网络请求的地方网络请求成功的信息
                                mCallback.onSuccess(jsonObject);
                            }
                        }
                    }
                    // When an exception arrives, the user sees a toast and the caller's Callback,
                    // if any, gets onError.
                    @Override
                    public void onException(Exception e) {
                        // Only the exception's cause is logged, so an exception without one logs
                        // as null.
                        doWhLog("网络请求-"+"上传{通话状态}"+"-"+"onException:\n"+ e.getCause());
                        ToastUtil.appShow("网络请求异常");
                        if(null != mCallback) mCallback.onError("网络请求异常");
                        super.onException(e);
                    }
                });
    }
    //2、获取{空闲调度}
    public static void netGetServiceStaff(Callback mCallback, String to_mem_id) {
        // The token here comes from GsonUtil.getUserToken instead of the login reply. mCallback is
        // called without null checks in this method, so callers must pass one.
        doWhLog("网络请求-"+"获取{空闲调度}");
        //Token
        String token = GsonUtil.getUserToken(MainApplication.getContext());
        //日志
        doWhLog("网络请求-获取{空闲调度}:\n" +
                "url:\nhttps://service.example/api/get_admin_v2" +
                "\ntoken:\n***" +
                "\nto_mem_id:\n" + to_mem_id);
        //网络请求
        Kalle.post("https://service.example/api/get_admin_v2")
                .param("token", token)
                .param("to_mem_id", to_mem_id)
                .tag(MainApplication.getContext())//对访问进行取消时,用此得到
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        doWhLog("网络请求-"+"获取{空闲调度}"+"-"+"响应结果:\n"+
                                "网络请求是否成功:"+response.isSucceed()+
                                "\nHTTP响应状态码:"+response.code()+
                                "\n请求成功返回数据(详见下一行):\n"+response.succeed());
                        // Same rule as the call-state upload: a failed call or any code other than
                        // 200 is reported as 网络请求失败.
                        if (!response.isSucceed() || response.code() != 200) {
                            //回调给调用网络请求的地方网络请求错误的信息
                            mCallback.onError("网络请求失败");
                        } else {
                            //正常的json数据解析
                            String json = response.succeed();
                            doWhLog("网络请求-"+"获取{空闲调度}"+"-json:\n"+ json);
                            // A body that Gson cannot read as a JSON object goes to onError.
                            JsonObject jsonObject;
                            try {
                                // Parses the same string that was just logged as json, and handles
                                // a non-object body and an empty body the same way as
                                // netSetPhoneState.
                                jsonObject = new Gson().fromJson(response.succeed(), JsonObject.class);
                            } catch (JsonParseException e) {
                                mCallback.onError("网络请求失败");
                                return;
                            }
                            //—————回调—————
                            //回调给调用网络请求的地方网络请求成功的信息
                            mCallback.onSuccess(jsonObject);
                        }
                    }
                    @Override
                    public void onException(Exception e) {
                        doWhLog("网络请求-"+"获取{空闲调度}"+"-"+"onException:\n"+ e.getCause());
                        ToastUtil.appShow("网络请求异常");
                        mCallback.onError("网络请求异常");
                        super.onException(e);
                    }
                });
    }
    //接口_UI 将服务器返回信息回传给调用网络请求的地方
    public interface Callback {
        /**
         * Receives the parsed reply object. onError below gets 网络请求失败 for a non-200 or unparsable
         * reply, and 网络请求异常 after an exception.
         */
        void onSuccess(JsonObject jsonObject);
        void onError(String errorMsg);
    }
    //专用打印方法
    public static void doWhLog(String msg) {
        // Prefixes the class tag so these lines can be filtered apart from the web activity's
        // logs, which share the byWh tag.
        Log.d(TAG, TAG2+msg);
    }
}
