/*
 * Shows one staff entry received as a serializable extra, lets the user dial that person, and
 * sends the request that assigns the service order to them. onCreate fills the profile views from
 * the entry and turns the numeric score into one of five progress images. It also builds two
 * comma-joined strings of service project titles, one with all titles and one with the first
 * eight, and shows them as tags with an expand/collapse toggle when there are more than eight.
 * Confirm and reassign both send the same assignment request, and success code 1001 returns result
 * 0 and closes the screen. The return button and back both return result 2, which the calling list
 * uses to decide whether it closes too.
 */
package com.zalvofen.youshifuwu.modelServiceOrder;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.util.AccountUtil;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.modelServiceOrder.adapter.AssignStaffListAdapterV2;
import com.zalvofen.youshifuwu.modelServiceOrder.entity.AssignStaffObjectV2;
import com.zalvofen.youshifuwu.whNetwork.presenter.PresenterJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whUtil.GlideUtil;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.TextUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 服务商-订单-{订单/分派/人员/单个}
 * 1. 分派ok后，返回{服务订单}界面
 */
public class ServiceOrderAssignStaffActivity extends AutoLayoutBaseImmersiveActivity {
    public static final String TAG = "byWh";
    public static final String TAG2 = "ServiceOrderAssignStaffActivity - ";

    public static Application mApplication;
    public static Activity mActivity;
    /**
     * Attached to mViewAssignOrderToStaff in initNetworkRequest and stopped in onDestroy.
     */
    public PresenterJsonObject presenterAssignOrderToStaff = new PresenterJsonObject(ServiceOrderAssignStaffActivity.this);

    private String service_order_id;
    /**
     * Must be present in the intent: onCreate reads every profile field from it, and the
     * assignment request uses its id.
     */
    private AssignStaffObjectV2.DataBeanX.DataBean assign_staff_serializable;       // 单个服务人员


    private AssignStaffObjectV2 mAssignStaffObjectV2;


    ImageView image_show_service_project;       // "展开全部"旁边图标
    LinearLayout layout_show_service_project;
    TextView text_show_service_project;


    TagFlowLayout tag_flow_layout_staff_tag;       // 标签布局



