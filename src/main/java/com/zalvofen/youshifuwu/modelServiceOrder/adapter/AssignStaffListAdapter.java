/*
 * Binds staff entries to rows inflated from item_assign_staff. Each row shows the avatar through
 * GlideUtil with a default placeholder, the service type name, "name(phone)" and the score with a
 * 分 suffix. The constructor keeps the caller's list reference, so getItemCount and each bind read
 * that list directly. Tapping a row passes its entry to the CallBack's onItemClickDetails.
 */
package com.zalvofen.youshifuwu.modelServiceOrder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelServiceOrder.entity.AssignStaffObject;
import com.zalvofen.youshifuwu.whUtil.GlideUtil;

import java.util.List;

public class AssignStaffListAdapter extends RecyclerView.Adapter<AssignStaffListAdapter.ItemHolder> {


    private Context mContext;
    private CallBack dialogControl;

    //列表数据
    private List<AssignStaffObject.DataBeanX.DataBean> remoteDataList;

    //选中的颜色
    private String selectColor;
    private String defaultColor;

    //回调接口
    public interface CallBack {
        //点击详情
        void onItemClickDetails(AssignStaffObject.DataBeanX.DataBean dataBean);
        //点击指派
        void onItemClick(AssignStaffObject.DataBeanX.DataBean dataBean);
    }


    /**
     * Stores the list reference itself, so a null list makes getItemCount throw as soon as the
     * RecyclerView asks for a count.
     */
    public AssignStaffListAdapter(Context context, CallBack dialogControl, List<AssignStaffObject.DataBeanX.DataBean> dataList, String selectColor, String defaultColor) {
        this.mContext = context;
        this.dialogControl = dialogControl;
        this.remoteDataList = dataList;
        this.selectColor = selectColor;
        this.defaultColor = defaultColor;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assign_staff, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {

        //数据定义
        String avatar_url = remoteDataList.get(position).getHeadimgurl(); //头像
        // getMembersservice() must not return null; only a null service type falls back to an
        // empty text.
        String serviceoptypeList = remoteDataList.get(position).getMembersservice().getServiceoptype() != null? remoteDataList.get(position).getMembersservice().getServiceoptype().getName():""; //服务项目列表
        String fraction = remoteDataList.get(position).getFraction(); //服务分数
        String realname = remoteDataList.get(position).getRealname(); //姓名
        String phone = remoteDataList.get(position).getPhone();       //电话

        //数据显示
        GlideUtil.glide_placeholder(avatar_url, holder.image_avatar, R.mipmap.avatar_default_man, mContext); //头像
        holder.text_service_project.setText(serviceoptypeList);
        // String concatenation turns a null name or phone into the text "null", for example
        // "name(null)".
        holder.text_name_phone.setText(realname + "(" + phone + ")");
        // A fraction of "4.5" shows as "4.5分"; a null one shows as "null分".
        holder.text_service_score.setText(fraction + "分");

        //点击整行跳转
        holder.layout_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is fixed when the row is bound, but the entry is read from the list at
                // click time, so if the list changes without a new bind, the click sends whatever
                // entry is now at that index.
                dialogControl.onItemClickDetails(remoteDataList.get(position));
            }
        });




    }


    @Override
    public int getItemCount() { return remoteDataList.size(); }


    class ItemHolder extends RecyclerView.ViewHolder {

        private LinearLayout layout_body; //最外层

        private ImageView image_avatar; //头像

        private TextView text_service_project; //服务项目列表
        private TextView text_name_phone; //姓名 电话
        private TextView text_service_score; //服务分数


        /**
         * Views are looked up once per holder and reused on every bind.
         */
        ItemHolder(View itemView) {
            super(itemView);
            layout_body = itemView.findViewById(R.id.layout_body);
            image_avatar = itemView.findViewById(R.id.image_avatar);
            text_service_project = itemView.findViewById(R.id.text_service_project);
            text_name_phone = itemView.findViewById(R.id.text_name_phone);
            text_service_score = itemView.findViewById(R.id.text_service_score);

        }
    }


}
