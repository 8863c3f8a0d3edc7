/*
 * Declares the app's remote calls as a Retrofit interface. Each method maps to one HTTP endpoint
 * given as an absolute URL, which overrides the base URL of whatever Retrofit instance builds this
 * interface. Callers get an implementation from Retrofit.create and call a method to get an RxJava
 * 1 Observable. With the usual RxJava call adapter, the request goes out only on subscription, and
 * each new subscription sends it again. Annotations decide whether each argument travels as a form
 * field, a query parameter, a multipart part or a raw body. The response body becomes a Gson
 * JsonArray or JsonObject that callers read by key, and the interface itself holds no state.
 */
package com.zalvofen.youshifuwu.whNetwork.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The first nine methods expect the response body to be a JSON array and every later one a JSON
 * object. If the server sends the other shape, conversion fails and the Observable ends in onError
 * without emitting.
 */
public interface RetrofitServiceJson {
    /**
     * There are no parameters and no FormUrlEncoded, so Retrofit sends this POST with an empty
     * body. The same holds for netGetFamilyIds and netGetSolarTermData.
     */
    @POST("https://app-api.example/api/app90_doctor_advice.asp")
    Observable<JsonArray> netGetExpertAdvice01();

    /**
     * Each value is form-encoded under the name in its Field annotation, not the Java parameter
     * name. A null argument is left out of the body, while an empty string is still sent as the
     * name with no value.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_bbs_list.asp")
    Observable<JsonArray> netGetChatDate(@Field("khone_id") String khone_id, @Field("comefrom") String comefrom, @Field("ascription") String ascription);

    /**
     * khone_id is the only input here, as in many of the ASP lookups below, so the same string
     * must be passed consistently wherever these records are read or added.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_yao_info.asp")
    Observable<JsonArray> netGetMedicineHistory(@Field("khone_id") String khone_id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/organ_info.asp")
    Observable<JsonArray> netGetOrganHistoryList(@Field("khone_id") String khone_id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_bing_info.asp?")
    Observable<JsonArray> netGetDiseaseHistory(@Field("khone_id") String khone_id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/G_CYH_ADD_zszk_yhjb_list.asp")
    Observable<JsonArray> netGetDiseaseHistoryList(@Field("khone_id") String khone_id);

    /**
     * This sends the same khone_id and ascription fields as netGetChatDate, but without comefrom.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_push_list.asp")
    Observable<JsonArray> netGetExpertAdvice02(@Field("khone_id") String khone_id, @Field("ascription") String ascription);

    @POST("https://app-api.example/api/G_CYH_ADD_jxb_0.asp")
    Observable<JsonArray> netGetFamilyIds();

    @FormUrlEncoded
    @POST("https://app-api.example/api/G_CYH_ADD_jxb_view.asp")
    Observable<JsonArray> netGetTableFamilyList(@Field("khone_id") String khone_id);

    /**
     * From here on every call yields a JsonObject. JsonObject.get returns null for a key the
     * server left out, so callers must check before reading a value.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_YZC_shouxuan_Interface.asp")
    Observable<JsonObject> netGetDrugDate01(@Field("khone_id") String khone_id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_YZC_shenyong_Interface.asp")
    Observable<JsonObject> netGetDrugDate02(@Field("khone_id") String khone_id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_YZC_jinji_Interface.asp")
    Observable<JsonObject> netGetDrugDate03(@Field("khone_id") String khone_id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_user_N_medicine.asp")
    Observable<JsonObject> netGetModel01Date(@Field("khone_id") String khone_id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/get_h90_model_states.asp")
    Observable<JsonObject> netGetModelStates(@Field("khone_id") String khone_id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/yao_info_add.asp")
    Observable<JsonObject> netAddMedicineHistory(@Field("khone_id") String khone_id, @Field("search_key") String search_key);

    /**
     * All nine values are positional Strings. Swapping two arguments still compiles and sends each
     * value under the other's field name, so callers must follow the declared order exactly.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/G_CYH_ADD_zszk_yhjb.asp")
    Observable<JsonObject> netSendDiseaseHistory(@Field("khone_id") String khone_id, @Field("GM_Lcode") String GM_Lcode, @Field("hbtime") String hbtime, @Field("hbmc") String hbmc,
                                                 @Field("sszl") String sszl, @Field("ywzl") String ywzl, @Field("wzl") String wzl, @Field("zy") String zy, @Field("zmx") String zmx);

    /**
     * Only id is sent; no khone_id goes with it.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/G_CYH_ADD_zszk_yhjb_del.asp")
    Observable<JsonObject> netDeleteDiseaseHistory(@Field("id") String id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/G_CYH_ADD_zszk_view.asp")
    Observable<JsonObject> netGetTableSelf(@Field("khone_id") String khone_id);

    /**
     * There are fifteen String fields in fixed order, ending with gzhj. None is converted or
     * checked here, so whatever text the caller passes, including an empty string, is what the
     * server receives.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/G_CYH_ADD_zszk.asp")
    Observable<JsonObject> netSendTableSelf(@Field("khone_id") String khone_id, @Field("GM_Lcode") String GM_Lcode, @Field("shxg2") String shxg2, @Field("ysxg1") String ysxg1, @Field("ilike") String ilike, @Field("dianzhen") String dianzhen,
                                            @Field("xnhy") String xnhy, @Field("yingxiang") String yingxiang, @Field("bljc") String bljc, @Field("zz") String zz, @Field("shxg") String shxg, @Field("ysxg") String ysxg, @Field("ysxg15") String ysxg15,
                                            @Field("ysxg16") String ysxg16, @Field("gzhj") String gzhj);

    @FormUrlEncoded
    @POST("https://app-api.example/api/prescription_info.asp")
    Observable<JsonObject> netGetPrescriptionData(@Field("khone_id") String khone_id);

    /**
     * This overload shares its Java name with the next one but posts to a different endpoint. Java
     * picks by argument count: a call with khone_id, an id and Reminders_lei reaches this URL,
     * while a call with only khone_id and an id reaches prescription_delete.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/prescription_sh_add.asp")
    Observable<JsonObject> netDeletePrescription(@Field("khone_id") String khone_id, @Field("Reminders_id") String Reminders_id, @Field("Reminders_lei") String Reminders_lei);

    /**
     * This two-argument form sends only khone_id and Reminders_id.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/prescription_delete.asp")
    Observable<JsonObject> netDeletePrescription(@Field("khone_id") String khone_id, @Field("Reminders_id") String Reminders_id);

    /**
     * The id field goes last. A null id drops the field from the body entirely, while an empty
     * string sends it with no value.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/prescription_add_edit.asp")
    Observable<JsonObject> netAddEditPrescription(@Field("khone_id") String khone_id, @Field("Drug_name") String Drug_name, @Field("Dosage") String Dosage, @Field("Morning_medication_time") String Morning_medication_time,
                                                  @Field("Noon_medication_time") String Noon_medication_time, @Field("Night_medication_time") String Night_medication_time, @Field("id") String id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_6_Features.asp")
    Observable<JsonObject> neGetPhysicalData(@Field("khone_id") String khone_id);

    /**
     * This call is keyed by csn and sex rather than khone_id.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_calendar.asp")
    Observable<JsonObject> neGetCalendarData(@Field("csn") String csn, @Field("sex") String sex);

    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_analysis_api.asp")
    Observable<JsonObject> netGetAnalysisData(@Field("khone_id") String khone_id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_calendar_Psychology.asp")
    Observable<JsonObject> neGetCalendarPsychology(@Field("khone_id") String khone_id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_YY_CustomerRecipes.asp")
    Observable<JsonObject> neGetCookData(@Field("khone_id") String khone_id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_GHM_condition_3.asp")
    Observable<JsonObject> netGetCondition3Data(@Field("khone_id") String khone_id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_GHM.asp")
    Observable<JsonObject> netGetOrganManageData(@Field("khone_id") String khone_id);

    @POST("https://app-api.example/api/get_app90_HealthGuidanceWords.asp")
    Observable<JsonObject> netGetSolarTermData();

    /**
     * There are nine positional String fields, including jxb_id. The list call
     * netGetTableFamilyList and the delete call netDeleteTableFamily post to other G_CYH_ADD_jxb
     * endpoints, and the delete one takes a separate id field.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/G_CYH_ADD_jxb.asp")
    Observable<JsonObject> netAddTableFamily(@Field("khone_id") String khone_id, @Field("GM_Lcode") String GM_Lcode, @Field("jxb_id") String jxb_id, @Field("xnl") String xnl, @Field("hbnl") String hbnl,
                                             @Field("hbname") String hbname, @Field("qg_sh") String qg_sh, @Field("gqnl") String gqnl, @Field("gqyy") String gqyy);

    @FormUrlEncoded
    @POST("https://app-api.example/api/G_CYH_ADD_jxb_del.asp")
    Observable<JsonObject> netDeleteTableFamily(@Field("khone_id") String khone_id, @Field("id") String id);

    /**
     * There are twenty-four String fields. The names are case-sensitive and are sent exactly as
     * written, so Allergy_sh and allergy_name keep their differing capitals on the wire.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/yao_dd_add.asp")
    Observable<JsonObject> netSubmitMyTable(@Field("khone_id") String khone_id, @Field("WeChat_n") String WeChat_n, @Field("First_contact_name") String First_contact_name, @Field("First_contact_tel") String First_contact_tel,
                                            @Field("Past_illness_sh") String Past_illness_sh, @Field("Past_illness_name") String Past_illness_name, @Field("Current_illness_sh") String Current_illness_sh, @Field("Current_illness_name") String Current_illness_name,
                                            @Field("Palpitation_and_dizziness") String Palpitation_and_dizziness, @Field("Allergy_sh") String Allergy_sh, @Field("allergy_name") String allergy_name, @Field("smokeage") String smokeage, @Field("Drunkenness") String Drunkenness,
                                            @Field("cancer") String cancer, @Field("Fathers_cancer") String Fathers_cancer, @Field("Mother_cancer") String Mother_cancer, @Field("heart") String heart, @Field("Fathers_heart") String Fathers_heart,
                                            @Field("Mother_heart") String Mother_heart, @Field("Sg") String Sg, @Field("Tz") String Tz, @Field("city") String city, @Field("Syz") String Syz, @Field("syn") String syn);

    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_bbs_yao_num.asp")
    Observable<JsonObject> netGetAnswerNumber(@Field("khone_id") String khone_id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_YY_demonstrate.asp")
    Observable<JsonObject> netDemoLogin(@Field("sex") String sex);

    /**
     * This uses the same khone_id, comefrom and ascription fields as netGetChatDate, plus in_n and
     * file_sh.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_bbs_in.asp")
    Observable<JsonObject> netSendChat(@Field("khone_id") String khone_id, @Field("comefrom") String comefrom, @Field("ascription") String ascription, @Field("in_n") String in_n, @Field("file_sh") String file_sh);

    @FormUrlEncoded
    @POST("https://app-api.example/api/organ_info_add.asp")
    Observable<JsonObject> netAddOrganHistory(@Field("khone_id") String khone_id, @Field("search_key") String search_key);

    @FormUrlEncoded
    @POST("https://app-api.example/api/bing_info_add.asp")
    Observable<JsonObject> netAddDiseaseHistory(@Field("khone_id") String khone_id, @Field("search_key") String search_key);

    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_bing_res0.asp")
    Observable<JsonObject> netDiseaseCheck(@Field("khone_id") String khone_id, @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_yao_res0.asp")
    Observable<JsonObject> netMedicineCheck(@Field("khone_id") String khone_id, @Field("yaokey") String yaokey);

    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_yao_res_anjiema.asp")
    Observable<JsonObject> netGetGenePredictionDate(@Field("khone_id") String khone_id);

    /**
     * s_w_style is an int, turned into its decimal text by the string converter; for example, 3 is
     * sent as 3.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/soundsys_add.asp")
    Observable<JsonObject> netUpAiInfo(@Field("khone_id") String khone_id, @Field("s_w_note") String s_w_note, @Field("s_w_style") int s_w_style, @Field("key_world") String key_world);

    @FormUrlEncoded
    @POST("https://app-api.example/api/gene_product_list_All.asp")
    Observable<JsonObject> netGetGeneUrls(@Field("khone_id") String khone_id, @Field("type") String type);

    @FormUrlEncoded
    @POST("https://app-api.example/api/get_app90_Health_img.asp")
    Observable<JsonObject> netGetHealthImg(@Field("khone_id") String khone_id);

    /**
     * This posts in_n to a different endpoint than netGetHealthImg reads from.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/app90_Health_img.asp")
    Observable<JsonObject> netSendHealthImg(@Field("khone_id") String khone_id, @Field("in_n") String in_n);

    /**
     * Annotation order does not matter to Retrofit; this call is form-encoded exactly like the
     * ones above.
     */
    @POST("https://app-api.example/api/get_app90_HealthTweets_view.asp")
    @FormUrlEncoded
    Observable<JsonObject> netGetHealthyNewsById(@Field("id") String id);

