/*
 * Fills a staff-facing service-order detail screen from a JSON response. initView must run first.
 * It looks up every view from the given activity into static fields and hides the accept-order
 * button and the sign-in panel. showDataToView then parses the response with Gson into
 * ServiceOrderObject and writes into those same fields. The order state decides which of the
 * accept button, the sign-in/sign-out panel and the score panel show; for states 4 and 5 it also
 * starts a one-second clock that runnable_clock reposts on handler_clock until stopClockAnim
 * removes it.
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

public class ServiceOrder4StaffUtil {
    public static final String TAG = "byWh";
    public static final String TAG2 = "ServiceOrder4StaffUtil - ";

    /**
     * Set by initView and passed to GlideUtil as the context for every image load in
     * showDataToView.
     */
    private static Application mApplication;
    /**
     * The activity whose views initView looks up. Every view field below stays null until initView
     * runs, so calling showDataToView first throws a NullPointerException at the first view it
     * touches.
     */
    private static Activity mActivity;

    private static ImageView image_service_order_top_background;

    private static ImageView image_service_order_icon_urgent;
    private static TextView text_service_order_urgent;

    private static ImageView image_service_order_customer_avatar;
    private static TextView text_service_order_customer_name;
    private static TextView text_service_order_customer_phone;
    private static TextView text_service_order_customer_address;

    private static TextView text_service_order_service_count;

    private static RelativeLayout layout_service_order_service_01;
    private static TextView text_service_order_name_01;
    private static TextView text_service_order_describe_01;
    private static TextView text_service_order_unit_price_01;
    private static TextView text_service_order_number_01;
    private static ImageView image_service_order_icon_01;

    private static RelativeLayout layout_service_order_service_02;
    private static TextView text_service_order_name_02;
    private static TextView text_service_order_describe_02;
    private static TextView text_service_order_unit_price_02;
    private static TextView text_service_order_number_02;
    private static ImageView image_service_order_icon_02;

    private static TextView text_service_order_code;
    private static TextView text_service_order_order_time;
    private static TextView text_service_order_service_time;
    private static TextView text_service_order_payment_method;
    private static TextView text_service_order_remarks;
    private static TextView text_service_order_order_price;
    private static TextView text_service_order_reality_price;

    /**
     * The accept-order button. initView hides it, and only state 3 in showDataToView makes it
     * visible.
     */
    private static TextView text_service_order_accept_order;


    /**
     * The sign-in/sign-out panel. initView hides it, and showDataToView shows it for states 4
     * through 7.
     */
    private static RelativeLayout layout_combination_05;

    private static ImageView image_service_order_order_sign_in;
    private static TextView text_service_order_order_sign_in_time;
    private static ImageView image_service_order_order_sign_out;
    private static TextView text_service_order_order_sign_out_time;
    private static ImageView image_service_order_order_sign_in_sign_out_circular;
    private static TextView text_service_order_order_sign_in_sign_over_circular;
    private static TextView text_service_order_order_sign_in_sign_out_circular;
    private static LinearLayout layout_service_order_customer_wear;
    private static TextView text_service_order_order_sign_in_sign_out_circular_time;

    /**
     * The score panel, shown only for state 7. initView does not hide it, so it keeps its inflated
     * visibility until the first showDataToView call.
     */
    private static RelativeLayout layout_combination_06;

    private static TextView text_service_order_score;
    private static ImageView image_service_order_score_progress;
    private static TextView text_service_order_score_describe;

    /**
     * Only state 7 changes this layout, by hiding it; no code here makes it visible again.
     */
    private static LinearLayout layout_customer_phone_wear;



    /**
     * Created when the class initializes, so it binds to that thread's Looper. startClockAnim
     * replaces it, and stopClockAnim sets it to null.
     */
    private static Handler handler_clock = new Handler();
    /**
     * runnable_clock checks this flag before each tick. The field is private and only
     * startClockAnim writes it, always to false, so a running clock ends only when its queued tick
     * is removed from the handler.
     */
    private static boolean stopClockAnimFlag = false;
    /**
     * Call this after the activity's layout holds these ids, because findViewById returns null for
     * ids that are absent. Calling it again for another activity redirects every later
     * showDataToView write to that activity's views.
     */
    public static void initView(Application application,Activity activity){
        mApplication = application;
        mActivity = activity;

        image_service_order_top_background = mActivity.findViewById(R.id.image_service_order_top_background);

        image_service_order_icon_urgent = mActivity.findViewById(R.id.image_service_order_icon_urgent);
        text_service_order_urgent = mActivity.findViewById(R.id.text_service_order_urgent);

        image_service_order_customer_avatar = mActivity.findViewById(R.id.image_service_order_customer_avatar);
        text_service_order_customer_name = mActivity.findViewById(R.id.text_service_order_customer_name);
        text_service_order_customer_phone = mActivity.findViewById(R.id.text_service_order_customer_phone);
        text_service_order_customer_address = mActivity.findViewById(R.id.text_service_order_customer_address);

        text_service_order_service_count = mActivity.findViewById(R.id.text_service_order_service_count);

        layout_service_order_service_01 = mActivity.findViewById(R.id.layout_service_order_service_01);
        text_service_order_name_01 = mActivity.findViewById(R.id.text_service_order_name_01);
        text_service_order_describe_01 = mActivity.findViewById(R.id.text_service_order_describe_01);
        text_service_order_unit_price_01 = mActivity.findViewById(R.id.text_service_order_unit_price_01);
        text_service_order_number_01 = mActivity.findViewById(R.id.text_service_order_number_01);
        image_service_order_icon_01 = mActivity.findViewById(R.id.image_service_order_icon_01);

        layout_service_order_service_02 = mActivity.findViewById(R.id.layout_service_order_service_02);
        text_service_order_name_02 = mActivity.findViewById(R.id.text_service_order_name_02);
        text_service_order_describe_02 = mActivity.findViewById(R.id.text_service_order_describe_02);
        text_service_order_unit_price_02 = mActivity.findViewById(R.id.text_service_order_unit_price_02);
        text_service_order_number_02 = mActivity.findViewById(R.id.text_service_order_number_02);
        image_service_order_icon_02 = mActivity.findViewById(R.id.image_service_order_icon_02);

        text_service_order_code = mActivity.findViewById(R.id.text_service_order_code);
        text_service_order_order_time = mActivity.findViewById(R.id.text_service_order_order_time);
        text_service_order_service_time = mActivity.findViewById(R.id.text_service_order_service_time);
        text_service_order_payment_method = mActivity.findViewById(R.id.text_service_order_payment_method);
        text_service_order_remarks = mActivity.findViewById(R.id.text_service_order_remarks);
        text_service_order_order_price = mActivity.findViewById(R.id.text_service_order_order_price);
        text_service_order_reality_price = mActivity.findViewById(R.id.text_service_order_reality_price);

        text_service_order_accept_order = mActivity.findViewById(R.id.text_service_order_accept_order);
        // The button starts hidden, so it shows only once showDataToView sees state 3.
        text_service_order_accept_order.setVisibility(View.GONE);

        layout_combination_05 = mActivity.findViewById(R.id.layout_combination_05);

        image_service_order_order_sign_in = mActivity.findViewById(R.id.image_service_order_order_sign_in);
        text_service_order_order_sign_in_time = mActivity.findViewById(R.id.text_service_order_order_sign_in_time);
        image_service_order_order_sign_out = mActivity.findViewById(R.id.image_service_order_order_sign_out);
        text_service_order_order_sign_out_time = mActivity.findViewById(R.id.text_service_order_order_sign_out_time);

        image_service_order_order_sign_in_sign_out_circular = mActivity.findViewById(R.id.image_service_order_order_sign_in_sign_out_circular);
        text_service_order_order_sign_in_sign_over_circular = mActivity.findViewById(R.id.text_service_order_order_sign_in_sign_over_circular);
        text_service_order_order_sign_in_sign_out_circular = mActivity.findViewById(R.id.text_service_order_order_sign_in_sign_out_circular);
        text_service_order_order_sign_in_sign_out_circular_time = mActivity.findViewById(R.id.text_service_order_order_sign_in_sign_out_circular_time);

        /**是否戴手表*/
        layout_service_order_customer_wear = mActivity.findViewById(R.id.layout_service_order_customer_wear);


        // This panel is hidden alongside the accept button, while layout_combination_06 is left as
        // inflated.
        layout_combination_05.setVisibility(View.GONE);

        layout_combination_06 = mActivity.findViewById(R.id.layout_combination_06);

        text_service_order_score = mActivity.findViewById(R.id.text_service_order_score);
        image_service_order_score_progress = mActivity.findViewById(R.id.image_service_order_score_progress);
        text_service_order_score_describe = mActivity.findViewById(R.id.text_service_order_score_describe);

        /**是否戴手机*/
        layout_customer_phone_wear = mActivity.findViewById(R.id.layout_customer_phone_wear);
    }

    /**
     * Parses the response into ServiceOrderObject and then sets, in order: the state panels, the
     * urgency header, the customer block, up to two service rows and the order details. Every
     * getter chain starts at getData(), so a response without a data object throws
     * NullPointerException while reading the state, before any view changes.
     */
    public static void showDataToView(JsonObject responseJsonObject){
        // A default Gson is built on each call, and nothing is cached between responses.
        Gson gson = new GsonBuilder().create();
        ServiceOrderObject serviceOrderObject = gson.fromJson(responseJsonObject,ServiceOrderObject.class);
        /**
         * 按钮“我要抢单”、layout_combination_05（签到签退）和 layout_combination_06（评分）按状态显示：
         * state=3显示按钮“我要抢单”，
         * state=4可签到，开始计时，
         * state=5已签到，可签退，继续计时，
         * state=6已签到签退，
         * state=7已评分，显示分数
         * */
        int state = serviceOrderObject.getData().getState();
        // States 1 and 2 hide all three panels and stop the clock, which is the same as state 3
        // minus the button. A state outside 1 to 7 matches no branch, so the panels keep whatever
        // the previous call left and a running clock keeps ticking.
        if (state == 1) {
            text_service_order_accept_order.setVisibility(View.GONE);
            layout_combination_05.setVisibility(View.GONE);
            layout_combination_06.setVisibility(View.GONE);
            // Stopping here cancels a clock left running by an earlier call with state 4 or 5.
            stopClockAnim();

        } else if (state == 2) {
            text_service_order_accept_order.setVisibility(View.GONE);
            layout_combination_05.setVisibility(View.GONE);
            layout_combination_06.setVisibility(View.GONE);
            stopClockAnim();

        } else if (state == 3) {
            text_service_order_accept_order.setVisibility(View.VISIBLE);
            layout_combination_05.setVisibility(View.GONE);
            layout_combination_06.setVisibility(View.GONE);
            stopClockAnim();

        } else if (state == 4) {
            text_service_order_accept_order.setVisibility(View.GONE);
            layout_combination_05.setVisibility(View.VISIBLE);
            layout_combination_06.setVisibility(View.GONE);

            //签到灰色、签退灰色，开始计时
            image_service_order_order_sign_in.setImageResource(R.mipmap.service_order_order_sign_01);
            // In state 4 there is no start or end time yet, so both check-in slots show the
            // not-yet-punched text in grey.
            text_service_order_order_sign_in_time.setText("未打卡");
            text_service_order_order_sign_in_time.setTextColor(Color.parseColor("#9B9B9B"));

            image_service_order_order_sign_out.setImageResource(R.mipmap.service_order_order_sign_01);
            text_service_order_order_sign_out_time.setText("未打卡");
            text_service_order_order_sign_out_time.setTextColor(Color.parseColor("#9B9B9B"));

            // The round button shows the sign-in image and label. The finished text is hidden and
            // the live time text is shown, so the clock has somewhere to write.
            image_service_order_order_sign_in_sign_out_circular.setImageResource(R.mipmap.service_order_order_sign_in_circular);
            text_service_order_order_sign_in_sign_out_circular.setText("签到");
            text_service_order_order_sign_in_sign_over_circular.setVisibility(View.GONE);
            text_service_order_order_sign_in_sign_out_circular.setVisibility(View.VISIBLE);
            text_service_order_order_sign_in_sign_out_circular_time.setTextColor(Color.parseColor("#6F7AB1"));
            text_service_order_order_sign_in_sign_out_circular_time.setVisibility(View.VISIBLE);

            // startClockAnim first removes any pending tick, so repeated calls with state 4 or 5
            // leave a single one-second loop. The first time update lands one second after this
            // call.
            startClockAnim();

        } else if (state == 5) {
            text_service_order_accept_order.setVisibility(View.GONE);
            layout_combination_05.setVisibility(View.VISIBLE);
            layout_combination_06.setVisibility(View.GONE);

            //签到蓝色、签退文字显示灰色
            image_service_order_order_sign_in.setImageResource(R.mipmap.service_order_order_sign_02);
            // The sign-in slot shows start_time formatted by DateUtil.getDateFormat6, then a space
            // and the punched label. States 6 and 7 repeat this same step.
            String start_time = serviceOrderObject.getData().getStart_time();
            String start_time_ = DateUtil.getDateFormat6(start_time);
            text_service_order_order_sign_in_time.setText(start_time_ + " " + "已打卡");
            text_service_order_order_sign_in_time.setTextColor(Color.parseColor("#6472BB"));

            image_service_order_order_sign_out.setImageResource(R.mipmap.service_order_order_sign_01);
            text_service_order_order_sign_out_time.setText("未打卡");
            text_service_order_order_sign_out_time.setTextColor(Color.parseColor("#9B9B9B"));

            // The round button now offers sign-out, and the running time changes color while the
            // clock keeps going.
            image_service_order_order_sign_in_sign_out_circular.setImageResource(R.mipmap.service_order_order_sign_out_circular);
            text_service_order_order_sign_in_sign_out_circular.setText("签退");
            text_service_order_order_sign_in_sign_over_circular.setVisibility(View.GONE);
            text_service_order_order_sign_in_sign_out_circular.setVisibility(View.VISIBLE);
            text_service_order_order_sign_in_sign_out_circular_time.setTextColor(Color.parseColor("#FAD65F"));
            text_service_order_order_sign_in_sign_out_circular_time.setVisibility(View.VISIBLE);

            startClockAnim();

        } else if (state == 6) {
            text_service_order_accept_order.setVisibility(View.GONE);
            layout_combination_05.setVisibility(View.VISIBLE);
            layout_combination_06.setVisibility(View.GONE);

            //签到签退显示蓝色，已服务完成
            image_service_order_order_sign_in.setImageResource(R.mipmap.service_order_order_sign_02);
            String start_time = serviceOrderObject.getData().getStart_time();
            String start_time_ = DateUtil.getDateFormat6(start_time);
            text_service_order_order_sign_in_time.setText(start_time_ + " " + "已打卡");
            text_service_order_order_sign_in_time.setTextColor(Color.parseColor("#6472BB"));

            image_service_order_order_sign_out.setImageResource(R.mipmap.service_order_order_sign_02);
            // end_time is formatted the same way as start_time and fills the sign-out slot.
            String end_time = serviceOrderObject.getData().getEnd_time();
            String end_time_ = DateUtil.getDateFormat6(end_time);
            text_service_order_order_sign_out_time.setText(end_time_ + " " + "已打卡");
            text_service_order_order_sign_out_time.setTextColor(Color.parseColor("#6472BB"));

            // The round button switches to the finished image and shows its finished text. The
            // live time is hidden and the clock is stopped because the service is over.
            image_service_order_order_sign_in_sign_out_circular.setImageResource(R.mipmap.service_order_order_sign_over_circular);
            text_service_order_order_sign_in_sign_over_circular.setVisibility(View.VISIBLE);
            text_service_order_order_sign_in_sign_out_circular.setVisibility(View.GONE);
            text_service_order_order_sign_in_sign_out_circular_time.setVisibility(View.GONE);

            stopClockAnim();

        } else if (state == 7) {
            text_service_order_accept_order.setVisibility(View.GONE);
            layout_combination_05.setVisibility(View.VISIBLE);
            layout_combination_06.setVisibility(View.VISIBLE);

            //分数进度条，显示分数，0—5
            image_service_order_order_sign_in.setImageResource(R.mipmap.service_order_order_sign_02);
            String start_time = serviceOrderObject.getData().getStart_time();
            String start_time_ = DateUtil.getDateFormat6(start_time);
            text_service_order_order_sign_in_time.setText(start_time_ + " " + "已打卡");
            text_service_order_order_sign_in_time.setTextColor(Color.parseColor("#6472BB"));

            image_service_order_order_sign_out.setImageResource(R.mipmap.service_order_order_sign_02);
            String end_time = serviceOrderObject.getData().getEnd_time();
            String end_time_ = DateUtil.getDateFormat6(end_time);
            text_service_order_order_sign_out_time.setText(end_time_ + " " + "已打卡");
            text_service_order_order_sign_out_time.setTextColor(Color.parseColor("#6472BB"));

            image_service_order_order_sign_in_sign_out_circular.setImageResource(R.mipmap.service_order_order_sign_over_circular);
            text_service_order_order_sign_in_sign_over_circular.setVisibility(View.VISIBLE);
            text_service_order_order_sign_in_sign_out_circular.setVisibility(View.GONE);
            text_service_order_order_sign_in_sign_out_circular_time.setVisibility(View.GONE);

            // fraction arrives as a string. Double.parseDouble throws NumberFormatException on
            // non-numeric text and NullPointerException on null. The raw string is displayed, so
            // "4.50" shows exactly as received.
            String fraction = serviceOrderObject.getData().getMembers_service().getFraction();
            double fractionDouble = Double.parseDouble(fraction);
            text_service_order_score.setText(fraction);
            // One of five images is picked by the whole part of the score. For example, "4.5"
            // fails == 5 but passes >= 4, giving progress_04. "5" or "5.0" gives progress_05, and
            // "6" also lands on progress_04. "0.5" or a negative value falls to the last branch
            // and uses progress_01, the same image as scores from 1 up to 2.
            if (fractionDouble == 5) {
                image_service_order_score_progress.setImageResource(R.mipmap.service_order_score_progress_05);
            } else if (fractionDouble >= 4) {
                image_service_order_score_progress.setImageResource(R.mipmap.service_order_score_progress_04);
            } else if (fractionDouble >= 3) {
                image_service_order_score_progress.setImageResource(R.mipmap.service_order_score_progress_03);
            } else if (fractionDouble >= 2) {
                image_service_order_score_progress.setImageResource(R.mipmap.service_order_score_progress_02);
            } else if (fractionDouble >= 1) {
                image_service_order_score_progress.setImageResource(R.mipmap.service_order_score_progress_01);
            } else {
                image_service_order_score_progress.setImageResource(R.mipmap.service_order_score_progress_01);
            }

            // This is the only place this layout is touched: it is hidden for scored orders.
            layout_customer_phone_wear.setVisibility(View.GONE);
            stopClockAnim();

        }


        // Only urgent_type 1 counts as ordinary. Any other value, including 0, gets the urgent
        // background, icon and gold text.
        if (serviceOrderObject.getData().getUrgent_type() == 1) {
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
        // The customer name is set whether or not members is present.
        String customerName = serviceOrderObject.getData().getName();
        text_service_order_customer_name.setText(customerName);

        // Phone and address are read from getData(), not from members, yet they are shown only
        // when members is present. Without members they read "--", and the avatar view keeps
        // whatever image it already had.
        if ((serviceOrderObject.getData().getMembers() != null)) {

            // The avatar URL comes from members and loads through GlideUtil, with the default-man
            // image as placeholder.
            GlideUtil.glide_placeholder(serviceOrderObject.getData().getMembers().getHeadimgurl(), image_service_order_customer_avatar, R.mipmap.avatar_default_man, mApplication);

            String customer_phone = serviceOrderObject.getData().getPhone();
            text_service_order_customer_phone.setText(customer_phone);

            String customer_address = serviceOrderObject.getData().getAddress();
            text_service_order_customer_address.setText(customer_address);
        } else {
            text_service_order_customer_phone.setText("--");
            text_service_order_customer_address.setText("--");
        }

        // The watch row shows only when members exists and have_watch is exactly 1; a null members
        // counts as 0.
        int have_watch = serviceOrderObject.getData().getMembers() != null ? serviceOrderObject.getData().getMembers().getHave_watch() : 0;
        if (have_watch == 1) {
            layout_service_order_customer_wear.setVisibility(View.VISIBLE);
        } else {
            layout_service_order_customer_wear.setVisibility(View.GONE);
        }

        // A null type list throws NullPointerException here. The count text uses the full size, so
        // three items give "共3项服务", while only the first two items get rows below.
        int type_list_size = serviceOrderObject.getData().getType_list().size();

        text_service_order_service_count.setText("共" + type_list_size + "项服务");


        // Both rows are hidden first, so rows left by an earlier, longer order disappear when this
        // order has fewer items.
        layout_service_order_service_01.setVisibility(View.GONE);
        layout_service_order_service_02.setVisibility(View.GONE);

        if (type_list_size > 0) {
            layout_service_order_service_01.setVisibility(View.VISIBLE);

            String server_name_01 = serviceOrderObject.getData().getType_list().get(0).getName();
            text_service_order_name_01.setText(server_name_01);

            // The description line shows the name of the item's toptype; a null toptype throws
            // NullPointerException.
            String server_describe_01 = serviceOrderObject.getData().getType_list().get(0).getToptype().getName();
            text_service_order_describe_01.setText(server_describe_01);

            String server_unit_price_01 = serviceOrderObject.getData().getType_list().get(0).getUnit_price();
            text_service_order_unit_price_01.setText("￥" + server_unit_price_01);
            serviceOrderObject.getData().getType_list().get(0).getReality_price();

            String number = serviceOrderObject.getData().getType_list().get(0).getNumber();
            // A char plus a String concatenates, so number "2" displays as "x2" and a null number
            // displays as "xnull".
            text_service_order_number_01.setText('x' + number);

            String imageUrl = serviceOrderObject.getData().getType_list().get(0).getImg_url();
            // The item image loads through GlideUtil, with icon_default as placeholder.
            GlideUtil.glide_placeholder(imageUrl,image_service_order_icon_01,R.mipmap.icon_default, mApplication);
        }

        // The second row repeats the first row's steps using index 1; any items beyond the second
        // get no row.
        if (type_list_size > 1) {
            layout_service_order_service_02.setVisibility(View.VISIBLE);

            String server_name_02 = serviceOrderObject.getData().getType_list().get(1).getName();
            text_service_order_name_02.setText(server_name_02);

            String server_describe_02 = serviceOrderObject.getData().getType_list().get(1).getToptype().getName();
            text_service_order_describe_02.setText(server_describe_02);

            final String server_unit_price_02 = serviceOrderObject.getData().getType_list().get(1).getUnit_price();
            text_service_order_unit_price_02.setText("￥" + server_unit_price_02);
            serviceOrderObject.getData().getType_list().get(1).getReality_price();

            String number = serviceOrderObject.getData().getType_list().get(1).getNumber();
            text_service_order_number_02.setText('x' + number);

            String imageUrl = serviceOrderObject.getData().getType_list().get(1).getImg_url();
            GlideUtil.glide_placeholder(imageUrl,image_service_order_icon_02,R.mipmap.icon_default, mApplication);
        }

        String code = serviceOrderObject.getData().getOrder_number();
        text_service_order_code.setText(code);

        // created_at and appointment_start are shown exactly as received, unlike the sign times,
        // which go through DateUtil.
        String order_time = serviceOrderObject.getData().getCreated_at();
        text_service_order_order_time.setText(order_time);
        String service_time = serviceOrderObject.getData().getAppointment_start();
        text_service_order_service_time.setText(service_time);

        int pay_type = serviceOrderObject.getData().getPay_type();
        // pay_type 1, 2 and 3 map to the cash, Alipay and WeChat labels. Any other value leaves
        // the text from the layout or an earlier call unchanged.
        if (pay_type == 1) {
            text_service_order_payment_method.setText("现金");
        } else if (pay_type == 2) {
            text_service_order_payment_method.setText("支付宝");
        } else if (pay_type == 3) {
            text_service_order_payment_method.setText("微信");
        }

        String remarks = serviceOrderObject.getData().getNote();
        text_service_order_remarks.setText(remarks);

        // Both prices are strings shown after the yuan sign as received: order_price for the order
        // total and price for the amount actually charged.
        String order_price = serviceOrderObject.getData().getOrder_price();
        text_service_order_order_price.setText("￥" + order_price);

        String reality_price = serviceOrderObject.getData().getPrice();
        text_service_order_reality_price.setText("￥" + reality_price);
    }




    /**签到计时*/
    static Runnable runnable_clock = new Runnable() {
        @Override
        public void run() {
            // Returning here skips the repost below, which ends the loop.
            if (stopClockAnimFlag) {
                return;
            }

            // Each tick writes DateUtil.getNowTime2() into the round button's time text.
            text_service_order_order_sign_in_sign_out_circular_time.setText(DateUtil.getNowTime2());

            // The runnable reposts itself one second out. It reads handler_clock at run time, so
            // it uses whichever handler startClockAnim created last.
            handler_clock.postDelayed(this, 1000);
        }
    };
    /**
     * Creates a handler if stopClockAnim has set it to null; otherwise it clears the old handler
     * and replaces it. It then clears the stop flag and queues the first tick one second out. new
     * Handler() binds to the calling thread's Looper, so this must run on the main thread, which
     * runnable_clock's view updates already require.
     */
    private static void startClockAnim() {
        if (handler_clock == null) {
            handler_clock = new Handler();
        } else {
            // removeCallbacks drops queued runnable_clock posts, and
            // removeCallbacksAndMessages(null) clears anything else still queued on this handler.
            handler_clock.removeCallbacks(runnable_clock);
            handler_clock.removeCallbacksAndMessages(null);
            handler_clock = null;
            handler_clock = new Handler();
        }

        stopClockAnimFlag = false;
        handler_clock.postDelayed(runnable_clock, 1000);
    }
    /**
     * Cancels any queued tick. It nulls the Handler so the next startClockAnim builds a fresh one,
     * and it does nothing when no clock was started. The order screen calls it when destroyed.
     */
    static void stopClockAnim() {
        // The null check makes a repeated stop a no-op. Callbacks are removed before the field is
        // set to null, because once it is null the queued tick can no longer be reached to cancel
        // it.
        if (handler_clock != null) {
            handler_clock.removeCallbacks(runnable_clock);
            handler_clock.removeCallbacksAndMessages(null);
            handler_clock = null;
        }
    }
}
