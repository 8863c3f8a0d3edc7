/*
 * Binds category tabs inflated from item_home_02_message_type. Each row shows the tab name,
 * switches text color and rounded background by the bean's selectFlag, and hands taps to the
 * CallBack. The list is read by reference, and the adapter never changes selectFlag itself. The
 * owner changes the selection by editing the beans and calling notifyDataSetChanged.
 */
package com.zalvofen.youshifuwu.modelHome.page02.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.page02.entity.HomePage02MessageTypeBean;

import java.util.ArrayList;

/**
 * 消息分类标签：选中的分类为紫底白字，其余为灰底灰字；点击把该分类交给CallBack
 */
public class HomePage02MessageTypeAdapter extends RecyclerView.Adapter<HomePage02MessageTypeAdapter.ItemHolder> {

    private CallBack mCallBack;
    private ArrayList<HomePage02MessageTypeBean> mDataList;

    private Activity mActivity;

    public interface CallBack {
        void onItemClick(HomePage02MessageTypeBean homePage02MessageTypeBean);
    }

    public HomePage02MessageTypeAdapter(CallBack callBack, ArrayList<HomePage02MessageTypeBean> dataList, Activity activity) {
        this.mCallBack = callBack;
        this.mDataList = dataList;
        this.mActivity = activity;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_home_02_message_type, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {

        final String name = mDataList.get(position).getName();
        final boolean selectFlag = mDataList.get(position).isSelectFlag();

        holder.text_name.setText(name);

        // Reset on every bind so a recycled holder reports its current bean.
        holder.layout_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onItemClick(mDataList.get(position));
            }
        });

        // Both branches set color and background because recycled holders keep the last tab's
        // look.
        if (selectFlag) {
            holder.text_name.setTextColor(Color.parseColor("#FFFFFF"));
            holder.text_name.setBackgroundResource(R.drawable.radius_full_6472bb_40px);
        } else {
            holder.text_name.setTextColor(Color.parseColor("#9B9B9B"));
            holder.text_name.setBackgroundResource(R.drawable.radius_full_f7f7f7_40px);
        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the tab's body and name views once per inflated view.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout_body;
        TextView text_name;

        ItemHolder(View itemView) {
            super(itemView);

            layout_body = itemView.findViewById(R.id.layout_body);
            text_name = itemView.findViewById(R.id.text_name);

        }
    }
}
