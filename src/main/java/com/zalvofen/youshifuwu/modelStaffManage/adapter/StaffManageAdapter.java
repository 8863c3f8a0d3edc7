/*
 * Binds a list of staff entries into rows showing avatar, name, phone and score. Entries whose
 * freeze value is not 1 are greyed out, and selection is shown with one of two icons. Tapping a
 * row's select icon hands that entry to the CallBack given at construction. The adapter only reads
 * select and never changes it, so the caller must update the entry and rebind the row for the icon
 * to change. dataList is held by reference and read on every bind and every count.
 */
package com.zalvofen.youshifuwu.modelStaffManage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.whUtil.GlideUtil;

import java.util.List;

/*
 * 员工管理 适配器
 * */
public class StaffManageAdapter extends RecyclerView.Adapter<StaffManageAdapter.ItemHolder>{
    private Context mContext;
    private CallBack dialogControl;
    private List<StaffManageCustomObject> dataList;
    private String selectColor;
    private String defaultColor;

    /**
     * The list is kept by reference, so entries the caller adds, removes or edits show up after
     * the caller notifies the adapter.
     */
    public StaffManageAdapter(Context mContext, CallBack dialogControl, List<StaffManageCustomObject> dataList, String selectColor, String defaultColor) {
        this.mContext = mContext;
        this.dialogControl = dialogControl;
        this.dataList = dataList;
        this.selectColor = selectColor;
        this.defaultColor = defaultColor;
    }

    @Override
    public StaffManageAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout root's size parameters take effect.
        return new StaffManageAdapter.ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staff_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(StaffManageAdapter.ItemHolder holder, final int position) {
        //将彩色图转换为黑白图片，并设置到imageView中
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        final ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
        //将黑白图转换为彩色图片，并设置到imageView中
        ColorMatrix cm2 = new ColorMatrix();
        cm2.setSaturation(1);
        final ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm2);

        String avatar = dataList.get(position).getAvatar();
        String score = dataList.get(position).getScore();
        String name = dataList.get(position).getName();
        String phone = dataList.get(position).getPhone();
        int freeze = dataList.get(position).getFreeze();
        int select = dataList.get(position).getSelect();

        GlideUtil.glide_placeholder(avatar, holder.image_avatar, R.mipmap.avatar_default_man, mContext);
        holder.text_staff_name.setText(name);
        holder.text_staff_phone.setText(phone);
        // The score string gets the points suffix appended as is, e.g. "4.8" is shown as "4.8分".
        holder.text_service_score.setText(score+"分");

        // Only freeze equal to 1 gets full colour and dark text; any other value, such as 0 or -1,
        // gets a grey avatar and light grey text. Both branches set the filter and both text
        // colours, so a recycled row never keeps the previous row's look.
        if(freeze==1){
            holder.image_avatar.setColorFilter(colorFilter);
            holder.text_staff_name.setTextColor(Color.parseColor("#4A4A4A"));
            holder.text_staff_phone.setTextColor(Color.parseColor("#9B9B9B"));
        }else{
            holder.image_avatar.setColorFilter(grayColorFilter);
            holder.text_staff_name.setTextColor(Color.parseColor("#C3C3C3"));
            holder.text_staff_phone.setTextColor(Color.parseColor("#C3C3C3"));
        }

        // Any select value other than 0, not just 1, counts as selected.
        if(select==0){//未选择
            holder.image_staff_manage_select.setImageResource(R.mipmap.staff_manage_select_no);
        }else{//已选择
            holder.image_staff_manage_select.setImageResource(R.mipmap.staff_manage_select_yes);
        }

        //点击赋值
        holder.image_staff_manage_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed at bind time, so the click reports whatever entry sits at that
                // index of dataList when the tap happens.
                dialogControl.onRadioSelect(dataList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Looks up each row's child views once per inflated row, so binding does not search the view
     * hierarchy again.
     */
    class ItemHolder extends RecyclerView.ViewHolder{
        ImageView image_avatar, image_staff_manage_select;
        TextView text_staff_name, text_staff_phone, text_service_score;
        LinearLayout layout_body;
        ItemHolder(View itemView) {
            super(itemView);

            layout_body =  itemView.findViewById(R.id.layout_body);
            image_staff_manage_select =  itemView.findViewById(R.id.image_staff_manage_select);
            image_avatar =  itemView.findViewById(R.id.image_avatar);

            text_staff_name =  itemView.findViewById(R.id.text_staff_name);
            text_staff_phone =  itemView.findViewById(R.id.text_staff_phone);
            text_service_score =  itemView.findViewById(R.id.text_service_score);


        }
    }

    /**
     * 定义回调
     */
    public interface CallBack {
        /**
         * Receives the whole entry whose select icon was tapped.
         */
        void onRadioSelect(StaffManageCustomObject mSelectStaffManageCustomObject);
    }

}
