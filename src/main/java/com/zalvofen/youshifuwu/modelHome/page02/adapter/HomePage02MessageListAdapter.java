/*
 * Binds message rows inflated from item_home_02_message. Each row shows title, content and time,
 * colors the title by read state and shows or hides an unread dot. Taps on the row body go to
 * onItemClick and taps on the details icon go to onItemClickInfo, each with the message at that
 * position. The list is used by reference, so the adapter shows whatever that list object holds
 * when it is notified.
 */
package com.zalvofen.youshifuwu.modelHome.page02.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.page02.entity.HomePage02MessageListBean;

import java.util.List;

/**
 * 消息列表：未读消息标题用selectColor并显示红点，已读消息标题用defaultColor
 */
public class HomePage02MessageListAdapter extends RecyclerView.Adapter<HomePage02MessageListAdapter.ItemHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied.
     */
    private List<HomePage02MessageListBean.DataBeanX.AppMessageListBean.DataBean> remoteDataList;
    private CallBack dialogControl;
    /**
     * Hex color strings that are parsed on every bind, so each must be valid for Color.parseColor.
     */
    private String selectColor;
    private String defaultColor;

    public HomePage02MessageListAdapter(Context context, CallBack dialogControl,
                                        List<HomePage02MessageListBean.DataBeanX.AppMessageListBean.DataBean> remoteDataList, String selectColor, String defaultColor) {

        this.mContext = context;
        this.dialogControl = dialogControl;
        this.remoteDataList = remoteDataList;
        this.selectColor = selectColor;
        this.defaultColor = defaultColor;

    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_02_message, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {

        //消息标题
        String title = remoteDataList.get(position).getTitle();
        //消息内容
        String content = remoteDataList.get(position).getContent();
        //消息时间
        String created_at = remoteDataList.get(position).getCreated_at();
        //是否已读 0.未读 1.已读
        int state = remoteDataList.get(position).getState();

        holder.text_title.setText(title);
        holder.text_content.setText(content);
        holder.text_time.setText(created_at);

        // Only 0 counts as unread, and any other value takes the read branch. Both branches set
        // color and visibility because recycled holders keep the previous row's settings.
        if (state == 0) {
            holder.text_title.setTextColor(Color.parseColor(selectColor));
            holder.image_unread.setVisibility(View.VISIBLE);
        } else {
            holder.text_title.setTextColor(Color.parseColor(defaultColor));
            holder.image_unread.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind and replace the ones a recycled holder still
        // carries.
        holder.layout_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Looks up the item at the bound position at tap time.
                dialogControl.onItemClick(remoteDataList.get(position));

            }
        });

        holder.image_home_02_message_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogControl.onItemClickInfo(remoteDataList.get(position));

            }
        });

    }

    @Override
    public int getItemCount() {
        return remoteDataList.size();
    }

    /**
     * Looks up the row's views once per inflated view, so binds reuse them.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout_body;
        TextView text_title, text_content, text_time;
        /**
         * Typed as View, so the unread dot can be any view type in the layout.
         */
        View image_unread;
        ImageView image_home_02_message_details;

        ItemHolder(@NonNull View itemView) {
            super(itemView);

            layout_body = itemView.findViewById(R.id.layout_body);
            text_title = itemView.findViewById(R.id.text_message_title);
            text_content = itemView.findViewById(R.id.text_message_content);
            text_time = itemView.findViewById(R.id.text_message_time);
            image_unread = itemView.findViewById(R.id.image_unread);
            image_home_02_message_details = itemView.findViewById(R.id.image_home_02_message_details);

        }
    }

    /**
     * Implemented by the page that owns the list; the adapter itself only reports taps.
     */
    public interface CallBack {

        void onItemClick(HomePage02MessageListBean.DataBeanX.AppMessageListBean.DataBean dataBean);

        void onItemClickInfo(HomePage02MessageListBean.DataBeanX.AppMessageListBean.DataBean dataBean);

        void onItemClickMeasure(HomePage02MessageListBean.DataBeanX.AppMessageListBean.DataBean dataBean);

    }
}
