package com.zalvofen.youshifuwu.whNetwork.manager;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.whNetwork.service.RetrofitHelperJson;
import com.zalvofen.youshifuwu.whNetwork.service.RetrofitServiceJson;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Forwards calls whose responses are single JSON objects. Every method passes its arguments in
 * declaration order and returns the service's Observable unchanged. Nothing here subscribes, maps,
 * retries or catches errors, so the subscriber picks schedulers and handles failures. No argument
 * is checked: null or empty values go to the service untouched.
 */
public class DataManagerJsonObject {
    private RetrofitServiceJson mRetrofitService;

    /**
     * The service is fetched once, from the helper for this context, and used by every call on
     * this instance.
     */
    public DataManagerJsonObject(Context context) {
        this.mRetrofitService = RetrofitHelperJson.getInstance(context).getServer();
    }

    /**
     * All five values are Strings matched by position. A call site that swaps username and
     * password still compiles and sends them swapped.
     */
    public Observable<JsonObject> netLogin(String username ,String password, String phone_type, String phone_model, String edition) {
        return mRetrofitService.netLogin(username ,password, phone_type,phone_model,edition);
    }

    public Observable<JsonObject> netGetNewAndroidVersion(String versionName, String applicationId) {
        return mRetrofitService.netGetNewAndroidVersion(versionName, applicationId);
    }

    /**
     * Same positional shape as netLogin.
     */
    public Observable<JsonObject> netStaffAndOrganizationLogin(String username, String password ,String phone_type, String phone_model, String edition ) {
        return mRetrofitService.netStaffAndOrganizationLogin(username, password ,phone_type,phone_model,edition);
    }

    public Observable<JsonObject> netGetAgreement(String id) {
        return mRetrofitService.netGetAgreement(id);
    }

    public Observable<JsonObject> netGetCode(String phone, String type) {
        return mRetrofitService.netGetCode(phone, type);
    }

    public Observable<JsonObject> netFindPassWord(String code, String phone, String password) {
        return mRetrofitService.netFindPassWord(code, phone, password);
    }

    public Observable<JsonObject> netDemoLogin(String config) {
        return mRetrofitService.netDemoLogin(config);
    }

    /**
     * netRegister is overloaded by argument count: 3, 5 or 7 Strings. A call site that adds or
     * drops one argument quietly picks another overload instead of failing to compile.
     */
    public Observable<JsonObject> netRegister(String userMobile, String userNickname, String code, String password, String gender, String bornDate, String relation) {
        return mRetrofitService.netRegister(userMobile, userNickname, code, password, gender, bornDate, relation);
    }

    public Observable<JsonObject> netRegister(String userMobile, String userNickname, String code) {
        return mRetrofitService.netRegister(userMobile, userNickname, code);
    }

    public Observable<JsonObject> netRegister(String phone, String password, String code, String memberType, String mechanismId) {
        return mRetrofitService.netRegister(phone, password, code, memberType, mechanismId);
    }

    /**
     * Twenty-four Strings are forwarded in declaration order. When adding or moving a field,
     * change this signature, the call below and the service method together, because the compiler
     * cannot catch two Strings trading places.
     */
    public Observable<JsonObject> netSubmitMyTable(String icon, String sex, String dateOfBirth, String height, String weight, String thanksName, String thanksVision, String iopLeft, String iopRight, String leftEyeOutsideRetinalOpacity, String leftEyeInsideRetinalOpacity, String rightEyeOutsideRetinalOpacity, String rightEyeInsideRetinalOpacity, String leftEyePapersFlat, String leftEyePapersUp, String leftEyePapersDown, String rightEyePapersFlat, String rightEyePapersUp, String rightEyePapersDown, String eyeDiagnosis01, String eyeDiagnosis02, String eyeDiagnosis03, String leftEyeFundusPhoto, String rightEyeFundusPhoto) {
        return mRetrofitService.netSubmitMyTable(icon, sex, dateOfBirth, height, weight, thanksName, thanksVision, iopLeft, iopRight, leftEyeOutsideRetinalOpacity, leftEyeInsideRetinalOpacity, rightEyeOutsideRetinalOpacity, rightEyeInsideRetinalOpacity, leftEyePapersFlat, leftEyePapersUp, leftEyePapersDown, rightEyePapersFlat, rightEyePapersUp, rightEyePapersDown, eyeDiagnosis01, eyeDiagnosis02, eyeDiagnosis03,  leftEyeFundusPhoto, rightEyeFundusPhoto);
    }