    /**
     * Toggle state, only meaningful while the toggle is visible (more than eight titles).
     * serviceProjectAll holds every title and serviceProjectShort at most the first eight.
     */
    boolean serviceProjectIsShowAll = false;        // 是否展开全部
    String serviceProjectShort = "";
    String serviceProjectAll = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_assign_staff);
        mApplication = getApplication();
        mActivity = ServiceOrderAssignStaffActivity.this;
        ImmersionUtil.setActionBarHeightRelativeLayout(this, false);
        TextUtil.initTitle(ServiceOrderAssignStaffActivity.this, "确认分派", "#FFFFFF", 20);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        service_order_id = bundle.getString("service_order_id");
        // The cast requires the extra to be this DataBean type, as put by the list screen under
        // "assign_staff_serializable".
        assign_staff_serializable = (AssignStaffObjectV2.DataBeanX.DataBean) getIntent().getSerializableExtra("assign_staff_serializable");

        Log.d(TAG, TAG2 + "service_order_id = " + service_order_id);
        String realname;                // 真实姓名
        String phone;                   // 手机号
        String sex;                     // 性别
        String birth;                   // 服务年龄
        int mechanism_count;            // 服务数单
        String pic_url;                 // 头像
        String fraction;                // "分数"
        realname = assign_staff_serializable.getRealname();
        pic_url = assign_staff_serializable.getHeadimgurl();
        phone = assign_staff_serializable.getPhone();
        sex = assign_staff_serializable.getSex();
        birth = assign_staff_serializable.getBirth();
        mechanism_count = assign_staff_serializable.getMechanism_count();
        fraction = assign_staff_serializable.getFraction();
        // Example with ten titles A to J: index 0 seeds both strings, the loop adds indexes 1 to 9
        // to All, and only indexes 1 to 7 (i < 8) go to Short. This gives All "A,...,J" and Short
        // "A,...,H", eight titles.
        int size = assign_staff_serializable.getServiceoptype_list().size();
        // With no titles both strings stay "", and later splitting "" yields a single empty tag.
        if (size > 0) {
            serviceProjectAll = assign_staff_serializable.getServiceoptype_list().get(0).getTitle() ;
            serviceProjectShort = assign_staff_serializable.getServiceoptype_list().get(0).getTitle() ;
        }
        for (int i = 1; i < size; i++) {
            serviceProjectAll = serviceProjectAll + "," + assign_staff_serializable.getServiceoptype_list().get(i).getTitle() ;
            if (i < 8) {
                serviceProjectShort = serviceProjectShort + "," + assign_staff_serializable.getServiceoptype_list().get(i).getTitle() ;
            }
        }

        final ImageView image_assign_staff_avatar = (ImageView) findViewById(R.id.image_assign_staff_avatar);
        final TextView text_assign_staff_name = (TextView) findViewById(R.id.text_assign_staff_name);
        final TextView text_assign_staff_service_project = (TextView) findViewById(R.id.text_assign_staff_service_project);
        final TextView text_assign_staff_phone = (TextView) findViewById(R.id.text_assign_staff_phone);
        final TextView text_assign_staff_gender = (TextView) findViewById(R.id.text_assign_staff_gender);
        final TextView text_assign_staff_age = (TextView) findViewById(R.id.text_assign_staff_age);
        final TextView text_assign_staff_service_count = (TextView) findViewById(R.id.text_assign_staff_service_count);
        final TextView text_assign_staff_score = (TextView) findViewById(R.id.text_assign_staff_score);
        final ImageView image_assign_staff_score_progress = (ImageView) findViewById(R.id.image_assign_staff_score_progress);
        layout_show_service_project = (LinearLayout) findViewById(R.id.layout_show_service_project);
        text_show_service_project = (TextView) findViewById(R.id.text_show_service_project);
        image_show_service_project = (ImageView) findViewById(R.id.image_show_service_project);
        // Hidden by default and made visible below only when there are more than eight titles.
        layout_show_service_project.setVisibility(View.GONE);
        GlideUtil.glide_placeholder(pic_url, image_assign_staff_avatar, R.mipmap.avatar_default_man, mApplication);
        text_assign_staff_name.setText(realname);
        // The text field always shows the full list; only the tag layout is collapsed.
        text_assign_staff_service_project.setText(serviceProjectAll);
        text_assign_staff_phone.setText("（" + phone + "）");
        text_assign_staff_gender.setText(sex);
        text_assign_staff_age.setText("" + birth);
        text_assign_staff_service_count.setText("" + mechanism_count);
        text_assign_staff_score.setText(fraction + "分");
        // fraction must be numeric text, since Double.parseDouble throws on anything else. The
        // value is then bucketed: exactly 5.0 uses image 05, 4.5 falls into the 4.0 branch and
        // image 04, and anything below 2.0 uses image 01 in both of the last two branches.
        Double fractionDouble = Double.parseDouble(fraction);
        if (fractionDouble == 5.0) {             // 5
            image_assign_staff_score_progress.setImageResource(R.mipmap.service_order_score_progress_05);
        } else if (fractionDouble >= 4.0) {      // 4.0 ~ 5
            image_assign_staff_score_progress.setImageResource(R.mipmap.service_order_score_progress_04);
        } else if (fractionDouble >= 3.0) {      // 3.0 ~ 4.0
            image_assign_staff_score_progress.setImageResource(R.mipmap.service_order_score_progress_03);
        } else if (fractionDouble >= 2.0) {      // 2.0 ~ 3.0
            image_assign_staff_score_progress.setImageResource(R.mipmap.service_order_score_progress_02);
        } else if (fractionDouble >= 1.0) {      // 1.0 ~ 2.0
            image_assign_staff_score_progress.setImageResource(R.mipmap.service_order_score_progress_01);
        } else {                            // 0 ~ 1.0
            image_assign_staff_score_progress.setImageResource(R.mipmap.service_order_score_progress_01);
        }

        //region 标签
        tag_flow_layout_staff_tag = (TagFlowLayout) findViewById(R.id.tag_flow_layout_staff_tag);
        // More than eight titles start collapsed (matching serviceProjectIsShowAll = false) with
        // the toggle shown. Eight or fewer show every tag, and the toggle stays hidden.
        if (size > 8) {
            serviceProjectShow(false);
            layout_show_service_project.setVisibility(View.VISIBLE);
        } else {
            serviceProjectShow(true);
        }
        layout_show_service_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag first so the redraw shows the opposite state, e.g. a first click
                // goes from collapsed to all.
                if (serviceProjectIsShowAll) {
                    serviceProjectIsShowAll = false;
                } else {
                    serviceProjectIsShowAll = true;
                }
                serviceProjectShow(serviceProjectIsShowAll);                // 收缩：展开、收缩
            }
        });

        //endregion

        initNetworkRequest();
    }




    /** 服务项目：收缩/展开 */
    private void serviceProjectShow(boolean isShowAll) {        // 是否展开全部
        // Each call builds a new TagAdapter from the chosen string and replaces the layout's
        // adapter, updating the toggle label and arrow to offer the opposite action.
        if (isShowAll) {            // 展开
            text_show_service_project.setText("收缩全部");
            image_show_service_project.setImageResource(R.mipmap.arrow_up_4a4a4a);
            // Titles are rejoined with commas, so a title that itself contains a comma would split
            // into extra tags here.
            String[] str_array = serviceProjectAll.split(",");        // 字符串切割
            LayoutInflater mInflater = LayoutInflater.from(mActivity);
            TagAdapter tagAdapter = new TagAdapter<String>(str_array) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    // Inflated against the flow layout for its layout params, but not attached, so
                    // TagFlowLayout adds the returned view itself.
                    TextView tv = (TextView) mInflater.inflate(R.layout.tag_staff_tag, tag_flow_layout_staff_tag, false);
                    tv.setText(o);
                    return tv;
                }
            };
            tag_flow_layout_staff_tag.setAdapter(tagAdapter);
        } else {                    // 收缩--
            text_show_service_project.setText("展开全部");
            image_show_service_project.setImageResource(R.mipmap.arrow_down_4a4a4a);
            final String[] str_array = serviceProjectShort.split(",");        // 字符串切割
            LayoutInflater mInflater = LayoutInflater.from(mActivity);
            TagAdapter tagAdapter = new TagAdapter<String>(str_array) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.tag_staff_tag, tag_flow_layout_staff_tag, false);
                    tv.setText(o);
                    return tv;
                }
            };
            tag_flow_layout_staff_tag.setAdapter(tagAdapter);
        }
    }






    private void initNetworkRequest() {
        presenterAssignOrderToStaff.onCreate();
        presenterAssignOrderToStaff.attachView(mViewAssignOrderToStaff);
    }

    private void stopNetworkRequest() {
        presenterAssignOrderToStaff.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, TAG2 + "onDestroy");
        dismissProgressDialog();
        stopNetworkRequest();
    }


    /** 网络请求-{服务商派单}*/
    private void netAssignOrderToStaff() {
        showProgressDialog();
        // The staff id comes from the entry passed in; the order id comes from the intent extras.
        String assign_staff_id = assign_staff_serializable.getId();
        presenterAssignOrderToStaff.netAssignOrderToStaff(service_order_id, assign_staff_id);
    }

    /** 请求回调-{服务商派单} */
    private ViewJsonObject mViewAssignOrderToStaff = new ViewJsonObject() {
        @Override
        public void onSuccess(JsonObject result) {
            Log.d(TAG, TAG2 + "网络请求回调-{服务商派单}:\nJsonObject:\n" + result);
            dismissProgressDialog();
            // "1001" shows the message and returns result 0; "9999" shows it and logs out; any
            // other code shows it and leaves the screen open so the user can try again.
            String code = result.get("code").getAsString();
            String message = result.get("message").getAsString();
            switch (code) {
                case "1001":                //成功
                    Toast.makeText(ServiceOrderAssignStaffActivity.this, message, Toast.LENGTH_LONG).show();
                    // Result 0 also makes ServiceOrderAssignActivity finish, so both screens close
                    // after a successful assignment.
                    handleResult(0);
                    break;
                case "9999":                //失败
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:                    //失败
                    Toast.makeText(ServiceOrderAssignStaffActivity.this, message, Toast.LENGTH_LONG).show();
                    break;
            }
        }
        @Override
        public void onError(String errorMsg) {
            dismissProgressDialog();
            showTip(errorMsg);
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
    }


    /** 处理结果 */
    private void handleResult(int result) {
        Log.d(TAG, TAG2 + "handleResult - result: " + result);
        Intent intent = new Intent();
        intent.putExtra("result", result);
        // RESULT_OK is set for every outcome; the caller tells them apart only by the "result"
        // extra.
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onStop() {
        Log.d(TAG, TAG2 + "onStop");
        super.onStop();
    }

    //region I. 事件监听

    /** 控制： 服务人员列表 */
    private AssignStaffListAdapterV2.CallBack controlStaffListRecyclerView = new AssignStaffListAdapterV2.CallBack() {
        @Override
        public void onItemClick(AssignStaffObjectV2.DataBeanX.DataBean dataBean) {
            Log.d(TAG, TAG2 + "controlServiceOrderListRecyclerView-onItemClick:\n" + dataBean.toString());
        }
        @Override
        public void onItemClickDetails(AssignStaffObjectV2.DataBeanX.DataBean dataBean) {
            Log.d(TAG, TAG2 + "controlServiceOrderListRecyclerView-onItemClickDetails:\n" + dataBean.toString());
            // Opens the organization order screen with the order id and the clicked entry's id as
            // "assign_staff_id".
            Intent intent = new Intent(ServiceOrderAssignStaffActivity.this, ServiceOrder4OrganizationActivity.class);
            // 传递入参：service_order_id + assign_staff_id
            intent.putExtra("service_order_id", service_order_id);
            intent.putExtra("assign_staff_id", dataBean.getId());
            startActivity(intent);
        }
    };

    //region 事件-{点击事件}
    public void returnClick(View view) {
        // Result 2 makes the calling list stay open instead of closing with this screen.
        handleResult(2);
    }
    @Override
    public void onBackPressed() {
        // Overrides the default back handling so back also reports result 2 through handleResult.
        handleResult(2);
    }
    /** 电话服务人员 */
    public void assignStaffClick(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + assign_staff_serializable.getPhone()));
        mActivity.startActivity(intent);
    }
    /** 确认分派订单 */
    public void assignConfirmClick(View view) {
        // Each tap sends a new assignment request, and the progress dialog is shown while it runs.
        netAssignOrderToStaff();
    }
    /** 重新分派 */
    public void assignAgainClick(View view) {
        // Sends the same request as confirm with the same order and staff ids.
        netAssignOrderToStaff();
    }
    //endregion

    //endregion
}
