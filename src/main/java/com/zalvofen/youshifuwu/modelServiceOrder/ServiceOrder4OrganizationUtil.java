/*
 * Builds the detail screen for one service order from a server JSON response, and runs a clock
 * that ticks once per second on the sign-in and sign-out panel. initView must run first: it looks
 * up every view of the given Activity into static fields and hides the panels that depend on the
 * order state. showDataToView then parses the JSON with Gson into a ServiceOrderObject. It shows
 * or hides panels according to order state 1 to 7, fills the technician card, and writes the
 * customer, service-item, order and price fields. States 4 and 5 start a Handler loop that writes
 * the current time into the circle, and the other states stop it. All fields are static, so the
 * class holds one screen's views and one order at a time, and each initView or showDataToView call
 * replaces them.
 */
package com.zalvofen.youshifuwu.modelServiceOrder;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.wh.view.custom.util.DateUtil;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelServiceOrder.entity.ServiceOrderObject;
import com.zalvofen.youshifuwu.whUtil.GlideUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;

public class ServiceOrder4OrganizationUtil {

    public static final String TAG = "byWh";//在logCat中的标识
    public static final String TAG2 = "ServiceOrder4OrganizationUtil - ";

    /**
     * The Application is the context handed to GlideUtil for image loading. The Activity supplies
     * findViewById in initView and is finished when required order data is missing. initView
     * replaces both.
     */
    private static Application mApplication;
    private static Activity mActivity;

    //顶部
    private static ImageView image_service_order_top_background;   //图片，顶部一条
    private static ImageView image_service_order_icon_urgent;   //图片，紧急图标
    private static TextView text_service_order_urgent;   //文字，紧急程度

    //客户信息
    private static ImageView image_service_order_customer_avatar;   //图片，客户头像
    private static TextView text_service_order_customer_name;   //文字，客户姓名
    private static TextView text_service_order_customer_phone;   //文字，客户电话
    private static TextView text_service_order_customer_address;   //文字，客户地址

    //服务项目
    private static TextView text_service_order_service_count;   //文字，共几项服务
    /**
     * Row for the first service item, hidden unless the order lists at least one item. The _02 row
     * below is for the second item, and the screen has no further item rows.
     */
    private static RelativeLayout layout_service_order_service_01;   //帮助图层
    private static TextView text_service_order_name_01;   //文字，套餐名称
    private static TextView text_service_order_describe_01;   //文字，套餐描述
    private static TextView text_service_order_unit_price_01;   //文字，单价
    private static TextView text_service_order_number_01;   //文字，数量
    private static ImageView image_service_order_icon_01;   //图片，图标

    private static RelativeLayout layout_service_order_service_02;   //帮助图层
    private static TextView text_service_order_name_02;   //文字，套餐名称
    private static TextView text_service_order_describe_02;   //文字，套餐描述
    private static TextView text_service_order_unit_price_02;   //文字，单价
    private static TextView text_service_order_number_02;   //文字，数量
    private static ImageView image_service_order_icon_02;   //图片，图标

    //订单信息
    private static TextView text_service_order_code;   //文字，订单编码
    private static TextView text_service_order_order_time;   //文字，创建时间
    private static TextView text_service_order_service_time;   //文字，服务时间
    private static TextView text_service_order_payment_method;   //文字，支付方式
    private static TextView text_service_order_remarks;   //文字，备注

    private static TextView text_service_order_order_price;   //文字，应收金额
    private static TextView text_service_order_reality_price;   //文字，实收金额

    //待接单
    private static TextView text_service_order_accept_order;   //文字，接单

    //待指派
    private static RelativeLayout layout_combination_assign;   //帮助图层，待指派的整体帮助图层

    //技师信息
    private static RelativeLayout layout_combination_assign_staff;   //帮助图层，技师信息的整体帮助图层

    private static ImageView image_assign_staff_avatar;   //图片，技师头像
    private static TextView text_assign_staff_service_project;   //文字，服务项目
    private static TextView text_assign_staff_name;   //文字，技师姓名
    private static TextView text_assign_staff_age;   //文字，技师年龄
    private static TextView text_assign_staff_gender;   //文字，技师性别
    private static TextView text_assign_staff_service_count;   //文字，技师接单量
    private static TextView text_assign_staff_phone;   //文字，技师电话
    private static TextView text_assign_staff_score;   //文字，技师评分
    private static ImageView image_assign_staff_score_progress;   //图片，技师评分动态进度

    private static RelativeLayout layout_assign_button;   //帮助图层，指派按钮

    //待签到/待服务/待签退
    private static RelativeLayout layout_combination_05;   //帮助图层，签到签退的整体帮助图层

