/*
 * Presenter for requests whose replies are raw JSON objects. Calls must follow an order: onCreate
 * builds the data manager and the subscription set, and attachView supplies the ViewJsonObject
 * before any reply can arrive. Each net method forwards its arguments to the data manager, adding
 * the stored user token where the endpoint needs it, and hands the Observable to dealObservable.
 * dealObservable subscribes on the io scheduler and delivers the reply on the main thread. onStop
 * cancels every request still in flight.
 */
package com.zalvofen.youshifuwu.whNetwork.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.BuildConfig;
import com.zalvofen.youshifuwu.whNetwork.manager.DataManagerJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.View;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * P层：返回JsonObject的网络请求。
 * 每个net方法调用DataManagerJsonObject的同名方法(需要token的接口在这里补上本地保存的token)，
 * 在io线程请求，在主线程把结果交给ViewJsonObject：成功onSuccess(JsonObject)，
 * 网络失败或非2xx的HTTP响应onError(String)。
 */
public class PresenterJsonObject implements Presenter {

    private static final String TAG = "byWh";
    private static final String TAG2 = "PresenterJsonObject - ";

    //用户反馈的state，调用处都不提供，固定为"1"
    private static final String FEEDBACK_STATE = "1";

    /**
     * Kept to build the data manager and to read the stored token on every call that needs one.
     */
    private Context mContext;
    private DataManagerJsonObject mDataManager;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Set only by attachView. Both callbacks dereference it, so it must be attached before the
     * first reply comes back.
     */
    private ViewJsonObject mViewJsonObject;

