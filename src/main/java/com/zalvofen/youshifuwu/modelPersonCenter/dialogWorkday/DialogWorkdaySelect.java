/*
 * Bottom-anchored dialog that lets the user tick weekdays and hands the chosen ids back through
 * CallBack. onCreate builds a seven-entry list with ids 1 to 7 and marks each entry whose id
 * appears in the caller's list. It then passes the list to WorkdaySelectUtil, which copies it into
 * the RecyclerView adapter. Every tap, whether on select-all or on a row, changes flags in that
 * list and reloads it the same way. Confirm clears the caller's list, refills it with the selected
 * ids in id order, calls back and dismisses. Most fields are static, so instances share this
 * state, and dismiss resets the day list and the select-all flag.
 */
package com.zalvofen.youshifuwu.modelPersonCenter.dialogWorkday;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvofen.youshifuwu.R;

import java.util.ArrayList;
import java.util.List;

public class DialogWorkdaySelect extends Dialog {
    public static final String TAG = "byWh";
    public static final String TAG2 = "DialogWorkdaySelect - ";

    public static Context mContext;
    public static Activity mActivity;

    /**
     * The caller's own list object, not a copy. It is read for the initial ticks and rewritten in
     * place on confirm, so the caller sees the new contents even without using the callback
     * argument.
     */
    public  static  List<Integer>mWorkday;

    private CallBack mCallBack;

    public static RelativeLayout layout_dialog_whole;
    public static RelativeLayout layout_select_all;
    public static ImageView image_select_all_icon;
    public static TextView text_confirm;
    static RecyclerView recycler_view_device_type;

    static List<WorkdaySelectObject> mWorkdaySelectList;

    /**
     * Follows only the select-all row's own toggle; ticking days one by one never changes it. For
     * example, after seven single ticks the flag is still false, so the first select-all tap sets
     * all days to true and a second tap clears them.
     */
    public static boolean selectAllFlag = false;

    public interface CallBack {
        void onSelect(List<Integer> workday);
    }

    /**
     * Only stores the arguments into fields; the views and the weekday list are built later in
     * onCreate.
     */
    public DialogWorkdaySelect(Context context, Activity activity,List<Integer>Workday, CallBack callBack) {
        super(context);
        mContext = context;
        mActivity = activity;
        mWorkday=Workday;
        this.mCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.bottom_center_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
        }

        setContentView(R.layout.dialog_workday_select);

        // Reads the display width from the host activity and applies it to this dialog's window,
        // so the bottom-anchored layout spans the screen.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);