    /**
     * This is a GET, so the name value is percent-encoded into the URL query string instead of a
     * body. A null name omits the parameter.
     */
    @GET("https://app-api.example/api/get_agreement")
    Observable<JsonObject> netGetAgreement(@Query("name") String name);

    /**
     * The RequestBody is sent as is, with the content type it carries, and with no form or
     * multipart wrapping. It posts to the same endpoint that netUploadAudioFile1 uses with a
     * multipart body.
     */
    @POST("https://app-api.example/api/file")
    Observable<JsonObject> netSendHealthImgYuehao(@Body RequestBody photo);

    /**
     * Both values go in the query string, and a null one is dropped from the URL.
     */
    @GET("https://app-api.example/api/send_message")
    Observable<JsonObject> netGetCode(@Query("phone") String phone, @Query("type") String type);

    /**
     * There are three netRegister overloads, all posting to the same endpoint, and the argument
     * count picks the field set. Three arguments send phone, password and code.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/app_register")
    Observable<JsonObject> netRegister(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);

    /**
     * Five arguments send the same three fields plus member_type and mechanism_id.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/app_register")
    Observable<JsonObject> netRegister(@Field("phone") String phone, @Field("password") String password, @Field("code") String code, @Field("member_type") String member_type, @Field("mechanism_id") String mechanism_id);

    /**
     * Seven arguments send a different set of field names altogether, such as pho and khuserpass,
     * so this overload shares only the endpoint with the other two.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/app_register")
    Observable<JsonObject> netRegister(@Field("Invitation_Code") String Invitation_Code, @Field("pho") String pho, @Field("khxm") String khxm, @Field("khuserpass") String khuserpass,
                                       @Field("khuserpass2") String khuserpass2, @Field("sfz") String sfz, @Field("khone_id") String khone_id);

    /**
     * phone_type, phone_model and edition go in the form body here. netStaffAndOrganizationLogin
     * instead puts the same three values in the URL query.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/login")
    Observable<JsonObject> netLogin(@Field("khusername") String khusername, @Field("password") String password, @Field("phone_type") String phone_type, @Field("phone_model") String phone_model, @Field("edition") String edition);

    @FormUrlEncoded
    @POST("https://app-api.example/api/forget_pwd")
    Observable<JsonObject> netFindPassWord(@Field("code") String code, @Field("phone") String phone, @Field("password") String password);

    @GET("https://app-api.example/api/get_two_list")
    Observable<JsonObject> netGetCommunityList();

    /**
     * token is the only field. It keys the device and account calls that follow in place of
     * khone_id.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/get_watch_video")
    Observable<JsonObject> netGetWatchList(@Field("token") String token);

    /**
     * No token is sent, only parent_code and lv.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/get_area")
    Observable<JsonObject> netGetCityList(@Field("parent_code") String parent_code, @Field("lv") String lv);

    @FormUrlEncoded
    @POST("https://app-api.example/api/get_gps_by_code")
    Observable<JsonObject> netGetGpsList(@Field("token") String token, @Field("e_code") String e_code);

    @FormUrlEncoded
    @POST("https://app-api.example/api/app_on_line")
    Observable<JsonObject> netOnline(@Field("token") String token, @Field("client_id") String client_id);

    /**
     * This posts to the same update_member endpoint as netSetFence, but with headimgurl instead of
     * fence fields. The server can only tell the two apart by the fields present.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/update_member")
    Observable<JsonObject> netEditDeviceAvatar(@Field("token") String token, @Field("e_code") String e_code, @Field("headimgurl") String headimgurl);

    @FormUrlEncoded
    @POST("https://app-api.example/api/binding_binding")
    Observable<JsonObject> netDeviceBinding(@Field("token") String token, @Field("e_code") String e_code, @Field("nickname") String nickname, @Field("mem_nickname") String mem_nickname, @Field("watch_type") String watch_type);

    @FormUrlEncoded
    @POST("https://app-api.example/api/contact_binding")
    Observable<JsonObject> netUnDeviceBinding(@Field("token") String token, @Field("e_code") String e_code);

    @FormUrlEncoded
    @POST("https://app-api.example/api/feedback")
    Observable<JsonObject> netSendFeedback(@Field("token") String token, @Field("content") String content, @Field("state") String state);

    @FormUrlEncoded
    @POST("https://app-api.example/api/send_command_gps")
    Observable<JsonObject> netAskLastGps(@Field("token") String token, @Field("e_code") String e_code);

    @FormUrlEncoded
    @POST("https://app-api.example/api/get_member")
    Observable<JsonObject> netGetMyData(@Field("token") String token);

    @FormUrlEncoded
    @POST("https://app-api.example/api/update_member_data")
    Observable<JsonObject> netSetMyInfo(@Field("token") String token, @Field("headimgurl") String headimgurl, @Field("nickname") String nickname, @Field("realname") String realname);

    /**
     * Doubles and ints are sent via their Java string form. For example, 39.9 becomes 39.9, a
     * range of 500.0 becomes 500.0 rather than 500, and a value as small as 0.00001 becomes
     * 1.0E-5.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/update_member")
    Observable<JsonObject> netSetFence(@Field("token") String token, @Field("saferlat") double saferlat, @Field("saferlng") double saferlng, @Field("enclosure_state") int enclosure_state,
                                       @Field("range") double range, @Field("e_code") String e_code);

    @FormUrlEncoded
    @POST("https://app-api.example/api/get_member_monitor")
    Observable<JsonObject> netGetLastTestResult(@Field("token") String token, @Field("e_code") String e_code);

    @FormUrlEncoded
    @POST("https://app-api.example/api/get_watch_data")
    Observable<JsonObject> netGetDeviceData(@Field("token") String token, @Field("e_code") String e_code);

    @FormUrlEncoded
    @POST("https://app-api.example/api/send_command")
    Observable<JsonObject> netSendMonitor(@Field("token") String token, @Field("e_code") String e_code);

    /**
     * page_size is an int and is sent as decimal text, while type and state are passed through
     * unchanged as Strings.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/get_member_monitor_list")
    Observable<JsonObject> netGetTestRecords(@Field("token") String token, @Field("e_code") String e_code, @Field("type") String type, @Field("state") String state, @Field("page_size") int page_size);

    @FormUrlEncoded
    @POST("https://app-api.example/api/get_member_last_gps")
    Observable<JsonObject> netGetLastGps(@Field("token") String token, @Field("e_code") String e_code);

    /**
     * starttime, endtime and point_time are plain Strings. No date formatting happens here, so the
     * caller must supply whatever text format the server expects.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/get_message_between_time")
    Observable<JsonObject> netGetChartData(@Field("token") String token, @Field("e_code") String e_code, @Field("starttime") String starttime, @Field("endtime") String endtime, @Field("point_time") String point_time);

    /**
     * The fence calls name the device field code, while most device calls above use e_code. The
     * same value must be passed under whichever name each method declares.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/get_fence_list")
    Observable<JsonObject> netGetFenceList(@Field("token") String token, @Field("code") String code);

    @FormUrlEncoded
    @POST("https://app-api.example/api/get_code_data")
    Observable<JsonObject> netGetTableBasis(@Field("token") String token, @Field("e_code") String e_code);

    /**
     * There are twenty-six positional String fields. weight and height are Strings too, so numeric
     * formatting is left to the caller, and a null in any slot drops that field from the body.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/update_binding")
    Observable<JsonObject> netSendTableBasis(@Field("token") String token, @Field("e_code") String e_code, @Field("sex") String sex, @Field("realname") String realname, @Field("birth") String birth, @Field("coo_id") String coo_id,
                                             @Field("emergency_name") String emergency_name, @Field("emergency_phone") String emergency_phone, @Field("illness") String illness, @Field("work") String work,
                                             @Field("reside") String reside, @Field("marital") String marital, @Field("blood_type") String blood_type, @Field("weight") String weight, @Field("height") String height,
                                             @Field("nation") String nation, @Field("son") String son, @Field("daughter") String daughter, @Field("domicile") String domicile,
                                             @Field("mobile") String mobile, @Field("imsi") String imsi, @Field("idcard_num") String idcard_num, @Field("province_code") String province_code, @Field("city_code") String city_code,
                                             @Field("county_code") String county_code, @Field("community_code") String community_code);

    /**
     * A MultipartBody.Part carries its own form name and headers, which is why the Part annotation
     * has no name.
     */
    @Multipart
    @POST("https://app-api.example/api/file")
    Observable<JsonObject> netUploadAudioFile1(@Part MultipartBody.Part file);