    /**
     * The constructor only stores the context. Nothing is usable until onCreate runs.
     */
    public PresenterJsonObject(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        mDataManager = new DataManagerJsonObject(mContext);
        // Every request subscription is added here, so onStop can cancel them all in one step.
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    //取消所有未完成的请求
    @Override
    public void onStop() {
        // Needs onCreate to have run, because the set is null before that. Once a
        // CompositeSubscription is unsubscribed, RxJava unsubscribes anything added to it later,
        // so requests sent after onStop are cancelled at once.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View view) {
        // The cast throws ClassCastException if a view of another type is attached.
        mViewJsonObject = (ViewJsonObject) view;
    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    //订阅：io线程请求，主线程回调
    private void dealObservable(Observable<JsonObject> observable) {
        // The request only starts on subscribe, so building the Observable in a net method sends
        // nothing until this line.
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        doWhLog("onError:" + e);
                        // Only the throwable's message reaches the view, and that message may be
                        // null.
                        mViewJsonObject.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // onCompleted does nothing, so the view learns of a finished request only
                        // through this call or onError.
                        mViewJsonObject.onSuccess(jsonObject);
                    }
                }));
    }

    //---------- 账户

    //登录(服务人员、服务单位)
    public void netStaffAndOrganizationLogin(String username, String password, String phone_type, String phone_model, String edition) {
        // Login is the one account call sent without the stored token.
        dealObservable(mDataManager.netStaffAndOrganizationLogin(username, password, phone_type, phone_model, edition));
    }

    //获取最新Android版本 - 本机版本和包名取自BuildConfig
    public void netGetNewAndroidVersion() {
        // Callers pass nothing here, because the version name and application id are read from the
        // build constants.
        dealObservable(mDataManager.netGetNewAndroidVersion(BuildConfig.VERSION_NAME, BuildConfig.APPLICATION_ID));
    }

    //获取短信验证码
    public void netGetCode(String phone, String type) {
        dealObservable(mDataManager.netGetCode(phone, type));
    }

    //找回密码 - 接口只有code、phone、password，passwordConfirm和identity不上传
    public void netFindPassWord(String phone, String password, String passwordConfirm, String identity, String code) {
        // The data manager takes code first, then phone and password. The order differs from this
        // method's own parameters.
        dealObservable(mDataManager.netFindPassWord(code, phone, password));
    }

    //注册
    public void netRegister(String phone, String password, String code, String memberType, String mechanismId) {
        dealObservable(mDataManager.netRegister(phone, password, code, memberType, mechanismId));
    }

    //获取省市区县
    public void netGetCityList(String parentCode, String lv) {
        dealObservable(mDataManager.netGetCityList(parentCode, lv));
    }

    //获取服务单位列表
    public void netGetStoreList(String countyCode, String name) {
        dealObservable(mDataManager.netGetStoreList(countyCode, name));
    }

    //修改密码
    public void netModifyPassWord(String oldPassword, String newPassword) {
        // The token is read on each call, so a token saved after login is used without rebuilding
        // the presenter.
        dealObservable(mDataManager.netModifyPassWord(GsonUtil.getUserToken(mContext), oldPassword, newPassword));
    }

    //---------- 首页

    //获取我的资料
    public void netGetMyData() {
        dealObservable(mDataManager.netGetMyData(GsonUtil.getUserToken(mContext)));
    }

    //获取个人入驻信息
    public void netGetPersonalInformation() {
        dealObservable(mDataManager.netGetPersonalInformation(GsonUtil.getUserToken(mContext)));
    }

    //获取服务单位入驻信息
    public void netGetOrganizationInformation() {
        dealObservable(mDataManager.netGetOrganizationInformation(GsonUtil.getUserToken(mContext)));
    }

    //修改服务单位入驻信息
    public void netUpdateOrganizationInformation(String is_holiday, String is_weekend, String start_at, String end_at, String is_open, String note, String weekday) {
        dealObservable(mDataManager.netUpdateOrganizationInformation(GsonUtil.getUserToken(mContext), is_holiday, is_weekend, start_at, end_at, is_open, note, weekday));
    }

    //获取工单列表
    public void netGetServiceOrderList(int page, int pageSize, String conditionSelect, String state, String sort) {
        // page and pageSize pass through unchanged. The caller keeps the paging state.
        dealObservable(mDataManager.netGetServiceOrderList(GsonUtil.getUserToken(mContext), page, pageSize, conditionSelect, state, sort));
    }

    //获取消息列表
    public void netGetMessageList(String conditionSelect, int page, int pageSize) {
        dealObservable(mDataManager.netGetMessageList(GsonUtil.getUserToken(mContext), conditionSelect, page, pageSize));
    }

    //消息分类设为已读
    public void netSetMessageTypeRead(String fromUse) {
        dealObservable(mDataManager.netSetMessageTypeRead(GsonUtil.getUserToken(mContext), fromUse));
    }

    //获取视频通话用户列表
    public void netGetVideoCallUserList(String conditionSelect) {
        dealObservable(mDataManager.netGetVideoCallUserList(GsonUtil.getUserToken(mContext), conditionSelect));
    }

    //用户反馈
    public void netSendFeedback(String content) {
        // Only content comes from the caller. The state sent is always the constant.
        dealObservable(mDataManager.netSendFeedback(GsonUtil.getUserToken(mContext), content, FEEDBACK_STATE));
    }

    //---------- 个人信息

    //上传图片(一个文件)
    public void netUploadAudioFile1(File file) {
        // Builds a request body from the whole file with the multipart/form-data media type.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form part is named "file" and carries the local file's name, e.g. /cache/a.jpg is
        // sent with filename a.jpg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        dealObservable(mDataManager.netUploadAudioFile1(part));
    }

    //修改个人入驻信息
    public void netUpdatePersonalInformation(String headimgurl, String realname, String sex, String idcard_num, String address, String service_top_type_id,
                                             String is_holiday, String is_weekend, String start_at, String end_at, String is_open, String certificateurl) {
        // The token plus twelve fields are passed by position, so their order must match the data
        // manager's parameter list exactly.
        dealObservable(mDataManager.netUpdatePersonalInformation(GsonUtil.getUserToken(mContext), headimgurl, realname, sex, idcard_num, address, service_top_type_id,
                is_holiday, is_weekend, start_at, end_at, is_open, certificateurl));
    }

    //---------- 工单

    //获取工单详情
    public void netGetServiceOrderDetails(String orderId) {
        dealObservable(mDataManager.netGetServiceOrderDetails(GsonUtil.getUserToken(mContext), orderId));
    }

    //接单
    public void netAcceptServiceOrder(String orderId) {
        dealObservable(mDataManager.netAcceptServiceOrder(GsonUtil.getUserToken(mContext), orderId));
    }

    //签到/签退
    public void netSendServiceOrderSign(String orderNumber, String type, String toId) {
        dealObservable(mDataManager.netSendServiceOrderSign(GsonUtil.getUserToken(mContext), orderNumber, type, toId));
    }

    //分配工单给服务人员
    public void netAssignOrderToStaff(String orderId, String staffId) {
        dealObservable(mDataManager.netAssignOrderToStaff(GsonUtil.getUserToken(mContext), orderId, staffId));
    }

    //获取可指派的服务人员列表
    public void netGetStaffListV2(String conditionSelect, int page, int pageSize, String orderNumber) {
        dealObservable(mDataManager.netGetStaffListV2(GsonUtil.getUserToken(mContext), conditionSelect, page, pageSize, orderNumber));
    }

    //---------- 服务单位管理

    //获取员工列表
    public void netGetStaffList(String conditionSelect, int page, int pageSize) {
        dealObservable(mDataManager.netGetStaffList(GsonUtil.getUserToken(mContext), conditionSelect, page, pageSize));
    }

    //员工冻结/解冻/删除
    public void netSetStaffState(int memId, String type, String state) {
        dealObservable(mDataManager.netSetStaffState(GsonUtil.getUserToken(mContext), memId, type, state));
    }

    //获取入驻管理(结算)
    public void netGetSettledManage(String year, String month) {
        dealObservable(mDataManager.netGetSettledManage(GsonUtil.getUserToken(mContext), year, month));
    }

    //专用打印方法
    private static void doWhLog(String msg) {
        // Debug-level log under the shared tag, with this class's prefix.
        Log.d(TAG, TAG2 + msg);
    }
}