        layout_dialog_whole = (RelativeLayout) findViewById(R.id.layout_dialog_whole);
        // Tapping the outer container closes the dialog without calling back, which leaves the
        // caller's list untouched.
        layout_dialog_whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogWorkdaySelect.this.dismiss();
            }
        });

        layout_select_all = (RelativeLayout) findViewById(R.id.layout_select_all);
        image_select_all_icon = (ImageView) findViewById(R.id.image_select_all_icon);
        layout_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllFlag = !selectAllFlag;

                if (selectAllFlag) {
                    image_select_all_icon.setImageResource(R.mipmap.select_round_6472bb);
                } else {
                    image_select_all_icon.setImageResource(R.mipmap.select_round_c3c3c3);
                }

                // Forces every day to the new select-all state, overriding any individual ticks,
                // then reloads the adapter data.
                for (int i = 0; i < mWorkdaySelectList.size(); i++) {
                    mWorkdaySelectList.get(i).setSelectFlag(selectAllFlag);
                }

                WorkdaySelectUtil.loadNameToView(mWorkdaySelectList);

            }
        });

        text_confirm = findViewById(R.id.text_confirm);
        text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first means an empty selection hands back an empty list. Ids are added
                // in list order, so selecting days 5 and 2 yields [2, 5].
                mWorkday.clear();
                for (WorkdaySelectObject workdaySelectObject : mWorkdaySelectList) {
                    if (workdaySelectObject.isSelectFlag()) {
                        mWorkday.add(workdaySelectObject.getId());
                    }
                }

                mCallBack.onSelect(mWorkday);

                DialogWorkdaySelect.this.dismiss();
            }
        });

        recycler_view_device_type = findViewById(R.id.recycler_view_device_type);
        // The adapter is built before mWorkdaySelectList is created. It shows whatever the util's
        // list holds until loadNameToView, at the end of onCreate, replaces that content.
        WorkdaySelectUtil.initRecyclerView(mActivity, recycler_view_device_type, mWorkdaySelectUtilCallBack);

        mWorkdaySelectList = new ArrayList<>();
        mWorkdaySelectList.add(new WorkdaySelectObject(1, "周一", false));
        mWorkdaySelectList.add(new WorkdaySelectObject(2, "周二", false));
        mWorkdaySelectList.add(new WorkdaySelectObject(3, "周三", false));
        mWorkdaySelectList.add(new WorkdaySelectObject(4, "周四", false));
        mWorkdaySelectList.add(new WorkdaySelectObject(5, "周五", false));
        mWorkdaySelectList.add(new WorkdaySelectObject(6, "周六", false));
        mWorkdaySelectList.add(new WorkdaySelectObject(7, "周日", false));
        //设置初始状态
        for (int flagID : mWorkday) {
            // Each id from 1 to 7 ticks the entry at index id-1; other values are ignored, and
            // duplicates set the same flag again. For a caller list [2, 5], indexes 1 and 4 start
            // selected.
            switch (flagID) {
                case 1:
                    mWorkdaySelectList.get(0).setSelectFlag(true);
                    break;
                case 2:
                    mWorkdaySelectList.get(1).setSelectFlag(true);
                    break;
                case 3:
                    mWorkdaySelectList.get(2).setSelectFlag(true);
                    break;
                case 4:
                    mWorkdaySelectList.get(3).setSelectFlag(true);
                    break;
                case 5:
                    mWorkdaySelectList.get(4).setSelectFlag(true);
                    break;
                case 6:
                    mWorkdaySelectList.get(5).setSelectFlag(true);
                    break;
                case 7:
                    mWorkdaySelectList.get(6).setSelectFlag(true);
                    break;
            }
        }
        WorkdaySelectUtil.loadNameToView(mWorkdaySelectList);
    }

    /**
     * Handles row taps by inverting the flag of the entry at index id-1, starting from the tapped
     * object's current flag. The adapter's list holds the same element objects, so that flag is
     * current. Tapping an unselected id 3 marks index 2 as selected.
     */
    WorkdaySelectUtil.CallBack mWorkdaySelectUtilCallBack = new WorkdaySelectUtil.CallBack() {
        @Override
        public void onSelect(WorkdaySelectObject workdaySelectObject) {
            int id = workdaySelectObject.getId();
            boolean selectFlag = workdaySelectObject.isSelectFlag();
            switch (id) {
                case 1:
                    mWorkdaySelectList.get(0).setSelectFlag(!selectFlag);
                    break;
                case 2:
                    mWorkdaySelectList.get(1).setSelectFlag(!selectFlag);
                    break;
                case 3:
                    mWorkdaySelectList.get(2).setSelectFlag(!selectFlag);
                    break;
                case 4:
                    mWorkdaySelectList.get(3).setSelectFlag(!selectFlag);
                    break;
                case 5:
                    mWorkdaySelectList.get(4).setSelectFlag(!selectFlag);
                    break;
                case 6:
                    mWorkdaySelectList.get(5).setSelectFlag(!selectFlag);
                    break;
                case 7:
                    mWorkdaySelectList.get(6).setSelectFlag(!selectFlag);
                    break;
            }


            WorkdaySelectUtil.loadNameToView(mWorkdaySelectList);
        }
    };

    /**
     * Clears the static day list and resets select-all so the next opening starts again from the
     * caller's ids. Both the outside-tap path and the confirm path close through here.
     */
    @Override
    public void dismiss() {
        Log.d(TAG, TAG2 + "dismiss");
        mWorkdaySelectList.clear();
        selectAllFlag = false;
        super.dismiss();
    }
}