    /**
     * This posts to a separate upload host with nine part slots. Null slots are skipped, so three
     * files can be sent by passing six nulls. If all nine are null, the multipart body has no
     * parts and building the request fails.
     */
    @Multipart
    @POST("https://upload-api.example/mephc/upload/uploadfile")
    Observable<JsonObject> netUploadAudioFile(@Part MultipartBody.Part file1, @Part MultipartBody.Part file2, @Part MultipartBody.Part file3,
                                              @Part MultipartBody.Part file4, @Part MultipartBody.Part file5, @Part MultipartBody.Part file6,
                                              @Part MultipartBody.Part file7, @Part MultipartBody.Part file8, @Part MultipartBody.Part file9);


    /**
     * The coordinates and range are doubles, formatted as in netSetFence. state is an int sent as
     * decimal text.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/add_fence")
    Observable<JsonObject> netAddFence(@Field("token") String token, @Field("code") String code, @Field("saferlat") double saferlat, @Field("saferlng") double saferlng,
                                       @Field("state") int state, @Field("range") double range, @Field("name") String name, @Field("address") String address);

    /**
     * This takes the same fields as netAddFence plus a trailing id.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/update_fence")
    Observable<JsonObject> netUpdateFence(@Field("token") String token, @Field("code") String code, @Field("saferlat") double saferlat, @Field("saferlng") double saferlng,
                                          @Field("state") int state, @Field("range") double range, @Field("name") String name, @Field("address") String address, @Field("id") String id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/del_fence")
    Observable<JsonObject> netDeleteFence(@Field("token") String token, @Field("code") String code, @Field("id") String id);

    /**
     * This is a mixed request: khusername and password go in the form body, while phone_type,
     * phone_model and edition are appended to the URL as query parameters.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/service_login")
    Observable<JsonObject> netStaffAndOrganizationLogin(@Field("khusername") String khusername, @Field("password") String password, @Query("phone_type") String phone_type,
                                                        @Query("phone_model") String phone_model, @Query("edition") String edition);

    /**
     * All eight values are Strings, including the time and weekday fields, so no time or day
     * format is applied here.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/uptate_mechanism_service")
    Observable<JsonObject> netUpdateOrganizationInformation(@Field("token") String token, @Field("is_holiday") String is_holiday, @Field("is_weekend") String is_weekend, @Field("start_at") String start_at,
                                                            @Field("end_at") String end_at, @Field("is_open") String is_open, @Field("note") String note, @Field("weekday") String weekday);

    @FormUrlEncoded
    @POST("https://app-api.example/api/get_mechanism_service")
    Observable<JsonObject> netGetOrganizationInformation(@Field("token") String token);

    /**
     * page and pagesize are ints sent as decimal text, and the filters condition_select, state and
     * sort are passed through as given.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/get_service_list")
    Observable<JsonObject> netGetServiceOrderList(@Field("token") String token, @Field("page") int page, @Field("pagesize") int pagesize, @Field("condition_select") String condition_select,
                                                  @Field("state") String state, @Field("sort") String sort);

    @FormUrlEncoded
    @POST("https://app-api.example/api/get_service_data")
    Observable<JsonObject> netGetServiceOrderDetails(@Field("token") String token, @Field("server_id") String server_id);


    @FormUrlEncoded
    @POST("https://app-api.example/api/update_pwd")
    Observable<JsonObject> netModifyPassWord(@Field("token") String token, @Field("old_password") String old_password, @Field("new_password") String new_password);

    /**
     * mem_id is an int here, unlike the String ids used elsewhere, so it is sent as decimal text
     * and cannot be null.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/update_service_freeze")
    Observable<JsonObject> netSetStaffState(@Field("token") String token, @Field("mem_id") int mem_id, @Field("type") String type, @Field("state") String state);

    /**
     * year and month are Strings, so any zero-padding is up to the caller.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/get_service_order")
    Observable<JsonObject> netGetSettledManage(@Field("token") String token, @Field("year") String year, @Field("month") String month);

    /**
     * No token is sent; the search uses only county_code and name.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/get_mechanism_list")
    Observable<JsonObject> netGetStoreList(@Field("county_code") String county_code, @Field("name") String name);

    @FormUrlEncoded
    @POST("https://app-api.example/api/get_mechanism_member")
    Observable<JsonObject> netGetStaffList(@Field("token") String token, @Field("condition_select") String condition_select, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * This is the same as netGetStaffList with an order_number field added at the end.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/get_mechanism_member_v2")
    Observable<JsonObject> netGetStaffListV2(@Field("token") String token, @Field("condition_select") String condition_select, @Field("page") int page, @Field("pagesize") int pagesize, @Field("order_number") String order_number);

    @FormUrlEncoded
    @POST("https://app-api.example/api/get_top_type_list")
    Observable<JsonObject> netGetCategoryLevel01(@Field("token") String token);

    @FormUrlEncoded
    @POST("https://app-api.example/api/get_members_service")
    Observable<JsonObject> netGetPersonalInformation(@Field("token") String token);

    @FormUrlEncoded
    @POST("https://app-api.example/api/uptate_members_service")
    Observable<JsonObject> netUpdatePersonalInformation(@Field("token") String token, @Field("headimgurl") String headimgurl, @Field("realname") String realname, @Field("sex") String sex,
                                                        @Field("idcard_num") String idcard_num, @Field("address") String address, @Field("service_top_type_id") String service_top_type_id, @Field("is_holiday") String is_holiday,
                                                        @Field("is_weekend") String is_weekend, @Field("start_at") String start_at, @Field("end_at") String end_at, @Field("is_open") String is_open,
                                                        @Field("certificateurl") String certificateurl);

    @FormUrlEncoded
    @POST("https://app-api.example/api/get_service_video_list")
    Observable<JsonObject> netGetVideoCallUserList(@Field("token") String token, @Field("condition_select") String condition_select);

    @FormUrlEncoded
    @POST("https://app-api.example/api/accept_order")
    Observable<JsonObject> netAcceptServiceOrder(@Field("token") String token, @Field("orderid") String orderid);

    @FormUrlEncoded
    @POST("https://app-api.example/api/assignment_order")
    Observable<JsonObject> netAssignOrderToStaff(@Field("token") String token, @Field("orderid") String orderid, @Field("service_members_id") String service_members_id);

    /**
     * Two netGetMessageList overloads share one endpoint. Six arguments send page, pagesize,
     * state, type and e_code. The Java parameter pageSize is still sent under the field name
     * pagesize.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/get_app_message_list")
    Observable<JsonObject> netGetMessageList(@Field("token") String token, @Field("page") int page, @Field("pagesize") int pageSize, @Field("state") String state, @Field("type") String type, @Field("e_code") String e_code);

    /**
     * Four arguments send condition_select with page and pagesize instead of the state, type and
     * e_code filters.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/get_app_message_list")
    Observable<JsonObject> netGetMessageList(@Field("token") String token, @Field("condition_select") String conditionSelect, @Field("page") int page, @Field("pagesize") int pageSize);

    /**
     * The Java parameter fromUse is sent under the field name from_use.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/batch_read_app_message")
    Observable<JsonObject> netSetMessageTypeRead(@Field("token") String token, @Field("from_use") String fromUse);

    /**
     * order_number, type and to_id travel together with token as four form fields.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/send_message_order")
    Observable<JsonObject> netSendServiceOrderSign(@Field("token") String token, @Field("order_number") String order_number, @Field("type") String type, @Field("to_id") String to_id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/get_code_judge")
    Observable<JsonObject> netGetDeviceBindingState(@Field("token") String token, @Field("e_code") String e_code);

    @FormUrlEncoded
    @POST("https://app-api.example/api/update_call_state")
    Observable<JsonObject> netSetPhoneState(@Field("token") String token, @Field("call_state") String call_state);

    @FormUrlEncoded
    @POST("https://app-api.example/api/get_imglist_type")
    Observable<JsonObject> netGetRotation(@Field("type") String type);

    @FormUrlEncoded
    @POST("https://app-api.example/api/get_all_follow")
    Observable<JsonObject> netGetDeviceList(@Field("token") String token);

    /**
     * from is a Java keyword only as a parameter name risk, but here it is just the field name in
     * the annotation; the parameter itself is also named from and is legal Java.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/health_care.asp")
    Observable<JsonObject> netGetHealthCareData(@Field("care_type") String care_type, @Field("from") String from, @Field("khone_id") String khone_id);

    @FormUrlEncoded
    @POST("https://app-api.example/api/health_care_info.asp")
    Observable<JsonObject> netGetHealthCareDetails(@Field("id") String id, @Field("base") String base);

    /**
     * version and application_id are sent as given, so the caller supplies both strings.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/api/get_android_version_state")
    Observable<JsonObject> netGetNewAndroidVersion(@Field("version") String version, @Field("application_id") String application_id);

}
