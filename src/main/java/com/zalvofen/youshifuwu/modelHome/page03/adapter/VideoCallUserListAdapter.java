/*
 * Binds each user record to an item_video_call_user row and styles the row by member type.
 * member_type 2 gets a white card, dark text and a default-man avatar fallback. Any other value
 * gets a blue card, white text and a second avatar image. In both styles the call icon switches to
 * its offline image when online_state is -1, the battery views are hidden, and a tap on the row
 * sends that record to CallBack.onItemClick. The adapter reads the list reference it was given, so
 * the count and the rows follow that list's current contents.
 */
package com.zalvofen.youshifuwu.modelHome.page03.adapter;

import android.annotation.SuppressLint;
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
import com.zalvofen.youshifuwu.modelHome.page03.entity.VideoCallUserList;
import com.zalvofen.youshifuwu.whUtil.GlideUtil;

import java.util.List;

public class VideoCallUserListAdapter extends RecyclerView.Adapter<VideoCallUserListAdapter.ItemHolder> {

    private Context mContext;
    /**
     * Used by reference: rows and getItemCount read whatever this list holds at bind time.
     */
    private List<VideoCallUserList.DataBeanX.DataBean> remoteDataList;
    /**
     * Called from the row click listener with the tapped record.
     */
    private VideoCallUserListAdapter.CallBack dialogControl;
    private String selectColor;
    private String defaultColor;

    public VideoCallUserListAdapter(Context context, CallBack dialogControl,
                                    List<VideoCallUserList.DataBeanX.DataBean> remoteDataList, String selectColor, String defaultColor) {

        this.mContext = context;
        this.dialogControl = dialogControl;
        this.remoteDataList = remoteDataList;
        this.selectColor = selectColor;
        this.defaultColor = defaultColor;

    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_call_user, parent, false));

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {

        // All fields are read from the record at the bound position on every bind, so recycled
        // holders are fully restyled each time.
        int member_type = remoteDataList.get(position).getMember_type();

        int online_state = remoteDataList.get(position).getOnline_state();

        String headimgurl = remoteDataList.get(position).getHeadimgurl();

        String realname = remoteDataList.get(position).getRealname();

        String id = remoteDataList.get(position).getId();

        String client_id = remoteDataList.get(position).getClient_id();

        String avatar = remoteDataList.get(position).getHeadimgurl();

        String phone = remoteDataList.get(position).getPhone();


        // Only value 2 selects this white style; every other member_type falls through to the blue
        // style below.
        if (member_type == 2) {

            //设置背景
            holder.layout_body.setBackgroundResource(R.drawable.radius_full_ffffff_10dp);

            //设置文字颜色
            holder.text_name.setTextColor(Color.parseColor("#4A4A4A"));

            holder.text_location.setTextColor(Color.parseColor("#9B9B9B"));

            //设置通话图标
            holder.image_video_call_user_video.setImageResource(R.mipmap.video_call_video_icon_online);

            // Runs after the online icon is set, so -1 overrides it; any other state keeps the
            // online icon.
            if (online_state == -1) {

                holder.image_video_call_user_video.setImageResource(R.mipmap.video_call_video_icon_offline);

            }
            //设置头像

            GlideUtil.glide_placeholder(avatar, holder.image_avatar, R.mipmap.avatar_default_man, mContext);


            //设置电量
            holder.image_electricity.setVisibility(View.GONE);
            // Hidden in both branches, so a recycled row never shows the battery views.
            holder.text_electricity.setVisibility(View.GONE);

        } else {

            //设置背景
            holder.layout_body.setBackgroundResource(R.mipmap.video_call_user_background_02);

            holder.layout_body.setBackgroundResource(R.drawable.radius_full_7e8ede_10dp);
            //设置文字颜色
            holder.text_name.setTextColor(Color.parseColor("#FFFFFF"));

            holder.text_location.setTextColor(Color.parseColor("#FFFFFF"));

            //设置通话图标
            holder.image_video_call_user_video.setImageResource(R.mipmap.video_call_video_icon_online);
            //设置头像

            holder.image_avatar.setImageResource(R.mipmap.video_call_user_avatar_02);
            if (online_state == -1) {

                holder.image_video_call_user_video.setImageResource(R.mipmap.video_call_video_icon_offline);

            }
            // The avatar view is given a local image first, then GlideUtil is called with the same
            // image as fallback.
            GlideUtil.glide_placeholder(avatar, holder.image_avatar, R.mipmap.video_call_user_avatar_02, mContext);

            //设置电量
            holder.image_electricity.setVisibility(View.GONE);
            holder.text_electricity.setVisibility(View.GONE);

        }
        // Set outside the branches because the name is shown the same way for every member type.
        holder.text_name.setText(realname);
        holder.text_location.setText(id + " | " + client_id);

        holder.text_location.setText(phone);

        // A new listener is set on each bind, replacing the one from the row's earlier use. It
        // reports the record at the position captured in this bind.
        holder.layout_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogControl.onItemClick(remoteDataList.get(position));

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count equals the current size of the backing list.
        return remoteDataList.size();
    }

    /**
     * Looks up each child view once when a row is inflated, so binding does not search the view
     * tree again.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout_body;
        ImageView image_video_call_user_video, image_electricity, image_avatar;
        TextView text_electricity, text_name, text_location;


        ItemHolder(@NonNull View itemView) {
            super(itemView);

            layout_body = itemView.findViewById(R.id.layout_body);
            image_video_call_user_video = itemView.findViewById(R.id.image_video_call_user_video);
            image_electricity = itemView.findViewById(R.id.image_electricity);
            text_electricity = itemView.findViewById(R.id.text_electricity);
            image_avatar = itemView.findViewById(R.id.image_avatar);
            text_name = itemView.findViewById(R.id.text_name);
            text_location = itemView.findViewById(R.id.text_location);

        }
    }


    /**
     * Implemented by the screen that owns the list to react to a tapped user record.
     */
    public interface CallBack {

        void onItemClick(VideoCallUserList.DataBeanX.DataBean dataBean);

    }
}
