/*
 * Fills and reads back an organization information form held entirely in static fields, so every
 * caller shares one activity and one set of views. initView must run first: it stores the activity
 * and finds each form view that the other methods use. showDataToView parses server JSON into an
 * OrganizationInformationObject and writes it into the form. It passes start and end times to the
 * two time selectors, formats workdays through updateWorkday and wires the two toggle pairs. The
 * toggle helpers record the chosen service and holiday states in static ints that the getters
 * return as strings, beside getters that read text straight from the edit fields.
 */
package com.zalvofen.youshifuwu.modelPersonCenter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelPersonCenter.entity.OrganizationInformationObject;
import com.zalvofen.youshifuwu.modelPersonCenter.util.ServiceEndTimeSelectUtil;
import com.zalvofen.youshifuwu.modelPersonCenter.util.ServiceStartTimeSelectUtil;
import com.zalvofen.youshifuwu.whUtil.GlideUtil;

import java.util.List;

/**
 * Every member is static; a second initView call replaces the activity and views for each later
 * call.
 */
public class OrganizationInformationUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "OrganizationInformationUtil - ";

    //---------- Activity

    private static Activity mActivity;

    //---------- Views

    private static EditText edit_organization_information_name;
    private static EditText edit_organization_information_tax_number;
    private static EditText edit_organization_information_director;
    private static EditText edit_organization_information_director_phone;
    private static EditText edit_organization_information_address;
    private static EditText edit_organization_information_describe;

    private static TextView text_organization_information_area;
    private static TextView text_organization_information_service_state_on;
    private static TextView text_organization_information_service_state_off;
    private static TextView text_organization_information_service_time_start;
    private static TextView text_organization_information_service_time_end;
    private static TextView text_organization_information_workday;
    private static TextView text_organization_information_holiday_service_on;
    private static TextView text_organization_information_holiday_service_off;

    private static LinearLayout layout_organization_information_service_time;

    private static RelativeLayout layout_organization_information_certificate_01;
    private static RelativeLayout layout_organization_information_certificate_02;
    private static RelativeLayout layout_organization_information_certificate_03;

    private static ImageView image_organization_information_certificate_01;
    private static ImageView image_organization_information_certificate_02;
    private static ImageView image_organization_information_certificate_03;

    //---------- 变量

    private static int m_service_state; //服务状态 (1：开启，2：暂停，0：未设置)
    /**
     * Until showDataToView or a tap sets them, both state ints keep their default of 0.
     */
    private static int m_holiday_service; //节假日是否提供服务 (1：是，2：否,3默认)

    /**
     * 功能描述：设置Activity并获取Views
     */
    public static void initView(Activity activity) {

        // The stored activity is passed to GlideUtil for the certificate image loads.
        mActivity = activity;
        // These lookups need the activity's content view already set, so initView must be called
        // after setContentView.
        edit_organization_information_name = (EditText) mActivity.findViewById(R.id.edit_organization_information_name);
        edit_organization_information_tax_number = (EditText) mActivity.findViewById(R.id.edit_organization_information_tax_number);
        edit_organization_information_director = (EditText) mActivity.findViewById(R.id.edit_organization_information_director);
        edit_organization_information_director_phone = (EditText) mActivity.findViewById(R.id.edit_organization_information_director_phone);
        text_organization_information_area = (TextView) mActivity.findViewById(R.id.text_organization_information_area);
        edit_organization_information_address = (EditText) mActivity.findViewById(R.id.edit_organization_information_address);
        text_organization_information_service_state_on = (TextView) mActivity.findViewById(R.id.text_organization_information_service_state_on);
        text_organization_information_service_state_off = (TextView) mActivity.findViewById(R.id.text_organization_information_service_state_off);
        layout_organization_information_service_time = (LinearLayout) mActivity.findViewById(R.id.layout_organization_information_service_time);
        text_organization_information_service_time_start = (TextView) mActivity.findViewById(R.id.text_organization_information_service_time_start);
        text_organization_information_service_time_end = (TextView) mActivity.findViewById(R.id.text_organization_information_service_time_end);
        text_organization_information_workday = (TextView) mActivity.findViewById(R.id.text_organization_information_workday);
        text_organization_information_holiday_service_on = (TextView) mActivity.findViewById(R.id.text_organization_information_holiday_service_on);
        text_organization_information_holiday_service_off = (TextView) mActivity.findViewById(R.id.text_organization_information_holiday_service_off);
        layout_organization_information_certificate_01 = (RelativeLayout) mActivity.findViewById(R.id.layout_organization_information_certificate_01);
        image_organization_information_certificate_01 = (ImageView) mActivity.findViewById(R.id.image_organization_information_certificate_01);
        layout_organization_information_certificate_02 = (RelativeLayout) mActivity.findViewById(R.id.layout_organization_information_certificate_02);
        image_organization_information_certificate_02 = (ImageView) mActivity.findViewById(R.id.image_organization_information_certificate_02);
        layout_organization_information_certificate_03 = (RelativeLayout) mActivity.findViewById(R.id.layout_organization_information_certificate_03);
        image_organization_information_certificate_03 = (ImageView) mActivity.findViewById(R.id.image_organization_information_certificate_03);
        edit_organization_information_describe = (EditText) mActivity.findViewById(R.id.edit_organization_information_describe);

    }

    //------------------------------------------------------------------------------------------------------------------------

    public static void showDataToView(JsonObject mJsonObject) {

        //---------- 解析数据

        OrganizationInformationObject mOrganizationInformationObject = new GsonBuilder().create().fromJson(mJsonObject, OrganizationInformationObject.class);

        //---------- View-Data

        //组织机构名称
        {
            // Each getData() call reads the same parsed data object; name, tax number, director
            // and phone are written to their fields as given.
            String organization_information_name = mOrganizationInformationObject.getData().getName();
            edit_organization_information_name.setText(organization_information_name);
        }

        //税号
        {
            String organization_information_tax_number = mOrganizationInformationObject.getData().getTariff();
            edit_organization_information_tax_number.setText(organization_information_tax_number);
        }

        //负责人
        {
            String organization_information_director = mOrganizationInformationObject.getData().getDirector();
            edit_organization_information_director.setText(organization_information_director);
        }

        //负责人电话
        {
            // Only a marker is logged here, never the phone value itself.
            Log.d(TAG, TAG2 + "### organization_information_phone");
            String organization_information_director_phone = mOrganizationInformationObject.getData().getDirector_phone();
            edit_organization_information_director_phone.setText(organization_information_director_phone);
        }

        //所在地区
        {
            // The area label needs all three levels present; their names are joined with hyphens,
            // e.g. province P, city C and county X give "P-C-X".
            String organization_information_province = mOrganizationInformationObject.getData().getProvince().getArea_name();
            String organization_information_city = mOrganizationInformationObject.getData().getCity().getArea_name();
            String organization_information_county = mOrganizationInformationObject.getData().getCounty().getArea_name();
            String organization_information_area = organization_information_province + "-" + organization_information_city + "-" + organization_information_county;
            text_organization_information_area.setText(organization_information_area);
        }

        //详细地址
        {
            String organization_information_address = mOrganizationInformationObject.getData().getAddress();
            edit_organization_information_address.setText(organization_information_address);
        }

        //组织机构评分
        {
            // The score has no view; this step only logs a marker.
            Log.d(TAG, TAG2 + "### organization_information_score");
        }

        //------------------------------

        //工作日
        {

            Log.d(TAG, TAG2 + "### organization_information_workday");

            // The weekday list holds day numbers that updateWorkday turns into names.
            List<Integer> mWeekday = mOrganizationInformationObject.getData().getWeekday();
            updateWorkday(mWeekday);

        }

        //接单服务时间
        {

            Log.d(TAG, TAG2 + "### organization_information_service_time_start");

            //服务开始时间
            String start_at = mOrganizationInformationObject.getData().getStart_at();
            // The full time string goes to the selector, but only its first five chars are shown.
            // For example, "08:30:00" displays as "08:30". A time not set yet is shown as none.
            ServiceStartTimeSelectUtil.setTime(start_at);
            String start_time_text = start_at == null || start_at.length() < 5 ? "" : start_at.substring(0, 5);
            text_organization_information_service_time_start.setText(start_time_text);

            //服务结束时间
            String end_at = mOrganizationInformationObject.getData().getEnd_at();
            // The end time is handled like the start time, with the end selector and end label.
            ServiceEndTimeSelectUtil.setTime(end_at);
            // A string shorter than five characters, such as "9:00", is shown as empty rather than
            // cut.
            String end_time_text = end_at == null || end_at.length() < 5 ? "" : end_at.substring(0, 5);
            text_organization_information_service_time_end.setText(end_time_text);

        }

        //服务状态 (1：开启，2：暂停，其他：未设置)
        {

            // Values other than 1 and 2 fall to 0, so both buttons are greyed; e.g. is_open 3
            // shows neither chosen.
            int is_open = mOrganizationInformationObject.getData().getIs_open();
            if (is_open == 1) {
                service_state_set(1);
            } else if (is_open == 2) {
                service_state_set(2);
            } else {
                service_state_set(0);
            }

            // The listeners are set again on each showDataToView call, replacing earlier ones; a
            // tap only changes the stored state and the colours.
            text_organization_information_service_state_on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    service_state_set(1);
                }
            });

            text_organization_information_service_state_off.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    service_state_set(2);
                }
            });

        }

        //周末是否提供服务
        {
            // Weekend service is not read from the data here; only a log line marks the step.
            Log.d(TAG, TAG2 + "### organization_information_weekend_service_state");
        }

        //节假日是否提供服务：(1：是，2：否,3默认)
        {

            Log.d(TAG, TAG2 + "### organization_information_holiday_service_state");

            // Anything other than 1 or 2 is stored as 3. holiday_service_set restyles only 0, 1
            // and 2, so with 3 the buttons keep the colours they already had.
            int is_holiday = mOrganizationInformationObject.getData().getIs_holiday();
            if (is_holiday == 1) {
                holiday_service_set(1);
            } else if (is_holiday == 2) {
                holiday_service_set(2);
            } else {
                holiday_service_set(3);
            }

            // A tap on yes or no stores 1 or 2 and recolours the pair; the form offers no way back
            // to 3.
            text_organization_information_holiday_service_on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holiday_service_set(1);
                }
            });

            text_organization_information_holiday_service_off.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holiday_service_set(2);
                }
            });

        }

        //------------------------------

        //资质证书

        Log.d(TAG, TAG2 + "### 444");

        // A null certificate list skips the certificates, not the description below.
        if (mOrganizationInformationObject.getData().getCertificateurl() == null) {

            // With a null list only this log runs, and all three image views keep what they showed
            // before.
            Log.d(TAG, TAG2 + "### 444 1");

        } else {

            //资质证书
            if (mOrganizationInformationObject.getData().getCertificateurl().size() > 0) {
                // Certificate slots fill in list order, each element turned into a string by
                // toString. Only the first three are used; with two entries the third image view
                // is left as it was.
                String image_url_01 = mOrganizationInformationObject.getData().getCertificateurl().get(0).toString();
                setCertificate01(image_url_01);
            }
            // The second slot needs at least two entries.
            if (mOrganizationInformationObject.getData().getCertificateurl().size() > 1) {
                String image_url_02 = mOrganizationInformationObject.getData().getCertificateurl().get(1).toString();
                setCertificate02(image_url_02);
            }
            // The third slot needs at least three entries; any later entries are ignored.
            if (mOrganizationInformationObject.getData().getCertificateurl().size() > 2) {
                String image_url_03 = mOrganizationInformationObject.getData().getCertificateurl().get(2).toString();
                setCertificate03(image_url_03);
            }

        }
        {
            //机构描述
            Log.d(TAG, TAG2 + "### organization_information_describe");
            // A description not entered yet is shown as empty.
            String organization_information_describe = mOrganizationInformationObject.getData().getNote() == null ? "" : mOrganizationInformationObject.getData().getNote();
            // getOrganizationDescribe later reads this field back, including any edits made after
            // it is filled.
            edit_organization_information_describe.setText(organization_information_describe);

        }

    }

    //------------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------------

    /**
     * 功能描述：服务状态 (1：开启，2：暂停，0：未设置)
     */
    private static void service_state_set(int service_state) {

        // The state is stored before styling, so the getters reflect the latest value even when no
        // branch below matches.
        m_service_state = service_state;

        // 0 greys both buttons. 1 and 2 each highlight one button with white text on the 6472bb
        // background and grey the other. Any other value changes no colours.
        if (service_state == 0) {

            text_organization_information_service_state_on.setTextColor(Color.parseColor("#9B9B9B"));
            text_organization_information_service_state_on.setBackgroundResource(R.drawable.radius_full_f7f7f7_40px);
            text_organization_information_service_state_off.setTextColor(Color.parseColor("#9B9B9B"));
            text_organization_information_service_state_off.setBackgroundResource(R.drawable.radius_full_f7f7f7_40px);

        } else if (service_state == 1) {

            text_organization_information_service_state_on.setTextColor(Color.parseColor("#FFFFFF"));
            text_organization_information_service_state_on.setBackgroundResource(R.drawable.radius_full_6472bb_40px);
            text_organization_information_service_state_off.setTextColor(Color.parseColor("#9B9B9B"));
            text_organization_information_service_state_off.setBackgroundResource(R.drawable.radius_full_f7f7f7_40px);

        } else if (service_state == 2) {

            text_organization_information_service_state_on.setTextColor(Color.parseColor("#9B9B9B"));
            text_organization_information_service_state_on.setBackgroundResource(R.drawable.radius_full_f7f7f7_40px);
            text_organization_information_service_state_off.setTextColor(Color.parseColor("#FFFFFF"));
            text_organization_information_service_state_off.setBackgroundResource(R.drawable.radius_full_6472bb_40px);

        }

    }

    /**
     * 功能描述：节假日是否提供服务 (1：是，2：否)
     */
    private static void holiday_service_set(int holiday_service) {

        // The value is stored first and read back as text by getHolidayServiceState.
        m_holiday_service = holiday_service;

        // Uses the same styling scheme as service_state_set. 3 has no branch, so the colours stay
        // as they were.
        if (holiday_service == 0) {

            text_organization_information_holiday_service_on.setTextColor(Color.parseColor("#9B9B9B"));
            text_organization_information_holiday_service_on.setBackgroundResource(R.drawable.radius_full_f7f7f7_40px);
            text_organization_information_holiday_service_off.setTextColor(Color.parseColor("#9B9B9B"));
            text_organization_information_holiday_service_off.setBackgroundResource(R.drawable.radius_full_f7f7f7_40px);

        } else if (holiday_service == 1) {

            text_organization_information_holiday_service_on.setTextColor(Color.parseColor("#FFFFFF"));
            text_organization_information_holiday_service_on.setBackgroundResource(R.drawable.radius_full_6472bb_40px);
            text_organization_information_holiday_service_off.setTextColor(Color.parseColor("#9B9B9B"));
            text_organization_information_holiday_service_off.setBackgroundResource(R.drawable.radius_full_f7f7f7_40px);

        } else if (holiday_service == 2) {

            text_organization_information_holiday_service_on.setTextColor(Color.parseColor("#9B9B9B"));
            text_organization_information_holiday_service_on.setBackgroundResource(R.drawable.radius_full_f7f7f7_40px);
            text_organization_information_holiday_service_off.setTextColor(Color.parseColor("#FFFFFF"));
            text_organization_information_holiday_service_off.setBackgroundResource(R.drawable.radius_full_6472bb_40px);

        }

    }

    //------------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------------

    public static void setServiceStartTime(String start_time) {
        // Writes straight to the start label without touching ServiceStartTimeSelectUtil; initView
        // must have run first.
        text_organization_information_service_time_start.setText(start_time);
    }

    /**
     * Writes straight to the end label without touching ServiceEndTimeSelectUtil; initView must
     * have run first.
     */
    public static void setServiceEndTime(String end_time) {
        text_organization_information_service_time_end.setText(end_time);
    }

    /**
     * Loads the URL into the first certificate view through GlideUtil, giving the nopng mipmap as
     * the placeholder and passing the stored activity.
     */
    public static void setCertificate01(String image_url_01) {

        //---------- 设置图片

        GlideUtil.glide_placeholder(
                image_url_01,
                image_organization_information_certificate_01,
                R.mipmap.nopng,
                mActivity);

    }

    /**
     * Same as setCertificate01, for the second certificate view.
     */
    public static void setCertificate02(String image_url_02) {

        //---------- 设置图片

        GlideUtil.glide_placeholder(
                image_url_02,
                image_organization_information_certificate_02,
                R.mipmap.nopng,
                mActivity);

    }

    /**
     * Same as setCertificate01, for the third certificate view.
     */
    public static void setCertificate03(String image_url_03) {

        //---------- 设置图片

        GlideUtil.glide_placeholder(
                image_url_03,
                image_organization_information_certificate_03,
                R.mipmap.nopng,
                mActivity);

    }

    //setter and getter-----------------------------------------------------------------------------------------------------------------------

    //---------------------------------------------------

    public static String getOrganizationInformationName() {
        // Returns the current text, so edits made after showDataToView are included.
        return edit_organization_information_name.getText().toString();
    }

    //---------------------------------------------------

    public static String getOrganizationInformationAddress() {
        // Returns the address as it stands in the field now, edits included.
        return edit_organization_information_address.getText().toString();
    }

    //---------------------------------------------------

    public static String getHolidayServiceState() {
        // Returns the stored int as text, e.g. "1" after a tap on yes, "3" if the server value was
        // neither 1 nor 2, and "0" before any data is shown.
        return String.valueOf(m_holiday_service);
    }

    public static String getWeekendServiceState() {
        return String.valueOf(m_service_state);
    }

    /**
     * Returns "1", "2" or "0" as set by showDataToView, or the value of the last tap on the on or
     * off button.
     */
    public static String getServiceState() {
        return String.valueOf(m_service_state);
    }

    /**
     * Writes the area label directly, replacing the hyphen-joined text set from the server data.
     */
    public static void setArea(String area) {
        text_organization_information_area.setText(area);
    }

    /**
     * Returns the description field's current text, edits included.
     */
    public static String getOrganizationDescribe() {
        return edit_organization_information_describe.getText().toString();
    }

    //------------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------------

    public static void updateWorkday(List<Integer> weekday_list) {

        // Builds the day names separated by the 、 mark, e.g. [1, 3, 5] gives 周一、周三、周五.
        StringBuilder workday = new StringBuilder();

        for (int day : weekday_list) {

            // A separator goes in before each name except the first, judged by whether anything
            // has been written yet.
            if (!workday.toString().equals("")) {
                workday.append("、");
            }

            // Only 1 to 7 map to names, running from Monday at 1 to Sunday at 7.
            switch (day) {
                case 1:
                    workday.append("周一");
                    break;
                case 2:
                    workday.append("周二");
                    break;
                case 3:
                    workday.append("周三");
                    break;
                case 4:
                    workday.append("周四");
                    break;
                case 5:
                    workday.append("周五");
                    break;
                case 6:
                    workday.append("周六");
                    break;
                case 7:
                    workday.append("周日");
                    break;

            }

        }

        // An empty result shows the prompt 请选择 in light grey #CCCCCC; otherwise the joined names
        // show in the darker #8B8B8B.
        if (workday.toString().equals("")) {
            text_organization_information_workday.setText("请选择");
            text_organization_information_workday.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            text_organization_information_workday.setText(workday.toString());
            text_organization_information_workday.setTextColor(Color.parseColor("#8B8B8B"));
        }

    }

    //------------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------------------------------

}
