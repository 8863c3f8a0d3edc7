/*
 * RecyclerView adapter that draws one row per WorkdaySelectObject, showing its name and a selected
 * or unselected round icon based on its flag. A row click only reports the object through CallBack
 * and changes no flag itself. The owner must update the data and notify the adapter before the
 * icon changes. Rows come from the list passed to the constructor, so edits to that same list
 * appear after a notify call.
 */
package com.zalvofen.youshifuwu.modelPersonCenter.dialogWorkday;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvofen.youshifuwu.R;

import java.util.ArrayList;

public class WorkdaySelectAdapter extends RecyclerView.Adapter<WorkdaySelectAdapter.ItemHolder> {

    private CallBack mCallBack;
    /**
     * Stored by reference, so whatever the owner puts in this list is what the next bind shows.
     */
    private ArrayList<WorkdaySelectObject> mDataList;

    private Activity mActivity;

    public interface CallBack {
        void onItemClick(WorkdaySelectObject WorkdaySelectObject);
    }

    public WorkdaySelectAdapter(CallBack callBack, ArrayList<WorkdaySelectObject> dataList, Activity activity) {
        this.mCallBack = callBack;
        this.mDataList = dataList;
        this.mActivity = activity;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_workday_select, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {

        // Name and flag are read at bind time. The click listener instead looks up
        // mDataList.get(position) when clicked, using the position captured during this bind.
        final int id = mDataList.get(position).getId();
        final String name = mDataList.get(position).getName();
        final Boolean selectFlag = mDataList.get(position).isSelectFlag();

        holder.text_name.setText(name);

        holder.layout_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onItemClick(mDataList.get(position));
            }
        });

        if (selectFlag) {
            holder.image_icon.setImageResource(R.mipmap.select_round_6472bb);
        } else {
            holder.image_icon.setImageResource(R.mipmap.select_round_c3c3c3);
        }


    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the row's container, label and icon once per inflated row, so each bind reuses them
     * instead of calling findViewById again.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout_body;
        TextView text_name;
        ImageView image_icon;

        ItemHolder(View itemView) {
            super(itemView);

            layout_body = itemView.findViewById(R.id.layout_body);
            text_name = itemView.findViewById(R.id.text_name);
            image_icon = itemView.findViewById(R.id.image_icon);

        }
    }
}