    public Observable<JsonObject> netGetModel01Date(String imgId) {
        return mRetrofitService.netGetModel01Date(imgId);
    }

    public Observable<JsonObject> netGetGenePredictionDate(String imgId) {
        return mRetrofitService.netGetGenePredictionDate(imgId);
    }

    /**
     * jsonData is a JSON string the caller has already serialised, and it is forwarded without
     * parsing. type always comes second.
     */
    public Observable<JsonObject> netAddMedicineHistory(String jsonData, String type) {
        return mRetrofitService.netAddMedicineHistory(jsonData,type);
    }

    public Observable<JsonObject> netMedicineCheck(String medicineId, String type) {
        return mRetrofitService.netMedicineCheck(medicineId,type);
    }

    /**
     * Same shape as netAddMedicineHistory: serialised JSON first, type second.
     */
    public Observable<JsonObject> netAddDiseaseHistory(String jsonData, String type) {
        return mRetrofitService.netAddDiseaseHistory(jsonData,type);
    }

    public Observable<JsonObject> netDiseaseCheck(String diseaseId, String type) {
        return mRetrofitService.netDiseaseCheck(diseaseId,type);
    }

    public Observable<JsonObject> netSendChat(String uid1, String uid2, String type, String groupId, String info) {
        return mRetrofitService.netSendChat(uid1, uid2, type, groupId, info);
    }

    public Observable<JsonObject> netGetDrugDate01(String imgId) {
        return mRetrofitService.netGetDrugDate01(imgId);
    }


    public Observable<JsonObject> netGetDrugDate02(String imgId) {
        return mRetrofitService.netGetDrugDate02(imgId);
    }

    /**
     * Unlike netGetDrugDate01 and 02, which take an image id, this one takes a JSON string
     * serialised by the caller.
     */
    public Observable<JsonObject> netGetDrugDate03(String jsonData) {
        return mRetrofitService.netGetDrugDate03(jsonData);
    }


    public Observable<JsonObject> netGetAnswerNumber(String id) {
        return mRetrofitService.netGetAnswerNumber(id);
    }

    /**
     * type stays an int all the way to the service, while the other three are Strings.
     */
    public Observable<JsonObject> netUpAiInfo(String id, String aiInfo, int type, String form) {
        return mRetrofitService.netUpAiInfo(id, aiInfo,type, form);
    }


    /**
     * Each argument is a multipart part already built by the caller. This method only passes the
     * nine parts on, in this order.
     */
    public Observable<JsonObject> netUploadAudioFile(MultipartBody.Part userMobile, MultipartBody.Part userNickname, MultipartBody.Part code, MultipartBody.Part password, MultipartBody.Part gender, MultipartBody.Part bornDate, MultipartBody.Part relation, MultipartBody.Part province, MultipartBody.Part aiList) {
        return mRetrofitService.netUploadAudioFile(userMobile, userNickname, code, password, gender,bornDate,relation,province,aiList);
    }


    /**
     * A single prebuilt part, forwarded alone.
     */
    public Observable<JsonObject> netUploadAudioFile1(MultipartBody.Part part) {
        return mRetrofitService.netUploadAudioFile1( part);
    }


    public Observable<JsonObject> netGetTableBasis(String uid2ForName, String admissionNumber) {
        return mRetrofitService.netGetTableBasis( uid2ForName, admissionNumber);
    }