    /**
     * The sign-in and sign-out icons switch between service_order_order_sign_01 (not yet done) and
     * service_order_order_sign_02 (done) across states 4 to 7.
     */
    private static ImageView image_service_order_order_sign_in;   //图片，签到图标
    private static TextView text_service_order_order_sign_in_time;   //文字，签到时间
    private static ImageView image_service_order_order_sign_out;   //图片，签退图标
    private static TextView text_service_order_order_sign_out_time;   //文字，签退时间
    /**
     * The circle shows the sign-in image in state 4, the sign-out image in state 5 and the over
     * image in states 6 and 7.
     */
    private static ImageView image_service_order_order_sign_in_sign_out_circular;   //图片，签到签退圆圈
    /**
     * The over text is visible only in states 6 and 7. The sign-in/out text below is visible in
     * states 4 and 5, where it reads 签到 or 签退.
     */
    private static TextView text_service_order_order_sign_in_sign_over_circular;   //文字，签到签退圆圈文字下
    private static TextView text_service_order_order_sign_in_sign_out_circular;   //文字，签到签退圆圈文字上
    /**
     * Updated every second by runnable_clock, but only while the order is in state 4 or 5.
     */
    private static TextView text_service_order_order_sign_in_sign_out_circular_time;   //文字，签到签退时钟

    /**
     * Shown only when the customer's have_watch value equals 1.
     */
    private static LinearLayout layout_service_order_customer_wear;   //帮助图层，客户穿戴设备

    //待评价
    private static RelativeLayout layout_combination_06;   //帮助图层，评分

    private static TextView text_service_order_score;   //文字，评分
    private static ImageView image_service_order_score_progress;   //图片，评分动态进度
    private static TextView text_service_order_score_describe;   //文字，评分文字描述

    /**
     * The most recently parsed order. Each showDataToView call overwrites it.
     */
    private static ServiceOrderObject mServiceOrderObject;

