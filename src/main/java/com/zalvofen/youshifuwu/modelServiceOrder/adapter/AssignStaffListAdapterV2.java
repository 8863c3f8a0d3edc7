/*
 * Binds staff entries to rows inflated from item_assign_staff_v2. Each row shows the avatar, up to
 * three service titles, "name(phone)" and the score, plus a frame and appoint icon when is_require
 * is not 0. Rows also get a top spacer and one of four rounded white backgrounds. The choice
 * depends on the row's own is_require, the previous row's, whether it is the last row and how many
 * entries in the whole list have is_require 0, so list order decides how rows group into cards.
 * Tapping a row passes its entry to the CallBack's onItemClickDetails.
 */
package com.zalvofen.youshifuwu.modelServiceOrder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelServiceOrder.entity.AssignStaffObjectV2;
import com.zalvofen.youshifuwu.whUtil.GlideUtil;

import java.util.List;

public class AssignStaffListAdapterV2 extends RecyclerView.Adapter<AssignStaffListAdapterV2.ItemHolder> {


    private Context mContext;
    private CallBack dialogControl;

    //列表数据
    private List<AssignStaffObjectV2.DataBeanX.DataBean> remoteDataList;

    //选中的颜色
    private String selectColor;
    private String defaultColor;

    //回调接口
    public interface CallBack {
        //点击详情
        void onItemClickDetails(AssignStaffObjectV2.DataBeanX.DataBean dataBean);
        //点击指派
        void onItemClick(AssignStaffObjectV2.DataBeanX.DataBean dataBean);
    }