    /**
     * Twenty-six Strings are forwarded by position. The same rule applies as for netSubmitMyTable:
     * signature, call and service method must change in step.
     */
    public Observable<JsonObject> netSendTableBasis(String icon, String userNickname, String sex, String admissionNumber, String admissionDate, String weight, String physical, String weBiography, String weMedicationHistory, String weFamilyHistory, String weAllergyHistory, String bmi,String autonomyLevel, String provinceCityDistrict, String permanentAddress, String idCardNumber, String nation, String appearanceDiagnosis, String placeOfBirth, String disease, String dateOfBirth, String year, String currentAddress, String insuranceCardNumber, String nationalHealthCardNumber, String remarks) {
        return mRetrofitService.netSendTableBasis( icon, userNickname, sex, admissionNumber, admissionDate,  weight, physical, weBiography, weMedicationHistory,weFamilyHistory, weAllergyHistory, bmi, autonomyLevel, provinceCityDistrict, permanentAddress, idCardNumber, nation, appearanceDiagnosis, placeOfBirth, disease, dateOfBirth, year, currentAddress, insuranceCardNumber, nationalHealthCardNumber, remarks);
    }


    public Observable<JsonObject> netGetTableSelf(String uid2ForName) {
        return mRetrofitService.netGetTableSelf( uid2ForName);
    }


    /**
     * basisId comes first, followed by fourteen s-prefixed Strings in fixed order. All are
     * Strings, so misordering is not caught at compile time.
     */
    public Observable<JsonObject> netSendTableSelf(String basisId, String sEmotionalState, String sPhysiologicalState, String sDiet, String sDrug, String sAchievements, String sDisease, String sLaugh, String sVoice, String sExercise, String sSmoke, String sDrink, String sSleep, String sGo, String sLike) {
        return mRetrofitService.netSendTableSelf( basisId, sEmotionalState, sPhysiologicalState, sDiet, sDrug, sAchievements, sDisease, sLaugh, sVoice, sExercise, sSmoke, sDrink, sSleep, sGo, sLike);
    }


    /**
     * Nine Strings matched by position, with dhDiseaseCode first and basisId second.
     */
    public Observable<JsonObject> netSendDiseaseHistory(String dhDiseaseCode, String basisId, String diseaseName, String dhNowDate, String dhContent, String dhZd, String dhJb, String dhTreatment, String dhTg) {
        return mRetrofitService.netSendDiseaseHistory( dhDiseaseCode, basisId, diseaseName, dhNowDate, dhContent, dhZd, dhJb, dhTreatment, dhTg);
    }

    public Observable<JsonObject> netDeleteDiseaseHistory(String dhId) {
        return mRetrofitService.netDeleteDiseaseHistory( dhId);
    }

    public Observable<JsonObject> netDeleteTableFamily(String familyId,String  uid2ForName) {
        return mRetrofitService.netDeleteTableFamily( familyId, uid2ForName);
    }


    /**
     * The three identifiers, basisId, uid2ForName and familyId, come first, followed by six
     * Strings in fixed order.
     */
    public Observable<JsonObject> netAddTableFamily(String basisId, String  uid2ForName, String familyId, String userNickname, String sex, String nation, String familyDearth, String familyYear, String familyDiseasedAge) {
        return mRetrofitService.netAddTableFamily( basisId,  uid2ForName, familyId, userNickname, sex, nation,  familyDearth, familyYear, familyDiseasedAge);
    }




    public Observable<JsonObject> neGetCookData(String dishName) {
        return mRetrofitService.neGetCookData( dishName);
    }

    /**
     * dateTime and keShi are forwarded as given; any formatting is the caller's job.
     */
    public Observable<JsonObject> neGetCalendarData(String dateTime,String keShi) {
        return mRetrofitService.neGetCalendarData( dateTime,keShi);
    }

    public Observable<JsonObject> neGetCalendarPsychology(String time) {
        return mRetrofitService.neGetCalendarPsychology( time);
    }

    public Observable<JsonObject> netAddOrganHistory(String ohNbr,String ohContent) {
        return mRetrofitService.netAddOrganHistory( ohNbr,ohContent);
    }

    public Observable<JsonObject> netGetOrganManageData(String ohNbr) {
        return mRetrofitService.netGetOrganManageData( ohNbr);
    }

    public Observable<JsonObject> netGetGeneUrls(String imgId,String geneInfo) {
        return mRetrofitService.netGetGeneUrls( imgId,geneInfo);
    }

    public Observable<JsonObject> neGetPhysicalData(String i) {
        return mRetrofitService.neGetPhysicalData( i);
    }


    public Observable<JsonObject> netGetHealthCareData(String i, String m,String n) {
        return mRetrofitService.netGetHealthCareData( i, m,n);
    }

