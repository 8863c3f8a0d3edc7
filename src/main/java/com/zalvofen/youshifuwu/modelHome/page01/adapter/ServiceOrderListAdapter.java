/*
 * Renders each service order as a card and passes taps on the card's details icon to a CallBack.
 * The list is kept by reference, so item count and binding always read whatever the caller's list
 * holds at that moment. onBindViewHolder reads one entry, maps its numeric state to a label and
 * colour, and loads the owner's avatar through GlideUtil. It then builds the appointment time text
 * with DateUtil, where later rules overwrite earlier ones. getFormatTime is a separate static
 * helper that turns a timestamp into a time with a day-period label.
 */
package com.zalvofen.youshifuwu.modelHome.page01.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wh.view.custom.util.DateUtil;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.page01.entity.ServiceOrderList;
import com.zalvofen.youshifuwu.whUtil.GlideUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ServiceOrderListAdapter extends RecyclerView.Adapter<ServiceOrderListAdapter.ItemHolder> {

    private Context mContext;
    private List<ServiceOrderList.DataBeanX.DataBean> remoteDataList;
    private String defaultColor;
    private String selectColor;
    private CallBack dialogControl;

    /**
     * The colour arguments come as selectColor first, then defaultColor.
     */
    public ServiceOrderListAdapter(Context mContext
            , CallBack dialogControl
            , List<ServiceOrderList.DataBeanX.DataBean> remoteDataList
            , String selectColor
            , String defaultColor) {
        this.mContext = mContext;
        this.dialogControl = dialogControl;
        this.remoteDataList = remoteDataList;
        this.selectColor = selectColor;
        this.defaultColor = defaultColor;
    }


    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_01_message_block, viewGroup, false);
        return new ItemHolder(view);
    }

    @SuppressLint({"RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        //工单编号
        String order_number = remoteDataList.get(position).getOrder_number();
        //工单状态 1.待付款 2.待派单 3.待接单 4.待开始 5.服务中 6.待评价 7.已完成
        int state = remoteDataList.get(position).getState();
        //业主头像
        String headimdurl = "";
        // Orders without members keep an empty avatar URL. GlideUtil then gets that empty string
        // with the default-avatar placeholder.
        if (remoteDataList.get(position).getMembers() != null) {
            headimdurl = remoteDataList.get(position).getMembers().getHeadimgurl();
        }
        //业主姓名
        String name = remoteDataList.get(position).getName();
        //具体地址
        String address = remoteDataList.get(position).getAddress();
        //服务类型
        String toptype_name = remoteDataList.get(position).getToptype().getName();
        //业主联系方式
        String phone = remoteDataList.get(position).getPhone();
        //预约开始时间
        String appointment_start = remoteDataList.get(position).getAppointment_start();
        //预约结束时间
        String appointment_end = remoteDataList.get(position).getAppointment_end();

        holder.text_name.setText(name);
        holder.text_order_code.setText(order_number);
        // States 1 to 6 show orange and state 7 shows green. Any other value shows 未知状态 in orange.
        switch (state) {
            case 1:
                holder.text_state.setText("待付款");
                holder.text_state.setTextColor(Color.parseColor("#FF9565"));
                break;
            case 2:
                holder.text_state.setText("待派单");
                holder.text_state.setTextColor(Color.parseColor("#FF9565"));
                break;
            case 3:
                holder.text_state.setText("待接单");
                holder.text_state.setTextColor(Color.parseColor("#FF9565"));
                break;
            case 4:
                holder.text_state.setText("待开始");
                holder.text_state.setTextColor(Color.parseColor("#FF9565"));
                break;
            case 5:
                holder.text_state.setText("服务中");
                holder.text_state.setTextColor(Color.parseColor("#FF9565"));
                break;
            case 6:
                holder.text_state.setText("待评价");
                holder.text_state.setTextColor(Color.parseColor("#FF9565"));
                break;
            case 7:
                holder.text_state.setText("已完成");
                holder.text_state.setTextColor(Color.parseColor("#07B482"));
                break;
            default:
                holder.text_state.setText("未知状态");
                holder.text_state.setTextColor(Color.parseColor("#FF9565"));
                break;
        }
        GlideUtil.glide_placeholder(headimdurl, holder.image_avatar, R.mipmap.avatar_default_man, mContext);
        holder.text_address.setText(address);
        holder.text_toptype_name.setText(toptype_name);
        holder.text_phone.setText(phone);

        // The listener is replaced on each bind. It captures the position from bind time and reads
        // that entry when clicked.
        holder.image_home_02_message_block_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogControl.onItemClickDetails(remoteDataList.get(position));
            }
        });

        // Fallback text that stays when the two times fall in different years. The checks below
        // may overwrite it.
        holder.text_time.setText(DateUtil.getDateFormat2(appointment_start) + "-" + DateUtil.getDateFormat2(appointment_end));

        //判断两个日期时间是否同年
        if (DateUtil.getTwoDateIsThisYear(appointment_start, appointment_end)) {
            //判断两个日期时间是否同一天
            if (DateUtil.getTwoDateIsSameDay(appointment_start, appointment_end)) {
                // 同一天显示日期及起止时间
                String uiTime = DateUtil.getDateFormat4(appointment_start) + " " + DateUtil.getDateFormat3(appointment_start) + "-" +
                        DateUtil.getDateFormat3(appointment_end);
                holder.text_time.setText(uiTime);
            } else {
                // 不同一天显示起止日期时间
                String uiTime = DateUtil.getDateFormat5(appointment_start) + "-" +
                        DateUtil.getDateFormat5(appointment_end);
                holder.text_time.setText(uiTime);
            }
        }

        //判断两个日期时间是否同一天
        if (DateUtil.getTwoDateIsSameDay(appointment_start, appointment_end)) {
            String toDayTime = DateUtil.getTitleDay(appointment_start);
            if (!toDayTime.equals("其他")) {
                // 同一天且有日期标题时显示标题及起止时间
                String uiTime = toDayTime + " " + DateUtil.getDateFormat3(appointment_start) + "-" +
                        DateUtil.getDateFormat3(appointment_end);
                holder.text_time.setText(uiTime);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list live. If the caller clears it, the count drops to 0 at the next
        // query.
        return remoteDataList.size();
    }

    /**
     * Looks up the card's views once per holder, so each bind only sets values.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout_more;
        LinearLayout layout_body;
        TextView text_name;
        TextView text_time;
        TextView text_order_code;
        TextView text_state;
        ImageView image_avatar;
        TextView text_address;
        TextView text_toptype_name;
        TextView text_phone;

        LinearLayout layout_body_measure_01;
        RelativeLayout layout_body_measure_02;
        ImageView image_watch_type;
        TextView text_blood_oxygen;
        TextView text_heart_rate;
        TextView text_blood_pressure;

        TextView text_electricity;
        ImageView image_electricity;
        TextView text_location;
        ImageView image_home_02_message_block_details;

        ItemHolder(View itemView) {
            super(itemView);
            layout_body = itemView.findViewById(R.id.layout_body);

            text_name = itemView.findViewById(R.id.text_name);
            image_electricity = itemView.findViewById(R.id.image_electricity);
            text_electricity = itemView.findViewById(R.id.text_electricity);
            text_location = itemView.findViewById(R.id.text_location);
            text_time = itemView.findViewById(R.id.text_time);
            text_order_code = itemView.findViewById(R.id.text_order_code);
            text_state = itemView.findViewById(R.id.text_state);
            image_avatar = itemView.findViewById(R.id.image_avatar);
            text_address = itemView.findViewById(R.id.text_address);
            text_toptype_name = itemView.findViewById(R.id.text_toptype_name);
            text_phone = itemView.findViewById(R.id.text_phone);
            image_home_02_message_block_details = itemView.findViewById(R.id.image_home_02_message_block_details);
        }
    }

    /**
     * Lets the adapter's owner react to taps on an order. onItemClickDetails receives the entry
     * whose details icon was tapped.
     */
    public interface CallBack {

        void onItemClickDetails(ServiceOrderList.DataBeanX.DataBean record);

        void onItemClick(ServiceOrderList.DataBeanX.DataBean record);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and returns "HH:mm" with a day-period label in front. For
     * example, a time of 14:05:00 gives hour 14 and "下午 14:05". If parsing fails, the time stays
     * empty and the hour stays 0, so the result is "凌晨 ".
     */
    public static String getFormatTime(String time) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        String data = "";
        try {
            data = sdf2.format(sdf1.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int data_Hour = 0;
        SimpleDateFormat sdf3 = new SimpleDateFormat("HH");
        try {
            data_Hour = Integer.parseInt(sdf3.format(sdf1.parse(time)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Bands are checked from the top down: 18 to 23 is 晚上, 12 to 17 is 下午, 6 to 11 is 上午, and
        // 0 to 5 is 凌晨.
        if (data_Hour >= 18) {
            data = "晚上 " + data;
        } else if (data_Hour >= 12) {
            data = "下午 " + data;
        } else if (data_Hour >= 6) {
            data = "上午 " + data;
        } else {
            data = "凌晨 " + data;
        }

        return data;
    }
}