    /**
     * The caller's list reference is kept as is; later changes to it show after the adapter is
     * notified.
     */
    public AssignStaffListAdapterV2(Context context, CallBack dialogControl, List<AssignStaffObjectV2.DataBeanX.DataBean> dataList, String selectColor, String defaultColor) {
        this.mContext = context;
        this.dialogControl = dialogControl;
        this.remoteDataList = dataList;
        this.selectColor = selectColor;
        this.defaultColor = defaultColor;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assign_staff_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {

        //是否推荐
        int is_require = remoteDataList.get(position).getIs_require();
        //数据定义
        String avatar_url = remoteDataList.get(position).getHeadimgurl(); //头像
        // Each slot takes the title at index 0, 1 or 2 only if the list is long enough; with two
        // titles, slots 1 and 2 get them and slot 3 gets "". getServiceoptype_list() must not be
        // null.
        String serviceoptypeList1 = remoteDataList.get(position).getServiceoptype_list().size() > 0 ? remoteDataList.get(position).getServiceoptype_list().get(0).getTitle() : ""; //服务项目列表
        String serviceoptypeList2 = remoteDataList.get(position).getServiceoptype_list().size() > 1 ? remoteDataList.get(position).getServiceoptype_list().get(1).getTitle() : ""; //服务项目列表
        String serviceoptypeList3 = remoteDataList.get(position).getServiceoptype_list().size() > 2 ? remoteDataList.get(position).getServiceoptype_list().get(2).getTitle() : ""; //服务项目列表
        String fraction = remoteDataList.get(position).getFraction(); //服务分数
        String realname = remoteDataList.get(position).getRealname(); //姓名
        String phone = remoteDataList.get(position).getPhone();       //电话

        //数据显示
        GlideUtil.glide_placeholder(avatar_url, holder.image_avatar, R.mipmap.avatar_default_man, mContext); //头像
        holder.text_service_project_1.setText(serviceoptypeList1);
        holder.text_service_project_2.setText(serviceoptypeList2);
        holder.text_service_project_3.setText(serviceoptypeList3);
        // An empty title hides its slot entirely instead of leaving a blank gap; a reused row
        // shows the slots it fills again.
        if (serviceoptypeList1.equals("")) {
            holder.text_service_project_1.setVisibility(View.GONE);
        } else {
            holder.text_service_project_1.setVisibility(View.VISIBLE);
        }
        if (serviceoptypeList2.equals("")) {
            holder.text_service_project_2.setVisibility(View.GONE);
        } else {
            holder.text_service_project_2.setVisibility(View.VISIBLE);
        }
        if (serviceoptypeList3.equals("")) {
            holder.text_service_project_3.setVisibility(View.GONE);
        } else {
            holder.text_service_project_3.setVisibility(View.VISIBLE);
        }
        // A null name or phone prints as "null" through string concatenation.
        holder.text_name_phone.setText(realname + "(" + phone + ")");
        holder.text_service_score.setText(fraction + "分");

        //点击整行跳转
        holder.layout_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time, and the entry is looked up only when the row
                // is clicked.
                dialogControl.onItemClickDetails(remoteDataList.get(position));
            }
        });

        //不推荐
        if (is_require == 0) {
            holder.image_avatar_background.setVisibility(View.GONE);
            holder.image_appoint_icon.setVisibility(View.GONE);
        } else {
            holder.image_avatar_background.setVisibility(View.VISIBLE);
            holder.image_appoint_icon.setVisibility(View.VISIBLE);
        }

        //是否推荐-排版2
        if (is_require == 1) {
            holder.view_top_10dp.setVisibility(View.VISIBLE);
        } else if (is_require == 0 && position > 0) {
            //当前不是推荐而且不是第一个
            if (remoteDataList.get(position - 1).getIs_require() == 1) {
                holder.view_top_10dp.setVisibility(View.VISIBLE);
                holder.layout_item_body.setBackgroundResource(R.drawable.radius_full_ffffff_10dp_top);
            } else {
                holder.view_top_10dp.setVisibility(View.GONE);
                holder.layout_item_body.setBackgroundResource(R.drawable.radius_full_ffffff_10dp_middle);
            }
        }


        // The last row always gets the bottom-rounded piece, which overrides any top or middle
        // piece set above, and then the whole list is scanned. Example: is_require values [1, 1,
        // 0] give the last row the top piece, then the bottom piece, and with one 0 in the list
        // the fully rounded card. Values [1, 0, 0] end with the bottom piece, since two entries
        // are 0.
        if (position == remoteDataList.size() - 1) {
            holder.layout_item_body.setBackgroundResource(R.drawable.radius_full_ffffff_10dp_bottom);
            int is_require_0 = 0; // 不推荐统计
            // The count covers every entry, not only the final group, and reruns on each bind of
            // the last row.
            for (AssignStaffObjectV2.DataBeanX.DataBean data : remoteDataList) {
                if (data.getIs_require() == 0) {
                    is_require_0 += 1;
                }
            }
            if (is_require_0 == 1) {
                //只有一个不推荐
                holder.layout_item_body.setBackgroundResource(R.drawable.radius_full_ffffff_10dp);
            }
        }


    }


    @Override
    public int getItemCount() { return remoteDataList.size(); }


    class ItemHolder extends RecyclerView.ViewHolder {

        private LinearLayout layout_body; //最外层

        //1、界面头部-背景
        private RelativeLayout layout_item_body;
        /**
         * Spacer above the card, shown for rows with 1 and for the first row with 0 after one.
         */
        private View view_top_10dp;

        private ImageView image_avatar_background; //头像-子框
        private ImageView image_avatar; //头像

        private TextView text_service_project_1; //服务项目
        private TextView text_service_project_2; //服务项目
        private TextView text_service_project_3; //服务项目
        private TextView text_name_phone; //姓名 电话
        private TextView text_service_score; //服务分数

        private ImageView image_appoint_icon; //指派按钮


        /**
         * Views are looked up once per holder and reused on every bind.
         */
        ItemHolder(View itemView) {
            super(itemView);
            layout_body = itemView.findViewById(R.id.layout_body);

            //1、界面头部-背景
            layout_item_body = itemView.findViewById(R.id.layout_item_body);
            view_top_10dp = itemView.findViewById(R.id.view_top_10dp);

            image_avatar_background = itemView.findViewById(R.id.image_avatar_background);
            image_avatar = itemView.findViewById(R.id.image_avatar);
            text_service_project_1 = itemView.findViewById(R.id.text_service_project_1);
            text_service_project_2 = itemView.findViewById(R.id.text_service_project_2);
            text_service_project_3 = itemView.findViewById(R.id.text_service_project_3);
            text_name_phone = itemView.findViewById(R.id.text_name_phone);
            text_service_score = itemView.findViewById(R.id.text_service_score);
            image_appoint_icon = itemView.findViewById(R.id.image_appoint_icon);

        }
    }


}