    public Observable<JsonObject> netGetHealthCareDetails(String aid, String id) {
        return mRetrofitService.netGetHealthCareDetails( aid, id);
    }

    public Observable<JsonObject> netGetAnalysisData(String taskId) {
        return mRetrofitService.netGetAnalysisData( taskId);
    }

    public Observable<JsonObject> netGetCondition3Data(String taskId) {
        return mRetrofitService.netGetCondition3Data( taskId);
    }

    public Observable<JsonObject> netGetModelStates(String taskId) {
        return mRetrofitService.netGetModelStates( taskId);
    }

    public Observable<JsonObject> netGetPrescriptionData(String rId) {
        return mRetrofitService.netGetPrescriptionData( rId);
    }

    /**
     * Seven Strings matched by position. add and remind are the last two.
     */
    public Observable<JsonObject> netAddEditPrescription(String rId, String keshi, String time, String rColor, String modeNumber, String add,String  remind) {
        return mRetrofitService.netAddEditPrescription( rId,  keshi,  time,  rColor,  modeNumber,  add,   remind);
    }

    public Observable<JsonObject> netDeletePrescription(String rId, String remindDate) {
        return mRetrofitService.netDeletePrescription( rId, remindDate);
    }

    public Observable<JsonObject> netSetPrescriptionSh(String rId, String sh, String remindDate) {
        return mRetrofitService.netDeletePrescription( rId,  sh,  remindDate);
    }

    public Observable<JsonObject> netSendFeedback(String token, String content, String state) {
        return mRetrofitService.netSendFeedback( token,  content,  state);
    }

    public Observable<JsonObject> netSendHealthImg(String uid2ForName, String imgUrl) {
        return mRetrofitService.netSendHealthImg( uid2ForName,  imgUrl);
    }

    public Observable<JsonObject> netGetHealthImg(String uid2ForName) {
        return mRetrofitService.netGetHealthImg( uid2ForName);
    }

    public Observable<JsonObject> netGetSolarTermData() {
        return mRetrofitService.netGetSolarTermData();
    }

    public Observable<JsonObject> netGetRotation(String district) {
        return mRetrofitService.netGetRotation( district);
    }

    public Observable<JsonObject> netGetHealthyNewsById(String type) {
        return mRetrofitService.netGetHealthyNewsById( type);
    }

    public Observable<JsonObject> netGetWatchList(String taskId) {
        return mRetrofitService.netGetWatchList( taskId);
    }

    public Observable<JsonObject> netGetVideoCallUserList(String token, String conditionSelect) {
        return mRetrofitService.netGetVideoCallUserList( token,  conditionSelect);
    }

    public Observable<JsonObject> netGetDeviceList(String imei) {
        return mRetrofitService.netGetDeviceList( imei);
    }

    /**
     * This overload is chosen by argument types. This one takes six arguments with page, size and
     * a String lv. The one below takes four, with conditionSelect, an int page and pageSize.
     */
    public Observable<JsonObject> netGetMessageList(String id, int page,int size ,String name, String time,String lv) {
        return mRetrofitService.netGetMessageList( id, page, size, name, time,lv);
    }
    public Observable<JsonObject> netGetMessageList(String token, String conditionSelect,int page,int pageSize) {
        return mRetrofitService.netGetMessageList(token, conditionSelect,page,pageSize);
    }

    public Observable<JsonObject> netSetMessageTypeRead(String token,String fromUse) {
        return mRetrofitService.netSetMessageTypeRead( token, fromUse);
    }

    public Observable<JsonObject> netGetStaffList(String token, String conditionSelect, int page, int pageSize) {
        return mRetrofitService.netGetStaffList( token,  conditionSelect,  page,  pageSize);
    }

    /**
     * Like netGetStaffList, with orderNumber added as a fifth argument. Both versions remain
     * callable.
     */
    public Observable<JsonObject> netGetStaffListV2(String token, String conditionSelect, int page, int pageSize,String orderNumber) {
        return mRetrofitService.netGetStaffListV2( token,  conditionSelect,  page,  pageSize,orderNumber);
    }

