/*
 * Base screen that connects each activity to shared app services. On creation it records itself as
 * the latest activity, prepares a reusable toast and a progress dialog, adds itself to
 * ActivityCollector and registers its own receiver for the sign broadcast; on destruction it
 * undoes the last two steps. The receiver checks the "message" extra for keywords, may parse a
 * JSON payload, and shows a message dialog or a new-order dialog on whatever activity
 * ActivityCollector reports as top. The dialogs are held in static fields shared by every
 * instance, so a new dialog can close the previous one no matter which screen showed it.
 */
package com.zalvofen.youshifuwu.appBase;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalvofen.youshifuwu.MainApplication;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.appBase.dialog.CustomProgressDialogV4;
import com.zalvofen.youshifuwu.appBase.dialog.DialogMessage;
import com.zalvofen.youshifuwu.appBase.dialog.DialogNewOrderMessage;
import com.zalvofen.youshifuwu.modelHome.entity.NewMessageObject;
import com.zalvofen.youshifuwu.modelServiceOrder.ServiceOrder4OrganizationActivity;
import com.zalvofen.youshifuwu.modelServiceOrder.ServiceOrder4StaffActivity;
import com.zalvofen.youshifuwu.whUtil.Constant;
import com.zalvofen.youshifuwu.whUtil.GsonUtil;
import com.zalvofen.youshifuwu.whUtil.MediaPlayUtil;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * Base for screens. Each instance registers with ActivityCollector and gets its own receiver for
 * "com.zalvofen.youshifuwu.sign" broadcasts, which show new-order and message dialogs on the top
 * activity.
 */
public class AutoLayoutBaseActivity extends AutoLayoutActivity{
    // 变量-标记
    public static final String TAG = "byWh";
    public static final String TAG2 = "AutoLayoutBaseActivity - ";

    /**
     * Static and overwritten by every onCreate, and never cleared here, so it refers to the most
     * recently created instance.
     */
    public static Activity mActivity;

    /**
     * Set only when the user opens an order from the new-order dialog, to the matching home screen
     * found by ActivityCollector.
     */
    public static Activity mHomeActivity;

    // 外部资源
    protected Context mContext = null;      // 上下文
    /**
     * Created once per activity and reused, so repeated showTip calls change the text of one toast
     * instead of creating a new toast each time.
     */
    protected Toast mToast = null;          // Toast消息
    protected CustomProgressDialogV4 customProgressDialogV4 = null; // 自定义进度对话框

    ////////////////////////////////////////////////////////////////////////////////
    private SignallingReceiver mSignallingReceiver = null;

    /**
     * Static, so all screens share one new-order dialog; each new order replaces it.
     */
    private static DialogNewOrderMessage mDialogNewOrderMessage;
    private static DialogMessage mDialogMessage;

    /**
     * The activity the current new-order dialog was built on; it is checked before that dialog is
     * dismissed. Null until the first order arrives.
     */
    private static Activity tempActivity;

    ////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, TAG2 + "onCreate");

        // 初始化
        mActivity = this;
        // validateInternet reads mContext, so it only works after onCreate has run.
        mContext = this;

        // Toast消息
        initShowTip();

        // 自定义进度对话框
        initCustomProgressDialog();

        // 活动管理器
        ActivityCollector.addActivity(this);