    /**
     * Must be called after the Activity's content view is set, because findViewById returns null
     * for ids not in that view, and the setVisibility calls below would then throw
     * NullPointerException. Calling it again with another Activity rebinds every field to that
     * Activity's views.
     */
    public static void initView(Application mApplication, Activity mActivity) {
        ServiceOrder4OrganizationUtil.mApplication = mApplication;
        ServiceOrder4OrganizationUtil.mActivity = mActivity;

        //顶部
        image_service_order_top_background = (ImageView) mActivity.findViewById(R.id.image_service_order_top_background);
        image_service_order_icon_urgent = (ImageView) mActivity.findViewById(R.id.image_service_order_icon_urgent);
        text_service_order_urgent = (TextView) mActivity.findViewById(R.id.text_service_order_urgent);

        //客户信息
        image_service_order_customer_avatar = (ImageView) mActivity.findViewById(R.id.image_service_order_customer_avatar);
        text_service_order_customer_name = (TextView) mActivity.findViewById(R.id.text_service_order_customer_name);
        text_service_order_customer_phone = (TextView) mActivity.findViewById(R.id.text_service_order_customer_phone);
        text_service_order_customer_address = (TextView) mActivity.findViewById(R.id.text_service_order_customer_address);

        //服务项目
        text_service_order_service_count = (TextView) mActivity.findViewById(R.id.text_service_order_service_count);
        layout_service_order_service_01 = (RelativeLayout) mActivity.findViewById(R.id.layout_service_order_service_01);
        text_service_order_name_01 = (TextView) mActivity.findViewById(R.id.text_service_order_name_01);
        text_service_order_describe_01 = (TextView) mActivity.findViewById(R.id.text_service_order_describe_01);
        text_service_order_unit_price_01 = (TextView) mActivity.findViewById(R.id.text_service_order_unit_price_01);
        text_service_order_number_01 = (TextView) mActivity.findViewById(R.id.text_service_order_number_01);
        image_service_order_icon_01 = (ImageView) mActivity.findViewById(R.id.image_service_order_icon_01);

        layout_service_order_service_02 = (RelativeLayout) mActivity.findViewById(R.id.layout_service_order_service_02);
        text_service_order_name_02 = (TextView) mActivity.findViewById(R.id.text_service_order_name_02);
        text_service_order_describe_02 = (TextView) mActivity.findViewById(R.id.text_service_order_describe_02);
        text_service_order_unit_price_02 = (TextView) mActivity.findViewById(R.id.text_service_order_unit_price_02);
        text_service_order_number_02 = (TextView) mActivity.findViewById(R.id.text_service_order_number_02);
        image_service_order_icon_02 = (ImageView) mActivity.findViewById(R.id.image_service_order_icon_02);

        //订单信息
        text_service_order_code = (TextView) mActivity.findViewById(R.id.text_service_order_code);
        text_service_order_order_time = (TextView) mActivity.findViewById(R.id.text_service_order_order_time);
        text_service_order_service_time = (TextView) mActivity.findViewById(R.id.text_service_order_service_time);
        text_service_order_payment_method = (TextView) mActivity.findViewById(R.id.text_service_order_payment_method);
        text_service_order_remarks = (TextView) mActivity.findViewById(R.id.text_service_order_remarks);

        text_service_order_order_price = (TextView) mActivity.findViewById(R.id.text_service_order_order_price);
        text_service_order_reality_price = (TextView) mActivity.findViewById(R.id.text_service_order_reality_price);

        //待接单
        text_service_order_accept_order = (TextView) mActivity.findViewById(R.id.text_service_order_accept_order);
        // Panels that belong to particular states start hidden, and showDataToView reveals the
        // ones the current state needs. layout_combination_06 is not hidden here; it gets its
        // visibility only from the state branches.
        text_service_order_accept_order.setVisibility(View.GONE);

        //待指派
        layout_combination_assign = (RelativeLayout) mActivity.findViewById(R.id.layout_combination_assign);
        layout_combination_assign.setVisibility(View.GONE);

        //技师信息
        layout_combination_assign_staff = (RelativeLayout) mActivity.findViewById(R.id.layout_combination_assign_staff);
        layout_combination_assign_staff.setVisibility(View.GONE);

        image_assign_staff_avatar = (ImageView) mActivity.findViewById(R.id.image_assign_staff_avatar);
        text_assign_staff_service_project = (TextView) mActivity.findViewById(R.id.text_assign_staff_service_project);
        text_assign_staff_name = (TextView) mActivity.findViewById(R.id.text_assign_staff_name);
        text_assign_staff_age = (TextView) mActivity.findViewById(R.id.text_assign_staff_age);
        text_assign_staff_gender = (TextView) mActivity.findViewById(R.id.text_assign_staff_gender);
        text_assign_staff_service_count = (TextView) mActivity.findViewById(R.id.text_assign_staff_service_count);
        text_assign_staff_phone = (TextView) mActivity.findViewById(R.id.text_assign_staff_phone);
        text_assign_staff_score = (TextView) mActivity.findViewById(R.id.text_assign_staff_score);
        image_assign_staff_score_progress = (ImageView) mActivity.findViewById(R.id.image_assign_staff_score_progress);

        // Its visibility is not set here. showDataToView decides it from the state after its
        // branches have run.
        layout_assign_button = (RelativeLayout) mActivity.findViewById(R.id.layout_assign_button);

        //待签到/待服务/待签退
        layout_combination_05 = (RelativeLayout) mActivity.findViewById(R.id.layout_combination_05);

        image_service_order_order_sign_in = (ImageView) mActivity.findViewById(R.id.image_service_order_order_sign_in);
        text_service_order_order_sign_in_time = (TextView) mActivity.findViewById(R.id.text_service_order_order_sign_in_time);
        image_service_order_order_sign_out = (ImageView) mActivity.findViewById(R.id.image_service_order_order_sign_out);
        text_service_order_order_sign_out_time = (TextView) mActivity.findViewById(R.id.text_service_order_order_sign_out_time);
        image_service_order_order_sign_in_sign_out_circular = (ImageView) mActivity.findViewById(R.id.image_service_order_order_sign_in_sign_out_circular);
        text_service_order_order_sign_in_sign_over_circular = (TextView) mActivity.findViewById(R.id.text_service_order_order_sign_in_sign_over_circular);
        text_service_order_order_sign_in_sign_out_circular = (TextView) mActivity.findViewById(R.id.text_service_order_order_sign_in_sign_out_circular);
        text_service_order_order_sign_in_sign_out_circular_time = (TextView) mActivity.findViewById(R.id.text_service_order_order_sign_in_sign_out_circular_time);

        layout_service_order_customer_wear = (LinearLayout) mActivity.findViewById(R.id.layout_service_order_customer_wear);

        layout_combination_05.setVisibility(View.GONE);

        //待评价
        layout_combination_06 = (RelativeLayout) mActivity.findViewById(R.id.layout_combination_06);

        text_service_order_score = (TextView) mActivity.findViewById(R.id.text_service_order_score);
        image_service_order_score_progress = (ImageView) mActivity.findViewById(R.id.image_service_order_score_progress);
        text_service_order_score_describe = (TextView) mActivity.findViewById(R.id.text_service_order_score_describe);
    }

