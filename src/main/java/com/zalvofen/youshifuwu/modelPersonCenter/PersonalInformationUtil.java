/*
 * Holds static references to the personal-information screen's views and moves data between them
 * and a parsed server response. initView must run first with an activity whose layout holds these
 * views, because every other method reads the static fields it fills. showDataToView maps a Gson
 * JsonObject onto PersonalInformationObject and writes the member's avatar and text values into
 * those views. The getters later read back whatever the user has edited. Because the state is
 * static, a later initView call replaces the views that all methods use.
 */
package com.zalvofen.youshifuwu.modelPersonCenter;

import android.app.Activity;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelPersonCenter.entity.PersonalInformationObject;
import com.zalvofen.youshifuwu.whUtil.GlideUtil;

public class PersonalInformationUtil {

    private static final String TAG = "byWh-PIU";

    /**
     * Activity from the latest initView call; setPersonalAvatar passes it to GlideUtil as the
     * loading context.
     */
    private static Activity mActivity;

    private static ImageView image_personal_information_avatar;

    private static EditText edit_personal_information_name;
    private static TextView text_personal_information_gender;
    private static EditText edit_personal_information_age;
    private static EditText edit_personal_information_id_number;
    private static EditText edit_personal_information_phone;
    private static EditText edit_personal_information_working_time;
    private static EditText edit_personal_information_address;

    /**
     * Looks up each view by id in the activity's current content view, so the activity must set
     * its layout before this call. An id missing from that layout gives a null field, and later
     * setText calls on that field throw.
     */
    public static void initView(Activity activity){
        mActivity=activity;

        image_personal_information_avatar=mActivity.findViewById(R.id.image_personal_information_avatar);

        edit_personal_information_name=mActivity.findViewById(R.id.edit_personal_information_name);
        text_personal_information_gender=mActivity.findViewById(R.id.text_personal_information_gender);
        edit_personal_information_age=mActivity.findViewById(R.id.edit_personal_information_age);
        edit_personal_information_id_number=mActivity.findViewById(R.id.edit_personal_information_id_number);
        edit_personal_information_phone=mActivity.findViewById(R.id.edit_personal_information_phone);
        edit_personal_information_working_time=mActivity.findViewById(R.id.edit_personal_information_working_time);
        edit_personal_information_address=mActivity.findViewById(R.id.edit_personal_information_address);

    }

    /**
     * Builds a new Gson on each call and reads every value through getData().getMember(). A
     * response without a data or member node therefore throws at the avatar step, before any text
     * view is filled.
     */
    public static void showDataToView(JsonObject jsonObject) {
        PersonalInformationObject personalInformationObject = new GsonBuilder().create().fromJson(jsonObject, PersonalInformationObject.class);

        String headimgurl = personalInformationObject.getData().getMember().getHeadimgurl();
        setPersonalAvatar(headimgurl);

        String realname = personalInformationObject.getData().getMember().getRealname();
        edit_personal_information_name.setText(realname);

        // The raw sex value is shown first and then replaced by a placeholder prompt when it is
        // null or empty. This keeps the gender label from ending up blank.
        String gender=personalInformationObject.getData().getMember().getSex();
        text_personal_information_gender.setText(gender);
        if (gender == null || gender.equals("")){
            text_personal_information_gender.setText("请选择");
        }

        Log.d(TAG,"### 111");

        // The birth value is placed in the age field unchanged; no age is computed here.
        String birth=personalInformationObject.getData().getMember().getBirth();
        edit_personal_information_age.setText(birth);

        String id_number=personalInformationObject.getData().getMember().getIdcard_num();
        edit_personal_information_id_number.setText(id_number);

        String phone=personalInformationObject.getData().getMember().getPhone();
        edit_personal_information_phone.setText(phone);

        String job=personalInformationObject.getData().getMember().getJob();
        // Appends the day unit to the raw value; a missing job leaves the field empty.
        edit_personal_information_working_time.setText(job == null ? "" : job+"天");

        String address=personalInformationObject.getData().getMember().getAddress();
        edit_personal_information_address.setText(address);

        Log.d(TAG,"### 222");



        Log.d(TAG,"### 333");


        Log.d(TAG,"### 444");

        // A member without a service record has no memberservice node.
        if (personalInformationObject.getData().getMemberservice() == null || personalInformationObject.getData().getMemberservice().getCertificateurl()==null){
            Log.d(TAG,"### 444 1");
            return;
        }
        Log.d(TAG,"### 555");


    }

    /**
     * Overwrites the gender label directly, so getPersonalInformationGender returns this value
     * from then on.
     */
    public static void setGender(String gender){
        text_personal_information_gender.setText(gender);
    }

    /**
     * Passes the default avatar resource to GlideUtil as the placeholder image for the given URL.
     */
    public static void setPersonalAvatar(String imgUrl) {
        GlideUtil.glide_placeholder(imgUrl, image_personal_information_avatar, R.mipmap.avatar_default_man, mActivity);
    }

    /**
     * These getters read the views' current text, so they return user edits rather than the parsed
     * values. The gender getter can return the placeholder prompt if no gender was ever set.
     */
    public static String getPersonalInformationName(){
        return edit_personal_information_name.getText().toString();
    }

    public static String getPersonalInformationGender(){
        return text_personal_information_gender.getText().toString();
    }

    public static String getPersonalInformationIdNumber(){
        return edit_personal_information_id_number.getText().toString();
    }

    public static String getPersonalInformationAddress(){
        return edit_personal_information_address.getText().toString();
    }


}
