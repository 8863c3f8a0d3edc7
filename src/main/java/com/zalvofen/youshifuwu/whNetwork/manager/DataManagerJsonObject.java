/*
 * Exposes the JSON-object endpoints of RetrofitServiceJson. The constructor fetches the service
 * once from RetrofitHelperJson.getInstance(context).getServer(), and the public methods forward
 * their arguments unchanged and in the same order to a service method, in most cases one of the
 * same name, returning the Observable<JsonObject> it gives back. No method here validates,
 * converts, subscribes, picks a thread or handles errors, so all of that falls to the caller.
 * Health-record calls lead with khoneId and staff, order, device, fence and account calls lead
 * with token, while login, registration, upload and several lookup calls take neither. Some
 * overloads differ only by argument count or types.
 */
package com.zalvofen.youshifuwu.whNetwork.manager;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.whNetwork.service.RetrofitHelperJson;
import com.zalvofen.youshifuwu.whNetwork.service.RetrofitServiceJson;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class DataManagerJsonObject {
    /**
     * Assigned only in the constructor and never reassigned here; every public method reads it.
     */
    private RetrofitServiceJson mRetrofitService;

    public DataManagerJsonObject(Context context) {
        // The Context is used only to reach RetrofitHelperJson. DataManagerJsonArray obtains its
        // service through the same getInstance(context).getServer() call.
        this.mRetrofitService = RetrofitHelperJson.getInstance(context).getServer();
    }

    /**
     * All five values are Strings matched by position. A call site that swaps username and
     * password still compiles and sends them swapped.
     */
    public Observable<JsonObject> netLogin(String username ,String password, String phone_type, String phone_model, String edition) {
        // phone_type, phone_model and edition are forwarded exactly as given; nothing here fills
        // them in from the device.
        return mRetrofitService.netLogin(username ,password, phone_type,phone_model,edition);
    }

    public Observable<JsonObject> netGetNewAndroidVersion(String versionName, String applicationId) {
        // versionName comes before applicationId. Both are forwarded unchanged, and no version
        // comparison happens in this method.
        return mRetrofitService.netGetNewAndroidVersion(versionName, applicationId);
    }

    /**
     * Same positional shape as netLogin.
     */
    public Observable<JsonObject> netStaffAndOrganizationLogin(String username, String password ,String phone_type, String phone_model, String edition ) {
        return mRetrofitService.netStaffAndOrganizationLogin(username, password ,phone_type,phone_model,edition);
    }

    public Observable<JsonObject> netGetAgreement(String name) {
        return mRetrofitService.netGetAgreement(name);
    }

    public Observable<JsonObject> netGetCode(String phone, String type) {
        return mRetrofitService.netGetCode(phone, type);
    }

    public Observable<JsonObject> netFindPassWord(String code, String phone, String password) {
        // Order is code, phone, password, unlike netGetCode above, where phone comes first, so
        // arguments cannot be copied across from that call in the same order.
        return mRetrofitService.netFindPassWord(code, phone, password);
    }

    public Observable<JsonObject> netDemoLogin(String sex) {
        // sex is the only argument; no username or password is passed, unlike netLogin.
        return mRetrofitService.netDemoLogin(sex);
    }

    public Observable<JsonObject> netRegister(String invitationCode, String pho, String khxm, String khuserpass, String khuserpass2, String sfz, String khoneId) {
        // Three overloads share this name and are told apart only by arity: seven Strings here,
        // three in the next and five in the one after. khuserpass and khuserpass2 are both
        // forwarded unchanged, and no comparison between them happens here.
        return mRetrofitService.netRegister(invitationCode, pho, khxm, khuserpass, khuserpass2, sfz, khoneId);
    }

    public Observable<JsonObject> netRegister(String userMobile, String password, String code) {
        // Three-String form: userMobile, password, code. code is last here but first in
        // netFindPassWord.
        return mRetrofitService.netRegister(userMobile, password, code);
    }

    public Observable<JsonObject> netRegister(String phone, String password, String code, String memberType, String mechanismId) {
        // Five-String form: the same phone, password, code triple as the three-String overload,
        // then memberType and mechanismId.
        return mRetrofitService.netRegister(phone, password, code, memberType, mechanismId);
    }

    public Observable<JsonObject> netSubmitMyTable(String khoneId, String weChatN, String firstContactName, String firstContactTel, String pastIllnessSh, String pastIllnessName, String currentIllnessSh, String currentIllnessName, String palpitationAndDizziness, String allergySh, String allergyName, String smokeage, String drunkenness, String cancer, String fathersCancer, String motherCancer, String heart, String fathersHeart, String motherHeart, String sg, String tz, String city, String syz, String syn) {
        // Twenty-four Strings in fixed positions, starting with khoneId and ending with city, syz
        // and syn. Every value, sg and tz included, must already be a String, and a misordered
        // argument still compiles.
        return mRetrofitService.netSubmitMyTable(khoneId, weChatN, firstContactName, firstContactTel, pastIllnessSh, pastIllnessName, currentIllnessSh, currentIllnessName, palpitationAndDizziness, allergySh, allergyName, smokeage, drunkenness, cancer, fathersCancer, motherCancer, heart, fathersHeart, motherHeart, sg, tz, city,  syz, syn);
    }

    public Observable<JsonObject> netGetModel01Date(String khoneId) {
        return mRetrofitService.netGetModel01Date(khoneId);
    }

    public Observable<JsonObject> netGetGenePredictionDate(String khoneId) {
        return mRetrofitService.netGetGenePredictionDate(khoneId);
    }

    /**
     * khoneId is forwarded without parsing. searchKey always comes second.
     */
    public Observable<JsonObject> netAddMedicineHistory(String khoneId, String searchKey) {
        return mRetrofitService.netAddMedicineHistory(khoneId,searchKey);
    }

    public Observable<JsonObject> netMedicineCheck(String khoneId, String yaokey) {
        // Same khoneId-first, key-second shape as netAddMedicineHistory, with the key named
        // yaokey.
        return mRetrofitService.netMedicineCheck(khoneId,yaokey);
    }

    /**
     * Same shape as netAddMedicineHistory: khoneId first, searchKey second.
     */
    public Observable<JsonObject> netAddDiseaseHistory(String khoneId, String searchKey) {
        return mRetrofitService.netAddDiseaseHistory(khoneId,searchKey);
    }

    public Observable<JsonObject> netDiseaseCheck(String khoneId, String keyword) {
        // Same shape again, with the key named keyword.
        return mRetrofitService.netDiseaseCheck(khoneId,keyword);
    }

    public Observable<JsonObject> netSendChat(String khoneId, String comefrom, String ascription, String inN, String fileSh) {
        // Starts with the same khoneId, comefrom, ascription prefix as
        // DataManagerJsonArray.netGetChatDate, then adds inN and fileSh. The caller must pass the
        // three shared values in the same order to both.
        return mRetrofitService.netSendChat(khoneId, comefrom, ascription, inN, fileSh);
    }

    public Observable<JsonObject> netGetDrugDate01(String khoneId) {
        // netGetDrugDate01, 02 and 03 all take a single khoneId and differ only in which service
        // method they reach.
        return mRetrofitService.netGetDrugDate01(khoneId);
    }


    public Observable<JsonObject> netGetDrugDate02(String khoneId) {
        return mRetrofitService.netGetDrugDate02(khoneId);
    }

    public Observable<JsonObject> netGetDrugDate03(String khoneId) {
        return mRetrofitService.netGetDrugDate03(khoneId);
    }


    public Observable<JsonObject> netGetAnswerNumber(String khoneId) {
        return mRetrofitService.netGetAnswerNumber(khoneId);
    }

    /**
     * swStyle stays an int all the way to the service, while the other three are Strings.
     */
    public Observable<JsonObject> netUpAiInfo(String khoneId, String aiInfo, int swStyle, String keyWorld) {
        return mRetrofitService.netUpAiInfo(khoneId, aiInfo,swStyle, keyWorld);
    }


    public Observable<JsonObject> netUploadAudioFile(MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3, MultipartBody.Part file4, MultipartBody.Part file5, MultipartBody.Part file6, MultipartBody.Part file7, MultipartBody.Part file8, MultipartBody.Part file9) {
        // Nine Parts in fixed slots, forwarded in order from file1 to file9, while
        // netUploadAudioFile1 below is the single-Part form. Nothing is built here, so each Part
        // must already carry its form-data name and body.
        return mRetrofitService.netUploadAudioFile(file1, file2, file3, file4, file5,file6,file7,file8,file9);
    }


    public Observable<JsonObject> netUploadAudioFile1(MultipartBody.Part part) {
        return mRetrofitService.netUploadAudioFile1( part);
    }


    public Observable<JsonObject> netGetTableBasis(String token, String eCode) {
        // token first and eCode second, the same pair that opens netSendTableBasis and the device,
        // GPS and test calls further down.
        return mRetrofitService.netGetTableBasis( token, eCode);
    }

    public Observable<JsonObject> netSendTableBasis(String token, String eCode, String sex, String realname, String birth, String cooId, String emergencyName, String emergencyPhone, String illness, String work, String reside, String marital,String bloodType, String weight, String height, String nation, String son, String daughter, String domicile, String mobile, String imsi, String idcardNum, String provinceCode, String cityCode, String countyCode, String communityCode) {
        // Twenty-six Strings: token and eCode, twenty profile values from sex to idcardNum, then
        // the four codes provinceCode, cityCode, countyCode and communityCode. weight and height
        // are Strings, so number formatting is the caller's job.
        return mRetrofitService.netSendTableBasis( token, eCode, sex, realname, birth,  cooId, emergencyName, emergencyPhone, illness,work, reside, marital, bloodType, weight, height, nation, son, daughter, domicile, mobile, imsi, idcardNum, provinceCode, cityCode, countyCode, communityCode);
    }


    public Observable<JsonObject> netGetTableSelf(String khoneId) {
        // Takes only khoneId, while netSendTableSelf below takes khoneId plus fourteen more
        // values.
        return mRetrofitService.netGetTableSelf( khoneId);
    }


    /**
     * khoneId comes first, followed by fourteen Strings, gmLcode to gzhj, in fixed order. All are
     * Strings, so misordering is not caught at compile time.
     */
    public Observable<JsonObject> netSendTableSelf(String khoneId, String gmLcode, String shxg2, String ysxg1, String ilike, String dianzhen, String xnhy, String yingxiang, String bljc, String zz, String shxg, String ysxg, String ysxg15, String ysxg16, String gzhj) {
        return mRetrofitService.netSendTableSelf( khoneId, gmLcode, shxg2, ysxg1, ilike, dianzhen, xnhy, yingxiang, bljc, zz, shxg, ysxg, ysxg15, ysxg16, gzhj);
    }


    /**
     * Nine Strings matched by position, with khoneId first and gmLcode second.
     */
    public Observable<JsonObject> netSendDiseaseHistory(String khoneId, String gmLcode, String hbtime, String hbmc, String sszl, String ywzl, String wzl, String zy, String zmx) {
        return mRetrofitService.netSendDiseaseHistory( khoneId, gmLcode, hbtime, hbmc, sszl, ywzl, wzl, zy, zmx);
    }

    public Observable<JsonObject> netDeleteDiseaseHistory(String dhId) {
        // Takes only dhId and no khoneId, unlike netDeleteTableFamily below, which takes khoneId
        // and id.
        return mRetrofitService.netDeleteDiseaseHistory( dhId);
    }

    public Observable<JsonObject> netDeleteTableFamily(String khoneId,String  id) {
        // khoneId comes before id; both are Strings, so swapping them still compiles.
        return mRetrofitService.netDeleteTableFamily( khoneId, id);
    }


    /**
     * The three identifiers, khoneId, gmLcode and jxbId, come first, followed by six
     * Strings in fixed order.
     */
    public Observable<JsonObject> netAddTableFamily(String khoneId, String  gmLcode, String jxbId, String xnl, String hbnl, String hbname, String qgSh, String gqnl, String gqyy) {
        return mRetrofitService.netAddTableFamily( khoneId,  gmLcode, jxbId, xnl, hbnl, hbname,  qgSh, gqnl, gqyy);
    }




    public Observable<JsonObject> neGetCookData(String khoneId) {
        // The neGet methods forward to service methods with the same neGet prefix.
        return mRetrofitService.neGetCookData( khoneId);
    }

    /**
     * csn and sex are forwarded as given; any formatting is the caller's job.
     */
    public Observable<JsonObject> neGetCalendarData(String csn,String sex) {
        return mRetrofitService.neGetCalendarData( csn,sex);
    }

    public Observable<JsonObject> neGetCalendarPsychology(String khoneId) {
        return mRetrofitService.neGetCalendarPsychology( khoneId);
    }

    public Observable<JsonObject> netAddOrganHistory(String khoneId,String searchKey) {
        // Same khoneId, searchKey order as netAddMedicineHistory and netAddDiseaseHistory.
        return mRetrofitService.netAddOrganHistory( khoneId,searchKey);
    }

    public Observable<JsonObject> netGetOrganManageData(String khoneId) {
        return mRetrofitService.netGetOrganManageData( khoneId);
    }

    public Observable<JsonObject> netGetGeneUrls(String khoneId,String type) {
        // type comes after khoneId and is forwarded unchanged.
        return mRetrofitService.netGetGeneUrls( khoneId,type);
    }

    public Observable<JsonObject> neGetPhysicalData(String khoneId) {
        return mRetrofitService.neGetPhysicalData( khoneId);
    }


    public Observable<JsonObject> netGetHealthCareData(String careType, String from,String khoneId) {
        // khoneId is last here, after careType and from, unlike the khoneId-first methods around
        // it.
        return mRetrofitService.netGetHealthCareData( careType, from,khoneId);
    }

    public Observable<JsonObject> netGetHealthCareDetails(String id, String base) {
        // id comes before base, and neither khoneId nor token is passed.
        return mRetrofitService.netGetHealthCareDetails( id, base);
    }

    public Observable<JsonObject> netGetAnalysisData(String khoneId) {
        return mRetrofitService.netGetAnalysisData( khoneId);
    }

    public Observable<JsonObject> netGetCondition3Data(String khoneId) {
        return mRetrofitService.netGetCondition3Data( khoneId);
    }

    public Observable<JsonObject> netGetModelStates(String khoneId) {
        return mRetrofitService.netGetModelStates( khoneId);
    }

    public Observable<JsonObject> netGetPrescriptionData(String khoneId) {
        return mRetrofitService.netGetPrescriptionData( khoneId);
    }

    /**
     * Seven Strings matched by position. nightMedicationTime and id are the last two.
     */
    public Observable<JsonObject> netAddEditPrescription(String khoneId, String drugName, String dosage, String morningMedicationTime, String noonMedicationTime, String nightMedicationTime,String  id) {
        return mRetrofitService.netAddEditPrescription( khoneId,  drugName,  dosage,  morningMedicationTime,  noonMedicationTime,  nightMedicationTime,   id);
    }

    public Observable<JsonObject> netDeletePrescription(String khoneId, String remindersId) {
        // khoneId comes before remindersId; the method below takes the same two, followed by
        // remindersLei.
        return mRetrofitService.netDeletePrescription( khoneId, remindersId);
    }

    public Observable<JsonObject> netSetPrescriptionSh(String khoneId, String remindersId, String remindersLei) {
        return mRetrofitService.netDeletePrescription( khoneId,  remindersId,  remindersLei);
    }

    public Observable<JsonObject> netSendFeedback(String token, String content, String state) {
        // token-first; content and state follow, and state is a String here, as in the message and
        // order calls below.
        return mRetrofitService.netSendFeedback( token,  content,  state);
    }

    public Observable<JsonObject> netSendHealthImg(String khoneId, String imgUrl) {
        // imgUrl is passed as a String, whereas netSendHealthImgYuehao further down takes a
        // prebuilt RequestBody.
        return mRetrofitService.netSendHealthImg( khoneId,  imgUrl);
    }

    public Observable<JsonObject> netGetHealthImg(String khoneId) {
        return mRetrofitService.netGetHealthImg( khoneId);
    }

    public Observable<JsonObject> netGetSolarTermData() {
        // Takes no arguments, like netGetCommunityList.
        return mRetrofitService.netGetSolarTermData();
    }

    public Observable<JsonObject> netGetRotation(String type) {
        return mRetrofitService.netGetRotation( type);
    }

    public Observable<JsonObject> netGetHealthyNewsById(String id) {
        return mRetrofitService.netGetHealthyNewsById( id);
    }

    public Observable<JsonObject> netGetWatchList(String token) {
        return mRetrofitService.netGetWatchList( token);
    }

    public Observable<JsonObject> netGetVideoCallUserList(String token, String conditionSelect) {
        // conditionSelect is a String forwarded unchanged after token.
        return mRetrofitService.netGetVideoCallUserList( token,  conditionSelect);
    }

    public Observable<JsonObject> netGetDeviceList(String token) {
        return mRetrofitService.netGetDeviceList( token);
    }

    /**
     * This overload is chosen by argument types. This one takes six arguments with page, pageSize and
     * a String eCode. The one below takes four, with conditionSelect, an int page and pageSize.
     */
    public Observable<JsonObject> netGetMessageList(String token, int page,int pageSize ,String state, String type,String eCode) {
        return mRetrofitService.netGetMessageList( token, page, pageSize, state, type,eCode);
    }
    public Observable<JsonObject> netGetMessageList(String token, String conditionSelect,int page,int pageSize) {
        // Four-argument form: conditionSelect sits second, with page and pageSize after it, the
        // same order as netGetStaffList.
        return mRetrofitService.netGetMessageList(token, conditionSelect,page,pageSize);
    }

    public Observable<JsonObject> netSetMessageTypeRead(String token,String fromUse) {
        return mRetrofitService.netSetMessageTypeRead( token, fromUse);
    }

    public Observable<JsonObject> netGetStaffList(String token, String conditionSelect, int page, int pageSize) {
        // page and pageSize are ints, in that order, after conditionSelect.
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
        // orderId comes before staffId; both are Strings, so a swap compiles.
        return mRetrofitService.netAssignOrderToStaff( token,orderId,staffId);
    }

    public Observable<JsonObject> netGetServiceOrderList(String token,int page,int pageSize,String conditionSelect,String state,String sort) {
        // page and pageSize come straight after token here, whereas netGetStaffList puts
        // conditionSelect first. sort is last and is forwarded unchanged.
        return mRetrofitService.netGetServiceOrderList( token, page, pageSize, conditionSelect, state, sort);
    }

    public Observable<JsonObject> netGetServiceOrderDetails(String token,String orderId) {
        return mRetrofitService.netGetServiceOrderDetails( token, orderId);
    }

    public Observable<JsonObject> netAcceptServiceOrder(String token,String orderId) {
        return mRetrofitService.netAcceptServiceOrder( token, orderId);
    }

    public Observable<JsonObject> netSendServiceOrderSign(String token, String orderNumber,String type,String toId) {
        // orderNumber is a String here, as in netGetStaffListV2.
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
    public Observable<JsonObject> netGetCategoryLevel01(String token) {
        return mRetrofitService.netGetCategoryLevel01( token);
    }

    public Observable<JsonObject> netUpdatePersonalInformation(String token,String headimgurl,String realname,String sex,String idcard_num,String address,String service_top_type_id,String is_holiday,String is_weekend,String start_at,String end_at,String is_open,String certificateurl) {
        // Thirteen Strings. is_holiday, is_weekend, start_at, end_at and is_open appear in the
        // same relative order as in netUpdateOrganizationInformation, and all flags and times are
        // passed as Strings.
        return mRetrofitService.netUpdatePersonalInformation( token,headimgurl,realname,sex,idcard_num,address,service_top_type_id,is_holiday,is_weekend,start_at,end_at,is_open,certificateurl);
    }

    public Observable<JsonObject> netUpdateOrganizationInformation(String token,String is_holiday,String is_weekend,String start_at,String end_at,String is_open,String note,String weekday) {
        // Eight Strings: token, the same five schedule fields as netUpdatePersonalInformation,
        // then note and weekday.
        return mRetrofitService.netUpdateOrganizationInformation( token,is_holiday,is_weekend,start_at,end_at,is_open,note,weekday);
    }

    /**
     * eCode is forwarded as a String with no parsing; the caller supplies whatever format the
     * service expects.
     */
    public Observable<JsonObject> netGetGpsList(String token, String eCode) {
        return mRetrofitService.netGetGpsList( token, eCode);
    }

    public Observable<JsonObject> netAskLastGps(String token,String eCode) {
        // netAskLastGps and netGetLastGps take the same token, eCode pair and differ only in which
        // service method they call.
        return mRetrofitService.netAskLastGps( token,eCode);
    }
    public Observable<JsonObject> netGetLastGps(String token,String eCode) {
        return mRetrofitService.netGetLastGps( token,eCode);
    }

    public Observable<JsonObject> netGetFenceList(String token,String code) {
        // The second parameter is named code here, where the GPS calls name that position eCode.
        return mRetrofitService.netGetFenceList( token,code);
    }


    public Observable<JsonObject> netSetFence(String token,double latitude,double longitude, int enclosureState,double radius,String eCode) {
        // Six arguments: token, then latitude and longitude as doubles, enclosureState as an int,
        // radius as a double and eCode last. netUpdateFence takes radius as a float instead.
        return mRetrofitService.netSetFence( token, latitude,  longitude,  enclosureState,radius,eCode);
    }


    /**
     * Nine arguments: token and code first, the coordinates and radius next, and address and id
     * last.
     */
    public Observable<JsonObject> netUpdateFence(String token,String code,double latitude,double longitude, int state,float radius,String name,String address,String id) {
        return mRetrofitService.netUpdateFence( token,  code,  latitude,  longitude,  state,  radius,  name,  address, id);
    }


    /**
     * This method starts with token and code, unlike netSetFence, which starts with token alone.
     * The coordinates follow in latitude, longitude order in both.
     */
    public Observable<JsonObject> netAddFence(String token, String code,double latitude,double longitude, int state,double radius,String name,String address) {
        return mRetrofitService.netAddFence(token, code,  latitude,  longitude,  state,radius,name,address);
    }

    public Observable<JsonObject> netDeleteFence(String token,String code,String id) {
        // The fence is identified by code and id, with code second, as in netAddFence and
        // netUpdateFence.
        return mRetrofitService.netDeleteFence( token, code, id);
    }

    public Observable<JsonObject> netOnline(String token,String clientId) {
        // clientId is forwarded as a String after token.
        return mRetrofitService.netOnline( token, clientId);
    }

    public Observable<JsonObject> netSetPhoneState(String token,String callState) {
        return mRetrofitService.netSetPhoneState( token, callState);
    }

    public Observable<JsonObject> netGetLastTestResult(String token,String eCode) {
        // Same token, eCode shape as the other device calls.
        return mRetrofitService.netGetLastTestResult( token, eCode);
    }

    /**
     * type and state are passed as Strings without checks, so any value
     * reaches the service as is. pageSize is an int.
     */
    public Observable<JsonObject> netGetTestRecords(String token,String eCode,String type,String state,int pageSize) {
        return mRetrofitService.netGetTestRecords( token, eCode,  type,  state,  pageSize);
    }

    /**
     * The five Strings are matched by position: token, eCode, the time range, then pointTime.
     */
    public Observable<JsonObject> netGetChartData(String token,String eCode,String startTime,String endTime,String pointTime) {
        return mRetrofitService.netGetChartData( token, eCode,  startTime,  endTime,  pointTime);
    }

    public Observable<JsonObject> netGetDeviceBindingState(String token,String eCode) {
        return mRetrofitService.netGetDeviceBindingState( token, eCode);
    }

    /**
     * Five Strings in fixed order: token, eCode, nickname, memNickname, watchType.
     */
    public Observable<JsonObject> netDeviceBinding(String token,String eCode,String nickname, String memNickname,String watchType) {
        return mRetrofitService.netDeviceBinding( token, eCode,  nickname,  memNickname,  watchType);
    }

    public Observable<JsonObject> netEditDeviceAvatar(String token,String eCode,String avatar) {
        // avatar is a String forwarded unchanged after token and eCode.
        return mRetrofitService.netEditDeviceAvatar( token, eCode,  avatar);
    }

    public Observable<JsonObject> netUnDeviceBinding(String token,String eCode) {
        return mRetrofitService.netUnDeviceBinding( token, eCode);
    }

    public Observable<JsonObject> netGetDeviceData(String token,String eCode) {
        return mRetrofitService.netGetDeviceData( token,  eCode);
    }

    public Observable<JsonObject> netGetCityList(String parentCode,String lv) {
        // No token is passed; parentCode comes before lv.
        return mRetrofitService.netGetCityList(parentCode,lv);
    }

    public Observable<JsonObject> netGetCommunityList() {
        return mRetrofitService.netGetCommunityList();
    }


    public Observable<JsonObject> netSendHealthImgYuehao(RequestBody body) {
        // The caller builds the whole RequestBody, media type included; it is passed through
        // unchanged.
        return mRetrofitService.netSendHealthImgYuehao(body);
    }

    public Observable<JsonObject> netSetMyInfo(String token,String avatar,String nickname,String realname) {
        // avatar, nickname and realname follow token in that order.
        return mRetrofitService.netSetMyInfo(token, avatar,  nickname, realname);
    }
    public Observable<JsonObject> netSendMonitor(String token,String eCode) {
        return mRetrofitService.netSendMonitor(token, eCode);
    }


    public Observable<JsonObject> netModifyPassWord(String token,String oldPassword,String newPassword) {
        // oldPassword comes before newPassword; both are Strings, so a swap compiles and sends
        // them reversed.
        return mRetrofitService.netModifyPassWord(token, oldPassword, newPassword);
    }

    public Observable<JsonObject> netGetSettledManage(String token ,String year , String month) {
        // year and month are separate Strings, forwarded without checks.
        return mRetrofitService.netGetSettledManage(token ,year ,  month);
    }

    public Observable<JsonObject> netGetStoreList(String countyCode , String name) {
        // No token is passed; countyCode comes before name.
        return mRetrofitService.netGetStoreList(countyCode , name);
    }
}