    /**
     * Requires initView to have run. getData() is dereferenced without a check, so the response
     * must map to a ServiceOrderObject with a non-null data object. The method may run again for a
     * refreshed order. Each branch for states 1 to 7 sets all four state panels, so panels from an
     * earlier state do not linger. A state outside 1 to 7 matches no branch and leaves those
     * panels as they were.
     */
    public static void showDataToView(JsonObject responseJson) {
        //用Gson解析gsonObject，解析成服务订单的实体类
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A default Gson instance, with no custom adapters or naming policy, fills
        // ServiceOrderObject from the JSON tree.
        Gson gson = gsonBuilder.create();
        mServiceOrderObject = gson.fromJson(responseJson, ServiceOrderObject.class);

        //取得订单状态
        int order_state = mServiceOrderObject.getData().getState();
        // Set before the branches so that every state value, including ones outside 1 to 7, hides
        // the accept button unless the state is exactly 1.
        text_service_order_accept_order.setVisibility(order_state == 1 ? View.VISIBLE : View.GONE);

        //待接单
        if (order_state == 1) {
            // State 1: besides the accept button, every state panel is hidden. The clock is
            // stopped in case an earlier call had started it.
            layout_combination_assign.setVisibility(View.GONE);
            layout_combination_assign_staff.setVisibility(View.GONE);

            layout_combination_05.setVisibility(View.GONE);
            layout_combination_06.setVisibility(View.GONE);

            stopClockAnim();

            //待指派
        } else if (order_state == 2) {
            // State 2 shows the assign panel but no technician card. The assign button itself is
            // handled by the state check after the branches.
            layout_combination_assign.setVisibility(View.VISIBLE);
            layout_combination_assign_staff.setVisibility(View.GONE);

            layout_combination_05.setVisibility(View.GONE);
            layout_combination_06.setVisibility(View.GONE);

            stopClockAnim();

            //待出发
        } else if (order_state == 3) {
            layout_combination_assign.setVisibility(View.GONE);
            // From state 3 on, the technician card is shown. The block after the branches fills it
            // from members_service, so that object must be present for any state of 3 or higher.
            layout_combination_assign_staff.setVisibility(View.VISIBLE);

            layout_combination_05.setVisibility(View.GONE);
            layout_combination_06.setVisibility(View.GONE);

            stopClockAnim();

            //待签到
        } else if (order_state == 4) {
            layout_combination_assign.setVisibility(View.GONE);
            layout_combination_assign_staff.setVisibility(View.VISIBLE);

            layout_combination_05.setVisibility(View.VISIBLE);
            layout_combination_06.setVisibility(View.GONE);

            // State 4: neither check-in is done, so both markers use the _01 image with grey 未打卡
            // text, and the circle offers 签到.
            image_service_order_order_sign_in.setImageResource(R.mipmap.service_order_order_sign_01);
            text_service_order_order_sign_in_time.setText("未打卡");
            text_service_order_order_sign_in_time.setTextColor(Color.parseColor("#9B9B9B"));

            image_service_order_order_sign_out.setImageResource(R.mipmap.service_order_order_sign_01);
            text_service_order_order_sign_out_time.setText("未打卡");
            text_service_order_order_sign_out_time.setTextColor(Color.parseColor("#9B9B9B"));

            image_service_order_order_sign_in_sign_out_circular.setImageResource(R.mipmap.service_order_order_sign_in_circular);
            text_service_order_order_sign_in_sign_out_circular.setText("签到");
            text_service_order_order_sign_in_sign_over_circular.setVisibility(View.GONE);
            text_service_order_order_sign_in_sign_out_circular.setVisibility(View.VISIBLE);

            // The clock text is purple in state 4 and yellow in state 5.
            text_service_order_order_sign_in_sign_out_circular_time.setTextColor(Color.parseColor("#6F7AB1"));
            text_service_order_order_sign_in_sign_out_circular_time.setVisibility(View.VISIBLE);
            // startClockAnim first cancels any earlier loop, so refreshing an order that stays in
            // state 4 or 5 still leaves just one loop ticking, with its first tick one second
            // later.
            startClockAnim();    //启动时钟更新动画

            //待服务
        } else if (order_state == 5) {
            layout_combination_assign.setVisibility(View.GONE);
            layout_combination_assign_staff.setVisibility(View.VISIBLE);

            layout_combination_05.setVisibility(View.VISIBLE);
            layout_combination_06.setVisibility(View.GONE);

            image_service_order_order_sign_in.setImageResource(R.mipmap.service_order_order_sign_02);
            // State 5: sign-in is done. start_time is formatted by DateUtil.getDateFormat6 and
            // followed by 已打卡. Sign-out is still pending, so the circle switches to 签退 and the
            // clock keeps running.
            String starTime = DateUtil.getDateFormat6(mServiceOrderObject.getData().getStart_time());
            text_service_order_order_sign_in_time.setText(starTime + " 已打卡");
            text_service_order_order_sign_in_time.setTextColor(Color.parseColor("#6472BB"));

            image_service_order_order_sign_out.setImageResource(R.mipmap.service_order_order_sign_01);
            text_service_order_order_sign_out_time.setText("未打卡");
            text_service_order_order_sign_out_time.setTextColor(Color.parseColor("#9B9B9B"));

            image_service_order_order_sign_in_sign_out_circular.setImageResource(R.mipmap.service_order_order_sign_out_circular);
            text_service_order_order_sign_in_sign_out_circular.setText("签退");
            text_service_order_order_sign_in_sign_over_circular.setVisibility(View.GONE);
            text_service_order_order_sign_in_sign_out_circular.setVisibility(View.VISIBLE);

            text_service_order_order_sign_in_sign_out_circular_time.setTextColor(Color.parseColor("#FAD65F"));
            text_service_order_order_sign_in_sign_out_circular_time.setVisibility(View.VISIBLE);
            startClockAnim();    //启动时钟更新动画

            //待签退
        } else if (order_state == 6) {
            layout_combination_assign.setVisibility(View.GONE);
            layout_combination_assign_staff.setVisibility(View.VISIBLE);

            layout_combination_05.setVisibility(View.VISIBLE);
            layout_combination_06.setVisibility(View.GONE);

            image_service_order_order_sign_in.setImageResource(R.mipmap.service_order_order_sign_02);
            // State 6: both times are shown as done and the circle switches to its finished image
            // and text. The clock text is hidden and its loop stopped, because there is no longer
            // a step to time.
            String starTime = DateUtil.getDateFormat6(mServiceOrderObject.getData().getStart_time());
            text_service_order_order_sign_in_time.setText(starTime + " 已打卡");
            text_service_order_order_sign_in_time.setTextColor(Color.parseColor("#6472BB"));

            image_service_order_order_sign_out.setImageResource(R.mipmap.service_order_order_sign_02);
            String endTime = DateUtil.getDateFormat6(mServiceOrderObject.getData().getEnd_time());
            text_service_order_order_sign_out_time.setText(endTime + " 已打卡");
            text_service_order_order_sign_out_time.setTextColor(Color.parseColor("#6472BB"));

            image_service_order_order_sign_in_sign_out_circular.setImageResource(R.mipmap.service_order_order_sign_over_circular);
            text_service_order_order_sign_in_sign_over_circular.setVisibility(View.VISIBLE);
            text_service_order_order_sign_in_sign_out_circular.setVisibility(View.GONE);
            text_service_order_order_sign_in_sign_out_circular_time.setVisibility(View.GONE);

            stopClockAnim();    //停止时钟更新动画

            //待评价
        } else if (order_state == 7) {
            layout_combination_assign.setVisibility(View.GONE);
            layout_combination_assign_staff.setVisibility(View.VISIBLE);

            layout_combination_05.setVisibility(View.VISIBLE);
            layout_combination_06.setVisibility(View.VISIBLE);

            image_service_order_order_sign_in.setImageResource(R.mipmap.service_order_order_sign_02);
            //开始时间为空时提示并关闭页面
            String startTimeOrderLoad = mServiceOrderObject.getData().getStart_time();
            // Only state 7 checks start_time for null. If it is missing, a toast is shown, the
            // Activity finishes and the method returns. Nothing below is then written, including
            // the technician card, assign button, urgency, customer fields and prices.
            if (startTimeOrderLoad == null) {
                ToastUtil.appShow("加载订单开始时间失败");
                mActivity.finish();
                return;
            }
            String starTime = DateUtil.getDateFormat6(startTimeOrderLoad);
            text_service_order_order_sign_in_time.setText(starTime + " 已打卡");
            text_service_order_order_sign_in_time.setTextColor(Color.parseColor("#6472BB"));

            image_service_order_order_sign_out.setImageResource(R.mipmap.service_order_order_sign_02);
            String endTime = DateUtil.getDateFormat6(mServiceOrderObject.getData().getEnd_time());
            text_service_order_order_sign_out_time.setText(endTime + " 已打卡");
            text_service_order_order_sign_out_time.setTextColor(Color.parseColor("#6472BB"));

            image_service_order_order_sign_in_sign_out_circular.setImageResource(R.mipmap.service_order_order_sign_over_circular);
            text_service_order_order_sign_in_sign_over_circular.setVisibility(View.VISIBLE);
            text_service_order_order_sign_in_sign_out_circular.setVisibility(View.GONE);
            text_service_order_order_sign_in_sign_out_circular_time.setVisibility(View.GONE);

            //评分
            String mechanism_score = mServiceOrderObject.getData().getMembers_service().getFraction();
            // The score arrives as a string and must be numeric. Otherwise parseDouble throws
            // NumberFormatException, or NullPointerException for null. The bar image is chosen by
            // whole-point bands: 5 gives 05, 4.5 gives 04, 3.2 gives 03, 1.9 gives 01, and any
            // value under 1, such as 0.5, also gives 01. This is the same members_service fraction
            // that the technician card shows.
            double mechanism_score_double = Double.parseDouble(mechanism_score);
            text_service_order_score.setText(mechanism_score);
            if (mechanism_score_double == 5) {
                image_service_order_score_progress.setImageResource(R.mipmap.service_order_score_progress_05);
            } else if (mechanism_score_double >= 4) {
                image_service_order_score_progress.setImageResource(R.mipmap.service_order_score_progress_04);
            } else if (mechanism_score_double >= 3) {
                image_service_order_score_progress.setImageResource(R.mipmap.service_order_score_progress_03);
            } else if (mechanism_score_double >= 2) {
                image_service_order_score_progress.setImageResource(R.mipmap.service_order_score_progress_02);
            } else if (mechanism_score_double >= 1) {
                image_service_order_score_progress.setImageResource(R.mipmap.service_order_score_progress_01);
            } else {
                image_service_order_score_progress.setImageResource(R.mipmap.service_order_score_progress_01);
            }

            stopClockAnim();    //停止时钟更新动画
        }

        // Runs for every state from 3 up, including values above 7, and only after the state
        // branch has made the technician card visible. members_service and members_service_details
        // are dereferenced without null checks.
        if (order_state >= 3) {
            //加载技师头像、技师服务项目、技师姓名、技师手机号、技师年龄、技师性别、技师服务量、技师评分
            String technicianAvatar = mServiceOrderObject.getData().getMembers_service().getHeadimgurl();   //取得技师头像
            String technicianServiceProject = mServiceOrderObject.getData().getMembers_service_details().getService_top_type_name();   //取得技师服务项目
            String technicianName = mServiceOrderObject.getData().getMembers_service().getRealname();   //取得技师姓名
            String technicianTel = mServiceOrderObject.getData().getMembers_service().getPhone();   //取得技师手机号
            String technicianGender = mServiceOrderObject.getData().getMembers_service().getSex();   //取得技师性别
            int technicianAge = mServiceOrderObject.getData().getMembers_service().getBirth();   //取得技师年龄
            int technicianServiceCount = mServiceOrderObject.getData().getMembers_service().getMechanism_count();   //取得技师服务量
            String technicianScore = mServiceOrderObject.getData().getMembers_service().getFraction();   //取得技师评分

            //技师头像
            GlideUtil.glide_placeholder(technicianAvatar, image_assign_staff_avatar, R.mipmap.avatar_default_man, mApplication);

            text_assign_staff_name.setText(technicianName);
            text_assign_staff_service_project.setText(technicianServiceProject);
            text_assign_staff_phone.setText(technicianTel);
            text_assign_staff_gender.setText(technicianGender);
            // The ints are joined to an empty string because TextView.setText(int) treats its
            // argument as a string resource id, not as text to show. The value from getBirth is
            // displayed as is in the age field.
            text_assign_staff_age.setText(technicianAge + "");
            text_assign_staff_service_count.setText(technicianServiceCount + "");
            // 分 is appended only for display. The raw string is parsed below to choose the bar
            // image.
            text_assign_staff_score.setText(technicianScore + "分");

            //评分
            double technicianScoreDouble = Double.parseDouble(technicianScore);
            if (technicianScoreDouble == 5) {
                image_assign_staff_score_progress.setImageResource(R.mipmap.service_order_score_progress_05);
            } else if (technicianScoreDouble >= 4) {
                image_assign_staff_score_progress.setImageResource(R.mipmap.service_order_score_progress_04);
            } else if (technicianScoreDouble >= 3) {
                image_assign_staff_score_progress.setImageResource(R.mipmap.service_order_score_progress_03);
            } else if (technicianScoreDouble >= 2) {
                image_assign_staff_score_progress.setImageResource(R.mipmap.service_order_score_progress_02);
            } else if (technicianScoreDouble >= 1) {
                image_assign_staff_score_progress.setImageResource(R.mipmap.service_order_score_progress_01);
            } else {
                image_assign_staff_score_progress.setImageResource(R.mipmap.service_order_score_progress_01);
            }
        }

        //状态5及以后隐藏指派按钮
        if (order_state >= 5) {
            // Decided after the branches, so every state value gets a setting. States 1 and 2 and
            // values such as 0 show the button, while 5, 6, 7 and anything higher hide it.
            layout_assign_button.setVisibility(View.GONE);
        } else {
            layout_assign_button.setVisibility(View.VISIBLE);
        }

        //紧急度，1：一般  其他：紧急
        int urgent_type = mServiceOrderObject.getData().getUrgent_type();
        // For example, urgent_type values of 0 or 3 both get the urgent banner and icon and the
        // yellow #FFDB95 label. Only exactly 1 gets the white label.
        if (urgent_type == 1) {
            image_service_order_top_background.setImageResource(R.mipmap.service_order_top_background_01);
            image_service_order_icon_urgent.setImageResource(R.mipmap.service_order_icon_urgent_01);
            text_service_order_urgent.setText("一般");
            text_service_order_urgent.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            image_service_order_top_background.setImageResource(R.mipmap.service_order_top_background_02);
            image_service_order_icon_urgent.setImageResource(R.mipmap.service_order_icon_urgent_02);
            text_service_order_urgent.setText("紧急");
            text_service_order_urgent.setTextColor(Color.parseColor("#FFDB95"));
        }

        //取得用户姓名
        String customer_name = mServiceOrderObject.getData().getName();
        // The customer name comes from the order's own name field, not from the members object
        // that is checked next.
        text_service_order_customer_name.setText(customer_name);

        // Without a members object, a toast is shown, the Activity is closed and the method
        // returns. The avatar, phone, address, wearable row, service items, order info and prices
        // are then left unwritten, while the state panels set above stay as set.
        if (mServiceOrderObject.getData().getMembers() == null) {
            ToastUtil.appShow("加载用户信息失败");
            mActivity.finish();
            return;
        }

        //客户头像
        String customer_avatar = mServiceOrderObject.getData().getMembers() != null ? mServiceOrderObject.getData().getMembers().getHeadimgurl() : "";
        GlideUtil.glide_placeholder(customer_avatar, image_service_order_customer_avatar, R.mipmap.avatar_default_man, mApplication);

        //取得用户电话
        String customer_phone = mServiceOrderObject.getData().getPhone();
        text_service_order_customer_phone.setText(customer_phone);

        //取得用户服务地址
        String customer_address = mServiceOrderObject.getData().getAddress();
        text_service_order_customer_address.setText(customer_address);

        //是否穿戴设备，1：已穿戴
        int wearing_condition = mServiceOrderObject.getData().getMembers().getHave_watch();
        // A have_watch value of 1 shows the wearable row, and any other value hides it.
        if (wearing_condition == 1) {
            layout_service_order_customer_wear.setVisibility(View.VISIBLE);
        } else {
            layout_service_order_customer_wear.setVisibility(View.GONE);
        }

        //取得服务类集合
        int typeListCount = mServiceOrderObject.getData().getType_list().size();
        text_service_order_service_count.setText("共" + typeListCount + "项服务");

        // Both rows are hidden first, so that a refresh with fewer items does not keep a row left
        // over from the previous order.
        layout_service_order_service_01.setVisibility(View.GONE);
        layout_service_order_service_02.setVisibility(View.GONE);
        if (typeListCount > 0) {
            layout_service_order_service_01.setVisibility(View.VISIBLE);

            //取得套餐名
            String typeList_01_name = mServiceOrderObject.getData().getType_list().get(0).getName();
            text_service_order_name_01.setText(typeList_01_name);

            //取得套餐描述，类型name
            String typeList_01_describe = mServiceOrderObject.getData().getType_list().get(0).getToptype().getName();
            // The second line of the row shows the name of the item's toptype, so toptype must be
            // non-null for each displayed item.
            text_service_order_describe_01.setText(typeList_01_describe);

            //取得单价
            String typeList_01_unit_price = mServiceOrderObject.getData().getType_list().get(0).getUnit_price();
            // Unit price arrives as a string and is shown unchanged after the yuan sign; no number
            // formatting is applied.
            text_service_order_unit_price_01.setText("￥" + typeList_01_unit_price);

            //取得实际价格
            String typeList_01_reality_price = mServiceOrderObject.getData().getType_list().get(0).getReality_price();

            //取得数量
            String typeList_01_number = mServiceOrderObject.getData().getType_list().get(0).getNumber();
            // Quantity also arrives as a string and gets an x prefix, so 2 is shown as x2.
            text_service_order_number_01.setText("x" + typeList_01_number);

            //取得套餐图片链接
            String typeList_01_icon = mServiceOrderObject.getData().getType_list().get(0).getImg_url();
            // icon_default is passed as the item icon's default image resource.
            GlideUtil.glide_placeholder(typeList_01_icon, image_service_order_icon_01, R.mipmap.icon_default, mApplication);
        }
        if (typeListCount > 1) {
            // Repeats the first row's steps for index 1. Items from index 2 on are never
            // displayed.
            layout_service_order_service_02.setVisibility(View.VISIBLE);

            //取得套餐名
            String typeList_02_name = mServiceOrderObject.getData().getType_list().get(1).getName();
            text_service_order_name_02.setText(typeList_02_name);

            //取得套餐描述，类型name
            String typeList_02_describe = mServiceOrderObject.getData().getType_list().get(1).getToptype().getName();
            text_service_order_describe_02.setText(typeList_02_describe);

            //取得单价
            String typeList_02_unit_price = mServiceOrderObject.getData().getType_list().get(1).getUnit_price();
            text_service_order_unit_price_02.setText("￥" + typeList_02_unit_price);

            //取得实际价格
            String typeList_02_reality_price = mServiceOrderObject.getData().getType_list().get(1).getReality_price();

            //取得数量
            String typeList_02_number = mServiceOrderObject.getData().getType_list().get(1).getNumber();
            text_service_order_number_02.setText("x" + typeList_02_number);

            //取得套餐图片链接
            String typeList_02_icon = mServiceOrderObject.getData().getType_list().get(1).getImg_url();
            GlideUtil.glide_placeholder(typeList_02_icon, image_service_order_icon_02, R.mipmap.icon_default, mApplication);
        }

        //取得订单号
        String order_code = mServiceOrderObject.getData().getOrder_number();
        text_service_order_code.setText(order_code);

        //取得订单创建时间
        String order_time = mServiceOrderObject.getData().getCreated_at();
        // Creation and appointment times are shown exactly as the server sent them. Only the
        // sign-in and sign-out times pass through DateUtil.getDateFormat6.
        text_service_order_order_time.setText(order_time);

        //取得订单服务时间
        String service_time = mServiceOrderObject.getData().getAppointment_start();
        text_service_order_service_time.setText(service_time);

        //取得支付方式，1：现金  2：支付宝  3：微信
        int payment_method = mServiceOrderObject.getData().getPay_type();
        // A pay_type outside 1 to 3 leaves the text untouched, so it keeps whatever the layout or
        // a previous order put there.
        if (payment_method == 1) {
            text_service_order_payment_method.setText("现金");
        } else if (payment_method == 2) {
            text_service_order_payment_method.setText("支付宝");
        } else if (payment_method == 3) {
            text_service_order_payment_method.setText("微信");
        }

        //备注
        String remarks = mServiceOrderObject.getData().getNote();
        text_service_order_remarks.setText(remarks);

        //取得应收金额
        String payable_amount = mServiceOrderObject.getData().getOrder_price();
        text_service_order_order_price.setText("￥" + payable_amount);

        //取得实收金额
        String reality_price = mServiceOrderObject.getData().getPrice();
        text_service_order_reality_price.setText("￥" + reality_price);

    }

