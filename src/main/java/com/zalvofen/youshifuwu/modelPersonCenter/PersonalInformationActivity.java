/*
 * Lets a service worker view and edit a personal profile. On creation it loads the profile from
 * the server, then lets the user change name, gender, ID number, address, a service category, an
 * avatar and two certificate images, and submits them all in one update request. Three presenters
 * carry the load, image-upload and update calls; each is bound to its own callback in
 * initNetworkRequest and stopped in onDestroy. An image change runs as a chain: a click records
 * which image is being replaced, a permission dialog activity returns, a sheet offers gallery or
 * camera, the picker returns a cropped file, and the upload callback stores the returned URL.
 * Submission reads the loaded profile object and those stored URLs, so it depends on the load
 * having succeeded first.
 */
package com.zalvofen.youshifuwu.modelPersonCenter;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.wh.view.dialog.MyCustomSheetDialog;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.account.util.AccountUtil;
import com.zalvofen.youshifuwu.appBase.AutoLayoutBaseImmersiveActivity;
import com.zalvofen.youshifuwu.modelPermission.PermissionCameraSettingActivity;
import com.zalvofen.youshifuwu.modelPermission.PermissionStorageSettingActivity;
import com.zalvofen.youshifuwu.modelPersonCenter.entity.PersonalInformationObject;
import com.zalvofen.youshifuwu.modelPersonCenter.util.CategoryLevel01SelectUtil;
import com.zalvofen.youshifuwu.modelPersonCenter.util.GenderSelectUtil;
import com.zalvofen.youshifuwu.whNetwork.presenter.PresenterJsonObject;
import com.zalvofen.youshifuwu.whNetwork.view.ViewJsonObject;
import com.zalvofen.youshifuwu.whPermission.PermissionAvatarDialogActivity;
import com.zalvofen.youshifuwu.whUtil.ImmersionUtil;
import com.zalvofen.youshifuwu.whUtil.PermissionsUtil;
import com.zalvofen.youshifuwu.whUtil.StatusBarUtil;
import com.zalvofen.youshifuwu.whUtil.TextUtil;
import com.zalvofen.youshifuwu.whUtil.ToastUtil;
import com.zalvofen.youshifuwu.whUtil.luckSiegePic.GlideCacheEngine;
import com.zalvofen.youshifuwu.whUtil.luckSiegePic.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalInformationActivity extends AutoLayoutBaseImmersiveActivity {
    /**
     * Log tag shared by every Log.d call here; TAG2 is prefixed to each message so this class's
     * lines can be told apart in the log.
     */
    public static final String TAG = "byWh";
    public static final String TAG2 = "PersonalInformationActivity - ";
    /**
     * Request code for the permission dialog activity that all three image clicks start;
     * onActivityResult checks it before any other code.
     */
    public static final int PERMISSIONS_REQUEST_AVATAR = 31001;//请求修改头像的权限请求结果
    public static final int PERMISSIONS_REQUEST_CAMERA = 1011;
    public static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1013;
    /**
     * Static references set in onCreate; the response callbacks and click handlers use mActivity
     * as the context for toasts, logout and starting activities.
     */
    public static Activity mActivity;
    public static Application mApplication;

    /**
     * Codes passed to ActivityCompat.requestPermissions by the storage and camera checks that run
     * before a picker opens.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x00000003;//请求相机获取权限码
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x00000004;//请求文件读取权限码

    /**
     * Each presenter is bound to exactly one callback object in initNetworkRequest, so each
     * response reaches the handler for its own request type.
     */
    public PresenterJsonObject presenterGetPersonalInformation = new PresenterJsonObject(this);
    public PresenterJsonObject presenterUploadPicture = new PresenterJsonObject(this);
    public PresenterJsonObject presenterUpdatePersonalInformation = new PresenterJsonObject(this);


    /**
     * Profile parsed from a "1001" load response; it is null until then, and submit reads the
     * current avatar and certificate URLs from it.
     */
    private PersonalInformationObject mPersonalInformationObject;
    /**
     * Records which image the next upload replaces. Each image click sets it before the permission
     * dialog opens, and the upload callback reads it, so a returned URL goes to the image clicked
     * most recently.
     */
    private int certificate_which_mark = -1;//-1 默认值 , 0 头像 , 1 第一张证书 , 2 第2张证书
    private final int PERSONAL_AVATAR = 0;//头像
    private final int CERTIFICATE_01 = 1;//第一张证书
    private final int CERTIFICATE_02 = 2;//第2张证书
    /**
     * URLs returned by uploads in this session; an empty string means nothing new was uploaded,
     * and submit then falls back to the loaded value.
     */
    private String new_personal_avatar_url = "";
    private String new_certificate_01_url = "";
    private String new_certificate_02_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);

        // These are set before any network call, because the callbacks use mActivity.
        mApplication = getApplication();
        mActivity = this;
        StatusBarUtil.setStatusBarFullScreenLight(this);//沉浸式布局
        ImmersionUtil.setActionBarHeightRelativeLayout(this, false);
        TextUtil.initTitle(this, "个人信息", "#4A4A4A", 20);
        // The view is set up before the load, so that showDataToView has fields to fill when the
        // response arrives.
        PersonalInformationUtil.initView(this);
        // Presenters are bound to their callbacks before the first request is sent, so the load
        // response has a handler to reach.
        initNetworkRequest();
        netGetPersonalInformation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the progress dialog; every path of the load callback dismisses it.
     */
    private void netGetPersonalInformation() {
        showProgressDialog();
        presenterGetPersonalInformation.netGetPersonalInformation();
    }

    /**
     * Handles the load response by its code string. "1001" parses the whole response into the
     * profile object and shows it. "9999" means the session failed validation and logs out. Any
     * other code shows the server message and closes the screen, since editing needs loaded data.
     */
    private ViewJsonObject mViewGetPersonalInformation = new ViewJsonObject() {
        //服务人员获取个人信息网络请求回调
        @Override
        public void onSuccess(JsonObject jsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-{服务人员}获取{个人信息}:\n" + jsonObject);
            dismissProgressDialog();
            // Both fields are read before the switch, so every response handled here must carry
            // code and message.
            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();

            switch (code) {
                case "1001"://请求数据成功
                    Gson gson = new GsonBuilder().create();
                    // Parsed from the whole response, not from a sub-object; getData() on the
                    // result then holds the member and service data.
                    mPersonalInformationObject = gson.fromJson(jsonObject, PersonalInformationObject.class);
                    PersonalInformationUtil.showDataToView(jsonObject);
                    break;
                case "9999"://验证未通过
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }

        // A failed load also closes the screen, because there is no profile to edit.
        @Override
        public void onError(String error) {
            dismissProgressDialog();
            showTip(error);
            finish();
        }
    };

    /**
     * Sends one picked image file; mViewUploadPicture receives the response and uses
     * certificate_which_mark to decide where the URL goes.
     */
    private void netUploadPicture(File file) {
        showProgressDialog();
        presenterUploadPicture.netUploadAudioFile1(file);
    }

    /**
     * Upload response handler; unlike the load handler it never calls finish, so the user can pick
     * another image after a failure.
     */
    private ViewJsonObject mViewUploadPicture = new ViewJsonObject() {
        //上传图片文件(一个)网络请求回调
        @Override
        public void onSuccess(JsonObject jsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-{上传图片}:\nJsonObject:\n" + jsonObject);
            dismissProgressDialog();
            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            // A failure reply may carry no url field.
            String joint_url = jsonObject.has("url") ? jsonObject.get("url").getAsString() : "";

            switch (code) {
                case "1001":
                    // A successful upload keeps its URL for the avatar or certificate chosen, and
                    // submit sends it in place of the one loaded from the server.
                    if (certificate_which_mark == PERSONAL_AVATAR) {
                        // The avatar URL is stored for submit and also shown on screen at once.
                        new_personal_avatar_url = joint_url;
                        PersonalInformationUtil.setPersonalAvatar(joint_url);
                    } else if (certificate_which_mark == CERTIFICATE_01 || certificate_which_mark == CERTIFICATE_02) {
                        // Certificate URLs are only stored; this branch changes nothing on screen.
                        if (certificate_which_mark == CERTIFICATE_01) new_certificate_01_url = joint_url;
                        else new_certificate_02_url = joint_url;
                    } else {
                        // Reached only while certificate_which_mark still holds its initial -1,
                        // that is, when no image click came before this upload.
                        Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                    }
                    break;
                case "9999"://验证未通过
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                // On any other code the stored URLs keep their previous values.
                default:
                    Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                    break;
            }
        }

        // A failed upload leaves the stored URLs unchanged, so submit still sends the earlier
        // upload or the loaded value.
        @Override
        public void onError(String error) {
            dismissProgressDialog();
            showTip(error);
        }
    };

    /**
     * Builds and sends the update request. Image URLs are resolved first. The four required text
     * fields are then checked in order, and the first empty one shows a toast and returns before
     * any request or progress dialog, so each tap shows at most one message. Schedule and
     * availability fields are always sent with fixed values.
     */
    private void netUpdatePersonalInformation() {
        // Needs mPersonalInformationObject, which only a "1001" load response sets.
        String personal_avatar_url_tmp = mPersonalInformationObject.getData().getMember().getHeadimgurl();
        // A new upload takes precedence; with no upload this session, the loaded head image URL is
        // sent unchanged.
        String personal_avatar_url = !new_personal_avatar_url.equals("") ? new_personal_avatar_url : personal_avatar_url_tmp;
        String certificate_01_url = "";
        String certificate_02_url = "";
        // A certificate slot is filled from the loaded list when it has that index; a newly
        // uploaded one replaces it or fills the empty slot.
        if (mPersonalInformationObject.getData().getMemberservice() != null && mPersonalInformationObject.getData().getMemberservice().getCertificateurl() != null) {
            // Slots are filled by index. A loaded list with one entry fills only the first slot,
            // and the second stays "" unless a second certificate was uploaded.
            if (mPersonalInformationObject.getData().getMemberservice().getCertificateurl().size() > 0) {
                certificate_01_url = mPersonalInformationObject.getData().getMemberservice().getCertificateurl().get(0);
            }
            if (mPersonalInformationObject.getData().getMemberservice().getCertificateurl().size() > 1) {
                certificate_02_url = mPersonalInformationObject.getData().getMemberservice().getCertificateurl().get(1);
            }
        }
        if (!new_certificate_01_url.equals("")) {
            certificate_01_url = new_certificate_01_url;
        }
        if (!new_certificate_02_url.equals("")) {
            certificate_02_url = new_certificate_02_url;
        }

        // The checks run name, gender, ID number, then address; fields after a failed one are not
        // read.
        String realname = PersonalInformationUtil.getPersonalInformationName();
        if (realname.equals("")) {
            Toast.makeText(mActivity, "请填写姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // Gender counts as missing when it still equals the placeholder text "请选择", not when it is
        // empty.
        String sex = PersonalInformationUtil.getPersonalInformationGender();
        if (sex.equals("请选择")) {
            Toast.makeText(mActivity, "请选择性别", Toast.LENGTH_SHORT).show();
            return;
        }
        String idcard_num = PersonalInformationUtil.getPersonalInformationIdNumber();
        if (idcard_num.equals("")) {
            Toast.makeText(mActivity, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        String address = PersonalInformationUtil.getPersonalInformationAddress();
        if (address.equals("")) {
            Toast.makeText(mActivity, "请输入详细住址", Toast.LENGTH_SHORT).show();
            return;
        }
        // The category id is the level-one selector's current choice and is not checked here.
        String service_top_type_id = CategoryLevel01SelectUtil.getCategoryLevel01SelectId();
        // Both slots are always written, empty ones as "". For example, "a.jpg" in the first slot
        // and nothing in the second gives ["a.jpg",""].
        String certificateurl = "[\"" + certificate_01_url + "\",\"" + certificate_02_url + "\"]";

        // Logs the exact values sent, in the same order as the call below.
        String requestLog = TAG2 + "网络请求-{服务人员}更新{个人信息}:" +
                "\nheadimgurl:" + personal_avatar_url +
                "\nrealname:" + realname +
                "\nsex:" + sex +
                "\nidcard_num:" + idcard_num +
                "\naddress:" + address +
                "\nservice_top_type_id:" + service_top_type_id +
                "\nis_holiday:1" +
                "\nis_weekend:1" +
                "\nstart_at:00:00:00" +
                "\nend_at:23:59:59" +
                "\nis_open:1" +
                "\ncertificateurl:" + certificateurl;
        Log.d(TAG, requestLog);


        // The dialog is shown only after validation passes, so an early return leaves no dialog to
        // dismiss.
        showProgressDialog();
        // Arguments are positional. According to the inline notes, the fixed "1" flags and the
        // 00:00:00 to 23:59:59 window mean orders are accepted on holidays, on weekends and all
        // day, with order taking switched on.
        presenterUpdatePersonalInformation.netUpdatePersonalInformation(
                personal_avatar_url,//头像
                realname,//姓名
                sex,//性别
                idcard_num,//身份证号
                address,//住址
                service_top_type_id,//服务大类一
                "1",//是否接受节日服务单
                "1",//是否接受周末服务单
                "00:00:00",//接单开始时间
                "23:59:59",//接单结束时间
                "1",//是否开启接单
                certificateurl);//证书的json格式
    }

    /**
     * Update response handler. "1001" shows the server message and closes the screen, "9999" logs
     * out, and any other code closes the screen without a message. A network error keeps the
     * screen open, so the user can submit again.
     */
    private ViewJsonObject mViewUpdatePersonalInformation = new ViewJsonObject() {
        //更新个人信息网络请求回调
        @Override
        public void onSuccess(JsonObject jsonObject) {
            Log.d(TAG, TAG2 + "网络请求回调-{服务人员}更新{个人信息}:\nJsonObject:\n" + jsonObject);
            dismissProgressDialog();
            String code = jsonObject.get("code").getAsString();
            String message = jsonObject.get("message").getAsString();
            switch (code) {
                case "1001":
                    Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case "9999"://验证未通过
                    ToastUtil.show(mActivity, message);
                    AccountUtil.logout(mActivity);
                    break;
                default:
                    finish();
                    break;
            }
        }

        @Override
        public void onError(String error) {
            dismissProgressDialog();
            showTip(error);
        }
    };

    /**
     * For each presenter, onCreate is called before attachView; onCreate of the activity runs this
     * before the first request.
     */
    private void initNetworkRequest() {
        presenterGetPersonalInformation.onCreate();
        presenterGetPersonalInformation.attachView(mViewGetPersonalInformation);
        presenterUploadPicture.onCreate();
        presenterUploadPicture.attachView(mViewUploadPicture);
        presenterUpdatePersonalInformation.onCreate();
        presenterUpdatePersonalInformation.attachView(mViewUpdatePersonalInformation);
    }

    /**
     * Dismisses any open progress dialog and stops the three presenters started in
     * initNetworkRequest.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        stopNetworkRequest();
    }

    private void stopNetworkRequest() {
        presenterGetPersonalInformation.onStop();
        presenterUploadPicture.onStop();
        presenterUpdatePersonalInformation.onStop();
    }

    /**
     * Writes the chosen gender text into the view, where submit later reads it back.
     */
    private GenderSelectUtil.CallBackSelect callBackGenderSelect = new GenderSelectUtil.CallBackSelect() {
        @Override
        public void onSelect(String select_text) {
            PersonalInformationUtil.setGender(select_text);
        }
    };

    public void genderSelectClick(View view) {
        GenderSelectUtil.showSelector(mActivity, callBackGenderSelect);
    }

    /**
     * The three image clicks differ only in the mark they set. Each opens the same permission
     * dialog with PERMISSIONS_REQUEST_AVATAR, and onActivityResult then continues to the photo
     * sheet.
     */
    public void personalAvatarClick(View view) {
        certificate_which_mark = PERSONAL_AVATAR;
        Intent intent = new Intent(mActivity, PermissionAvatarDialogActivity.class);
        mActivity.startActivityForResult(intent, PERMISSIONS_REQUEST_AVATAR);
    }

    public void certificate01Click(View view) {
        certificate_which_mark = CERTIFICATE_01;
        Intent intent = new Intent(mActivity, PermissionAvatarDialogActivity.class);
        mActivity.startActivityForResult(intent, PERMISSIONS_REQUEST_AVATAR);
    }

    public void certificate02Click(View view) {
        certificate_which_mark = CERTIFICATE_02;
        Intent intent = new Intent(mActivity, PermissionAvatarDialogActivity.class);
        mActivity.startActivityForResult(intent, PERMISSIONS_REQUEST_AVATAR);
    }

    /**
     * Checks write-storage and camera permissions together and takes one of three paths.
     */
    private void sendPicture() {
        //检查权限是否申请了
        Boolean permission_write_storage = PermissionsUtil.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
        Boolean permission_camera = PermissionsUtil.checkPermission(Manifest.permission.CAMERA, this);

        Log.d(TAG, TAG2 + "permission_write_storage:" + permission_write_storage + "\npermission_camera:" + permission_camera);
        if (permission_write_storage && permission_camera) {//如果都有了就直接弹出选择框
            showSetPhotoDialog();
        } else if (!permission_write_storage && !permission_camera) {//如果相机权限和存储权限都木有那直接同时申请吧
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.CAMERA);
            PermissionsUtil.requestPermissions(permissions, this);
        } else {//只缺一个权限时跳转到对应的设置页
            if (!permission_write_storage) {
                Intent intent01 = new Intent(mActivity, PermissionStorageSettingActivity.class);
                startActivityForResult(intent01, PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }
            if (!permission_camera) {
                Intent intent02 = new Intent(mActivity, PermissionCameraSettingActivity.class);
                startActivityForResult(intent02, PERMISSIONS_REQUEST_CAMERA);
            }
        }
    }

    /**
     * Sheet with two items. The gallery item goes through the storage check and the camera item
     * through the camera check; both pickers return with request code 188.
     */
    private void showSetPhotoDialog() {
        new MyCustomSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("相册选择", MyCustomSheetDialog.SheetItemColor.Blue, new MyCustomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        autoObtainStoragePermission();
                    }
                })
                .addSheetItem("拍照获取", MyCustomSheetDialog.SheetItemColor.Blue, new MyCustomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        autoObtainCameraPermission();
                    }
                })
                .show();
    }

    /**
     * 动态获取读取SD卡权限
     */
    private void autoObtainStoragePermission() {
        // Without read permission, this call only requests it and does not open the gallery.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            // Gallery picker: one image, cropped 1:1 with a circular overlay, then compressed.
            // Cropping is what makes getCutPath usable in onActivityResult, and 188 is the code
            // checked there.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .theme(R.style.picture_default_style)// 主题样式
                    .isWeChatStyle(false)// 是否开启微信图片选择风格
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    .setLanguage(0)// 设置语言
                    .isPageStrategy(false)// 是否开启分页策略
                    .maxSelectNum(1)
                    .minSelectNum(1)// 最小选择数量
                    .maxVideoSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .closeAndroidQChangeWH(true)//如果图片有旋转角度则需要加此行代码
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕方向
                    .isOriginalImageControl(true)
                    .selectionMode(1)// 单选
                    .isSingleDirectReturn(true)//单选模式下是否直接返回
                    .isPreviewImage(true)// 是否可预览图片
                    .isPreviewVideo(true)// 是否可预览视频
                    .isEnablePreviewAudio(false) // 是否可播放音频
                    .isCamera(false) // 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .isEnableCrop(true)// 是否裁剪
                    .isCompress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .withAspectRatio(1, 1)// 裁剪比例
                    .hideBottomControls(true)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(true)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .isOpenClickSound(false)// 拍照是否开启点击音效
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);//结果回调onActivityResult
        }
    }

    /**
     * 动态获取相机权限
     */
    private void autoObtainCameraPermission() {
        // The camera needs both camera and read-storage permission. If either is missing, both are
        // requested together and the camera does not open in this call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        } else {
            // Camera picker with the same single-image 1:1 circular crop as the gallery, plus
            // compress quality 60 and a 160 by 160 Glide size; it also returns with 188.
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)// 主题样式
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .maxSelectNum(1)
                    .minSelectNum(1)// 最小选择数量
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    .closeAndroidQChangeWH(true)//如果图片有旋转角度则需要加此行代码
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                    .selectionMode(1)// 单选
                    .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                    .isPreviewImage(true)// 是否可预览图片
                    .isPreviewVideo(true)// 是否可预览视频
                    .isEnablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isEnableCrop(true)// 是否裁剪
                    .isCompress(true)// 是否压缩
                    .compressQuality(60)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)// 裁剪比例
                    .hideBottomControls(true)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(true)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .isOpenClickSound(false)// 拍照是否开启点击音效
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);//结果回调onActivityResult
        }
    }

    /**
     * Handles two stages of the image chain: first the permission dialog result, then the picker
     * result that starts the upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, TAG2 + "onActivityResult = " + "\nrequestCode = " + requestCode + "\nresultCode = " + resultCode + "\ndata = " + data);
        // This check comes before the resultCode check, so the dialog's answer is read whatever
        // result code it set. A missing intent maps to -1, and only 0 opens the photo sheet.
        if (requestCode == PERMISSIONS_REQUEST_AVATAR) {//修改头像权限申请
            // 对话框被取消时没有返回数据
            int result = data != null ? data.getIntExtra("result", 0) : -1;
            Log.d(TAG, TAG2 + "{修改头像}权限申请结果: " + result);
            if (result == 0) {
                showSetPhotoDialog();
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == 188 || requestCode == 909) {
                // Only the first entry is used, which matches the single-selection mode set in
                // both pickers.
                selectList = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 原图path
                // 2.media.getCutPath();裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();压缩后path，需判断media.isCompressed();是否为true
                image_path = selectList.get(0).getCutPath();
                Log.d(TAG, TAG2 + "onActivityResult - image_path = " + image_path);
                // The file is uploaded right away, but its URL reaches the profile only on a later
                // submit.
                File file = new File(image_path);
                netUploadPicture(file);//上传图片
            }
        }
    }

    /**
     * Submit button handler; validation and the request both happen in
     * netUpdatePersonalInformation.
     */
    public void submitPersonalInformationClick(View view) {
        netUpdatePersonalInformation();
    }

    /**
     * Closes without submitting; uploaded images are stored only in this screen's fields and are
     * not sent.
     */
    public void returnClick(View view) {
        finish();
    }


    /**
     * The last picker result and its cropped path, both set in onActivityResult.
     */
    List<LocalMedia> selectList;
    String image_path;

}