    /**
     * memId is an int, while type and state are Strings, in that order.
     */
    public Observable<JsonObject> netSetStaffState(String token,int memId,String type,String state) {
        return mRetrofitService.netSetStaffState( token, memId, type, state);
    }

    public Observable<JsonObject> netAssignOrderToStaff(String token,String orderId,String staffId) {
        return mRetrofitService.netAssignOrderToStaff( token,orderId,staffId);
    }

    public Observable<JsonObject> netGetServiceOrderList(String token,int page,int pageSize,String conditionSelect,String state,String sort) {
        return mRetrofitService.netGetServiceOrderList( token, page, pageSize, conditionSelect, state, sort);
    }

    public Observable<JsonObject> netGetServiceOrderDetails(String token,String orderId) {
        return mRetrofitService.netGetServiceOrderDetails( token, orderId);
    }

    public Observable<JsonObject> netAcceptServiceOrder(String token,String orderId) {
        return mRetrofitService.netAcceptServiceOrder( token, orderId);
    }

    public Observable<JsonObject> netSendServiceOrderSign(String token, String orderNumber,String type,String toId) {
        return mRetrofitService.netSendServiceOrderSign( token, orderNumber, type, toId);
    }

    public Observable<JsonObject> netGetMyData(String token) {
        return mRetrofitService.netGetMyData( token);
    }

    public Observable<JsonObject> netGetPersonalInformation(String token) {
        return mRetrofitService.netGetPersonalInformation( token);
    }

    public Observable<JsonObject> netGetOrganizationInformation(String token) {
        return mRetrofitService.netGetOrganizationInformation( token);
    }
    public Observable<JsonObject> netGetCategoryLevel01(String id) {
        return mRetrofitService.netGetCategoryLevel01( id);
    }

    public Observable<JsonObject> netUpdatePersonalInformation(String token,String headimgurl,String realname,String sex,String idcard_num,String address,String service_top_type_id,String is_holiday,String is_weekend,String start_at,String end_at,String is_open,String certificateurl) {
        return mRetrofitService.netUpdatePersonalInformation( token,headimgurl,realname,sex,idcard_num,address,service_top_type_id,is_holiday,is_weekend,start_at,end_at,is_open,certificateurl);
    }

    public Observable<JsonObject> netUpdateOrganizationInformation(String token,String is_holiday,String is_weekend,String start_at,String end_at,String is_open,String note,String weekday) {
        return mRetrofitService.netUpdateOrganizationInformation( token,is_holiday,is_weekend,start_at,end_at,is_open,note,weekday);
    }

    /**
     * time is forwarded as a String with no parsing; the caller supplies whatever format the
     * service expects.
     */
    public Observable<JsonObject> netGetGpsList(String deviceId, String time) {
        return mRetrofitService.netGetGpsList( deviceId, time);
    }

    public Observable<JsonObject> netAskLastGps(String id,String imei) {
        return mRetrofitService.netAskLastGps( id,imei);
    }
    public Observable<JsonObject> netGetLastGps(String id,String imei) {
        return mRetrofitService.netGetLastGps( id,imei);
    }

    public Observable<JsonObject> netGetFenceList(String id,String deviceId) {
        return mRetrofitService.netGetFenceList( id,deviceId);
    }


    /**
     * netSetFence and netAddFence take radius as a double, but netUpdateFence takes a float. A
     * double needs an explicit cast there, and a float keeps only about seven significant digits,
     * so 100.1 becomes roughly 100.0999985.
     */
    public Observable<JsonObject> netSetFence(String id,double latitude,double longitude, int radiusType,double radius,String resident) {
        return mRetrofitService.netSetFence( id, latitude,  longitude,  radiusType,radius,resident);
    }


    /**
     * Nine arguments: id and fenceId first, the coordinates and radius next, and name and deviceId
     * last.
     */
    public Observable<JsonObject> netUpdateFence(String id,String fenceId,double latitude,double longitude, int radiusType,float radius,String resident,String name,String deviceId) {
        return mRetrofitService.netUpdateFence( id,  fenceId,  latitude,  longitude,  radiusType,  radius,  resident,  name, deviceId);
    }