    /**
     * Created when the class loads, on the Looper of the thread that first uses the class.
     * startClockAnim replaces it and stopClockAnim sets it to null, so it is null between a stop
     * and the next start.
     */
    private static Handler handler_clock = new Handler();
    /**
     * While true, a tick that still runs returns without updating the clock and without scheduling
     * another tick.
     */
    private static boolean stopClockAnimFlag = false;   //停止时钟更新动画的标志

    //更新服务订单签到签退时间动画
    static Runnable runnable_clock = new Runnable() {
        // Each run writes the current time and posts itself again one second later, on whatever
        // handler_clock holds at that moment. The loop therefore continues until its pending post
        // is removed.
        @Override
        public void run() {
            if (stopClockAnimFlag) {
                return;
            }

            // DateUtil.getNowTime2 supplies the displayed time. The tick runs on the handler's
            // thread, which must be the UI thread because a TextView is written here.
            String clock_time = DateUtil.getNowTime2();
            text_service_order_order_sign_in_sign_out_circular_time.setText(clock_time);

            handler_clock.postDelayed(this, 1000);
        }
    };

    /**
     * Cancels any pending tick and swaps in a fresh Handler before posting. Calling it repeatedly,
     * as happens when showDataToView refreshes a state 4 or 5 order, therefore never leaves two
     * loops running. The first update arrives after 1000 ms; until then the clock keeps its
     * earlier text.
     */
    private static void startClockAnim() {
        if (handler_clock == null) {
            handler_clock = new Handler();
        } else {
            // removeCallbacks drops the pending tick, and removeCallbacksAndMessages(null) also
            // clears any other message or callback queued on this handler.
            handler_clock.removeCallbacks(runnable_clock);
            handler_clock.removeCallbacksAndMessages(null);
            handler_clock = null;
            handler_clock = new Handler();
        }
        // Reset so that the first tick of the new loop is not skipped.
        stopClockAnimFlag = false;
        handler_clock.postDelayed(runnable_clock, 1000);
    }

    /**
     * Removing the pending post ends the loop, because run() only schedules the next tick while it
     * is running. Clearing the handler makes the next start build a new one. The order screen
     * calls it when destroyed.
     */
    static void stopClockAnim() {
        // The null check makes repeated calls do nothing after the first, as when showDataToView
        // refreshes an order in state 1, 2, 3, 6 or 7.
        if (handler_clock != null) {
            handler_clock.removeCallbacks(runnable_clock);
            handler_clock.removeCallbacksAndMessages(null);
            handler_clock = null;
        }
    }

}
