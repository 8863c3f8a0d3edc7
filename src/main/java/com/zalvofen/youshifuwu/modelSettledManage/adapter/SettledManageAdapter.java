/*
 * Binds the flattened settlement rows to item_settled_manage views, showing each row's number,
 * order number, name, unit price, quantity and a computed line total. The row list is a static
 * field that each constructor replaces, so every instance reads the list from the latest
 * construction. A static helper also turns a full timestamp into a period-of-day label followed by
 * hour and minute. The nested CallBack interface is the click contract the activity implements.
 */
package com.zalvofen.youshifuwu.modelSettledManage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelSettledManage.entity.SettledManageCustomObject;
import com.zalvofen.youshifuwu.modelSettledManage.entity.SettledManageList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SettledManageAdapter extends RecyclerView.Adapter<SettledManageAdapter.ItemHolder>{
    private String selectColor;
    private String defaultColor;

    private CallBack dialogControl;
    private Context mContext;
    /**
     * Static, so building any adapter swaps the rows seen by all instances.
     */
    private static List<SettledManageCustomObject> mSettledManageCustomList = new ArrayList<>();

    public SettledManageAdapter(Context context, CallBack dialogControl,
                                List<SettledManageCustomObject> mSettledManageCustomList,
                                String selectColor, String defaultColor) {
        this.mContext = context;
        this.dialogControl = dialogControl;
        SettledManageAdapter.mSettledManageCustomList = mSettledManageCustomList;
        this.selectColor = selectColor;
        this.defaultColor = defaultColor;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates item_settled_manage without attaching it to the parent; RecyclerView
        // attaches it.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settled_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        /** 头部 */
        String text_service_order_id = String.valueOf(mSettledManageCustomList.get(position).getId());
        holder.text_service_order_id.setText(text_service_order_id);
        String text_service_order_code = mSettledManageCustomList.get(position).getOrder_number();
        holder.text_service_order_code.setText(text_service_order_code);

        /** 中间 */
        String text_service_order_name = mSettledManageCustomList.get(position).getName();
        holder.text_service_order_name.setText(text_service_order_name);
        String text_service_order_unit_price = mSettledManageCustomList.get(position).getUnit_price();
        holder.text_service_order_unit_price.setText(text_service_order_unit_price);
        String text_service_order_numbers = mSettledManageCustomList.get(position).getNumber();
        holder.text_service_order_numbers.setText(text_service_order_numbers);
        // Unit price and quantity must both parse as doubles, or binding throws
        // NumberFormatException; for example, 2.5 times 4 shows as "10.0".
        double text_service_order_total_price = Double.parseDouble(text_service_order_unit_price) * Double.parseDouble(text_service_order_numbers);
        holder.text_service_order_total_price.setText("" + text_service_order_total_price);
    }

    @Override
    public int getItemCount() {
        // The count follows the static list, which dealSettledManageList clears and refills.
        return mSettledManageCustomList.size();
    }

    /**
     * Parses fullTime as yyyy-MM-dd HH:mm:ss and returns a period label, a space, then HH:mm; for
     * example, a time part of 19:30 gives "晚上 19:30".
     */
    public static String getFormatTime(String fullTime) {
        String formatTime = "";
        int formatHour = 0;

        SimpleDateFormat f0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //规定目标格式
        SimpleDateFormat f1 = new SimpleDateFormat("HH:mm");
        //规定目标格式
        SimpleDateFormat f2 = new SimpleDateFormat("HH");
        try {
            // If parsing fails, the stack trace is printed and formatTime stays empty.
            formatTime = f1.format(f0.parse(fullTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            // The same input is parsed again for the hour; if that fails the hour stays 0, which
            // falls into the 凌晨 branch.
            formatHour = Integer.parseInt(f2.format(f0.parse(fullTime)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String timeString = "";
        // The branches are checked from the top down: 18 to 23, then 12 to 17, then 6 to 11, and 0
        // to 5 falls to the last case.
        if (formatHour >= 18) {
            timeString = "晚上";
        } else if (formatHour >= 12) {
            timeString = "下午";

        } else if (formatHour >= 6) {
            timeString = "上午";

        } else {
            timeString = "凌晨";
        }

        // On unparseable input the result is "凌晨 " with nothing after the space.
        return timeString + " " + formatTime;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView text_service_order_id, text_service_order_code;
        TextView text_service_order_name, text_service_order_unit_price, text_service_order_numbers, text_service_order_total_price;

        /**
         * Looks up the six TextViews once per holder so that binding only sets text.
         */
        ItemHolder(View itemView) {
            super(itemView);
            /** 头部 */
            text_service_order_id = (TextView)itemView.findViewById(R.id.text_service_order_id);
            text_service_order_code = (TextView)itemView.findViewById(R.id.text_service_order_code);
            /** 中间 */
            text_service_order_name = (TextView)itemView.findViewById(R.id.text_service_order_name);
            text_service_order_unit_price = (TextView)itemView.findViewById(R.id.text_service_order_unit_price);
            text_service_order_numbers = (TextView)itemView.findViewById(R.id.text_service_order_numbers);
            text_service_order_total_price = (TextView)itemView.findViewById(R.id.text_service_order_total_price);
        }
    }

    /**
     * Implemented by the activity; both methods receive the unflattened order bean rather than a
     * flattened row.
     */
    public interface CallBack {
        void onItemClick(SettledManageList.DataBeanX.DataBean settledManageListIn);
        void onItemClickDetails(SettledManageList.DataBeanX.DataBean settledManageListIn);
    }

}