        // 注册广播接受者SignallingReceiver
        registerSignallingReceiver();
    }

    /**
     * Toast消息
     */
    private void initShowTip() {
        // Created with empty text; showTip fills the text in, and showTip depends on onCreate
        // having set mToast.
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast消息
     */
    protected void showTip(final String tip) {
        mToast.setText(tip);
        mToast.show();
    }

    /**
     * Resume活动
     */
    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG, TAG2 + "onResume");
    }

    ////////////////////////////////////////////////////////////////////////////////
    /**
     * 自定义进度对话框
     */
    private void initCustomProgressDialog()
    {
        customProgressDialogV4 = CustomProgressDialogV4.createDialog(this);
        // Touches outside the dialog do not close it; dismissProgressDialog is the method here
        // that closes it.
        customProgressDialogV4.setCanceledOnTouchOutside(false);
        customProgressDialogV4.setMessage("");
    }

    ////////////////////////////////////////////////////////////////////////////////
    /**
     * 销毁活动
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the add in onCreate, so ActivityCollector stops returning this screen as the
        // top.
        ActivityCollector.removeActivity(this);

        // 注销广播接受者SignallingReceiver
        unregisterSignallingReceiver();
    }

    ////////////////////////////////////////////////////////////////////////////////
    /**
     * 检测网络设备
     * @return boolean变量: 是否联网
     */
    public boolean validateInternet()      // 检测WIFI或3G列表
    {
        // Returns true at the first network entry in state CONNECTED. Returns false when the
        // service is missing, when the array is null, or when no entry is connected.
        ConnectivityManager conn = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);   // 连接管理
        if (conn == null)  // 如果没有网络设备
        {
            Log.d(TAG, TAG2 + "validateInternet-脱机");
            return false;
        }
        else
        {
            // 检测WIFI或3G列表
            NetworkInfo[] info = conn.getAllNetworkInfo();
            if (info != null)
            {
                for (NetworkInfo aInfo : info)
                {
                    if (aInfo.getState() == NetworkInfo.State.CONNECTED)    // 如果接入互联网
                    {
                        Log.d(TAG, TAG2 + "validateInternet-联网");
                        return true;
                    }
                }
            }
        }
        Log.d(TAG, TAG2 + "validateInternet-脱机");
        return false;
    }

    ////////////////////////////////////////////////////////////////////////////////
    /**
     * 显示进度对话框
     * @param messages
     */
    public void showProgressDialog(final String... messages) {
        // The showing and finishing checks run on the calling thread, and only show() is posted to
        // the UI thread. Skipping a finishing activity avoids attaching a dialog window to a
        // screen that is closing.
        if (!customProgressDialogV4.isShowing() && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    customProgressDialogV4.show();
                }
            });
        }
    }

    /**
     * 隐藏进度对话框
     */
    public void dismissProgressDialog() {
        // Posted every time; dismissing a dialog that is not showing has no effect.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customProgressDialogV4.dismiss();
            }
        });
    }

    ////////////////////////////////////////////////////////////////////////////////
    /**
     * 注册广播接受者SignallingReceiver
     */
    private void registerSignallingReceiver() {
        Log.d(TAG, TAG2 + "registerSignallingReceiver-Try");
        // Keeps one registration per instance even if this method is called again.
        if (mSignallingReceiver != null) {
            return;
        }

        Log.d(TAG, TAG2 + "registerSignallingReceiver-Do");

        mSignallingReceiver = new SignallingReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalvofen.youshifuwu.sign");
        // RECEIVER_NOT_EXPORTED, available from API 33, stops broadcasts from other apps from
        // reaching this receiver. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mSignallingReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mSignallingReceiver, filter);
        }
    }

    /**
     * An instance field, so each dialog gets the callback of the activity whose receiver built it,
     * and onPositive starts the order screen from that activity.
     */
    private DialogNewOrderMessage.CallBack dialogNewOrderMessage = new DialogNewOrderMessage.CallBack() {
        @Override
        public void onPositive(final String orderId) {
            mDialogNewOrderMessage.dismiss();

//           点击查看订单跳转到订单详情里面去
            if (GsonUtil.getUserIdentityType(mActivity) == Constant.IDENTITY_ORGANIZATION) {
                // Organization users get the organization home screen and
                // ServiceOrder4OrganizationActivity; every other identity type gets the staff
                // pair.
                mHomeActivity = ActivityCollector.getOrganizationActivity();

                // The home screen serves only as the Intent's context; this activity's
                // startActivity does the launch, with the order id under "service_order_id".
                Intent intent = new Intent(mHomeActivity, ServiceOrder4OrganizationActivity.class);
                intent.putExtra("service_order_id", orderId);
                startActivity(intent);
            }
            else {
                mHomeActivity = ActivityCollector.getStaffActivity();

                Intent intent = new Intent(mHomeActivity, ServiceOrder4StaffActivity.class);
                intent.putExtra("service_order_id", orderId);
                startActivity(intent);
            }

        }

        @Override
        public void onNegative(final String orderId) {
            mDialogNewOrderMessage.dismiss();
        }
    };

    /**
     * Both buttons only close the message dialog.
     */
    private DialogMessage.CallBack dialogMessage = new DialogMessage.CallBack() {
        @Override
        public void onRefurbish(String message) {
            mDialogMessage.dismiss();
        }

        @Override
        public void onIgnore(String message) {
            mDialogMessage.dismiss();
        }
    };

    /**
     * 注销广播接受者SignallingReceiver
     */
    private void unregisterSignallingReceiver() {
        // Called from onDestroy; pairs with the registration made in onCreate.
        unregisterReceiver(mSignallingReceiver);
    }

    /**
     * 广播接收者SignallingReceiver
     */
    public class SignallingReceiver extends BroadcastReceiver {
        /**
         * Each live instance registers its own receiver, so one broadcast runs this once per
         * instance. Because the dialogs are static, each run replaces the dialog the previous run
         * showed. Broadcasts without extras or without a "message" string are dropped. The keyword
         * checks use contains and are separate ifs, so a message with several keywords runs every
         * matching branch.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            String message = bundle.getString("message");
            if (message == null) {
                return;
            }

            Log.d(TAG, TAG2 + "SignallingReceiver - onReceive - message:\n" + message);

            // Shows "message_string" twice: as a long toast and in a dialog on the top activity.
            // The new dialog replaces any earlier message dialog.
            if(message.contains("wear_unusual")) {
                String messageString = bundle.getString("message_string");
                Toast.makeText(context, messageString, Toast.LENGTH_LONG).show();
                if (mDialogMessage != null) {
                    mDialogMessage.dismiss();
                }

                mDialogMessage = new DialogMessage(ActivityCollector.getTopActivity(), dialogMessage, messageString);
                mDialogMessage.show();
            }


            if(message.contains("newmessage")) {
                Log.d(TAG, TAG2 + "SignallingReceiver-ActivityCollector.getTopActivity() = " + ActivityCollector.getTopActivity());
                Log.d(TAG, TAG2 + "SignallingReceiver-ActivityCollector.getTopActivity().getLocalClassName() = " + ActivityCollector.getTopActivity().getLocalClassName());

                //接受Json数据并转换
                String messageString = bundle.getString("message_string");
                Gson gson = new GsonBuilder().create();
                // "message_string" carries JSON in the NewMessageObject shape; its data type field
                // selects one of the branches below.
                NewMessageObject newMessageObject = gson.fromJson(messageString, NewMessageObject.class);

                //服务订单消息
                if(newMessageObject.getData().getType().equals("service_order")) {
                    //订单状态为2或3时播放音乐
                    int orderState = newMessageObject.getData().getOrder_state();
                    // The sound plays only for order states 2 and 3; orders in other states still
                    // show the dialog, without sound.
                    if(orderState == 2 || orderState == 3){
                        //播放收到新消息通知语音
                        MediaPlayUtil.setPlayFlag(true);
                        MediaPlayUtil.playMp3(MainApplication.getContext(),R.raw.new_message_service_order, null);
                    }

                    //关闭前面的新订单对话框
                    try
                    {
                        // Closes the previous new-order dialog only when it is showing and the
                        // activity it was built on is not finishing. On the first order
                        // tempActivity is still null, so the catch logs the exception and the new
                        // dialog is still shown.
                        Log.d(TAG, TAG2 + "try - mDialogNewOrderMessage.dismiss");
                        if (!tempActivity.isFinishing() && (mDialogNewOrderMessage != null) && (mDialogNewOrderMessage.isShowing())) {
                            mDialogNewOrderMessage.dismiss();
                        }
                    } catch (Exception e){
                        Log.d(TAG, TAG2 + "try - mDialogNewOrderMessage.dismiss" + " - onException:" + e.getCause());
                    }

                    String title = newMessageObject.getMessage();
                    String orderId = newMessageObject.getData().getId();

                    // Records the host activity before the dialog is built, so the next order can
                    // check it before dismissing.
                    tempActivity = ActivityCollector.getTopActivity();
                    mDialogNewOrderMessage = new DialogNewOrderMessage(ActivityCollector.getTopActivity(), dialogNewOrderMessage, "您有一个新订单", title, "忽略", "查看订单", orderId, "消息描述");
                    mDialogNewOrderMessage.show();
                }

                // A payload of type message shows its message text in the shared DialogMessage,
                // replacing any earlier one.
                if(newMessageObject.getData().getType().equals("message")) {
                    if (mDialogMessage != null) {
                        mDialogMessage.dismiss();
                    }
                    mDialogMessage = new DialogMessage(ActivityCollector.getTopActivity(), dialogMessage, newMessageObject.getMessage());
                    mDialogMessage.show();
                }

            }
        }
    }
    ////////////////////////////////////////////////////////////////////////////////
}