    /**
     * This method starts with residentId and deviceId, unlike netSetFence, which starts with id.
     * The coordinates follow in latitude, longitude order in both.
     */
    public Observable<JsonObject> netAddFence(String residentId, String deviceId,double latitude,double longitude, int radiusType,double radius,String resident,String name) {
        return mRetrofitService.netAddFence(residentId, deviceId,  latitude,  longitude,  radiusType,radius,resident,name);
    }

    public Observable<JsonObject> netDeleteFence(String id,String fenceId,String deviceId) {
        return mRetrofitService.netDeleteFence( id, fenceId, deviceId);
    }

    public Observable<JsonObject> netOnline(String stfId,String deviceNo) {
        return mRetrofitService.netOnline( stfId, deviceNo);
    }

    public Observable<JsonObject> netSetPhoneState(String id,String onLine) {
        return mRetrofitService.netSetPhoneState( id, onLine);
    }

    public Observable<JsonObject> netGetLastTestResult(String resident,String deviceNo) {
        return mRetrofitService.netGetLastTestResult( resident, deviceNo);
    }

    /**
     * startTime and endTime are passed as Strings without checks, so an end before the start
     * reaches the service as is. pageSize is an int.
     */
    public Observable<JsonObject> netGetTestRecords(String id,String deviceId,String startTime,String endTime,int pageSize) {
        return mRetrofitService.netGetTestRecords( id, deviceId,  startTime,  endTime,  pageSize);
    }

    /**
     * The five Strings are matched by position: id, deviceId, deviceType, then the time range.
     */
    public Observable<JsonObject> netGetChartData(String id,String deviceId,String deviceType,String startTime,String endTime) {
        return mRetrofitService.netGetChartData( id, deviceId,  deviceType,  startTime,  endTime);
    }

    public Observable<JsonObject> netGetDeviceBindingState(String id,String imei) {
        return mRetrofitService.netGetDeviceBindingState( id, imei);
    }

    /**
     * Five Strings in fixed order: id, residentId, imei, phone, receive.
     */
    public Observable<JsonObject> netDeviceBinding(String id,String residentId,String imei, String phone,String receive) {
        return mRetrofitService.netDeviceBinding( id, residentId,  imei,  phone,  receive);
    }

    public Observable<JsonObject> netEditDeviceAvatar(String id,String deviceId,String avatar) {
        return mRetrofitService.netEditDeviceAvatar( id, deviceId,  avatar);
    }

    public Observable<JsonObject> netUnDeviceBinding(String id,String deviceId) {
        return mRetrofitService.netUnDeviceBinding( id, deviceId);
    }

    public Observable<JsonObject> netGetDeviceData(String deviceId,String startTime) {
        return mRetrofitService.netGetDeviceData( deviceId,  startTime);
    }

    public Observable<JsonObject> netGetCityList(String parentCode,String lv) {
        return mRetrofitService.netGetCityList(parentCode,lv);
    }

    public Observable<JsonObject> netGetCommunityList() {
        return mRetrofitService.netGetCommunityList();
    }


    /**
     * The caller builds the whole body, including its media type, and this method forwards it
     * unchanged.
     */
    public Observable<JsonObject> netSendHealthImgYuehao(RequestBody body) {
        return mRetrofitService.netSendHealthImgYuehao(body);
    }

    public Observable<JsonObject> netSetMyInfo(String id,String avatar,String nickname,String gender) {
        return mRetrofitService.netSetMyInfo(id, avatar,  nickname, gender);
    }
    public Observable<JsonObject> netSendMonitor(String id,String resident) {
        return mRetrofitService.netSendMonitor(id, resident);
    }


    /**
     * Three Strings matched by position. Swapping oldPassword and newPassword at a call site
     * compiles.
     */
    public Observable<JsonObject> netModifyPassWord(String token,String oldPassword,String newPassword) {
        return mRetrofitService.netModifyPassWord(token, oldPassword, newPassword);
    }

    public Observable<JsonObject> netGetSettledManage(String token ,String year , String month) {
        return mRetrofitService.netGetSettledManage(token ,year ,  month);
    }

    public Observable<JsonObject> netGetStoreList(String countyCode , String name) {
        return mRetrofitService.netGetStoreList(countyCode , name);
    }
}
