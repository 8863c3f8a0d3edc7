/*
 * Logs in as a staff member and exercises the personal information form. Fields are edited and
 * saved, and pictures are added through the permission screen, the choice sheet and a gallery or
 * camera result. The saved record is then fetched back through the API and compared, down to the
 * uploaded file's bytes. The test plays the host: it builds each activity the app asks for with
 * Robolectric, feeds permission results by hand and hands results back with receiveResult.
 * askPicture stores the permission request in avatarAsk and answer uses it to return the result,
 * so each answer must follow its own askPicture call.
 */
package com.zalvofen.youshifuwu.modelPersonCenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvofen.youshifuwu.JobTestBase;
import com.zalvofen.youshifuwu.R;
import com.zalvofen.youshifuwu.modelHome.StaffActivity;
import com.zalvofen.youshifuwu.whPermission.PermissionAvatarDialogActivity;
import com.zalvofen.youshifuwu.whPermission.PermissionAvatarSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the staff home, 个人信息 opens PersonalInformationActivity with
 * get_members_service; edited name, gender, ID number and address are saved (uptate_members_service)
 * and shown again; a new avatar goes through the permission screen, the sheet and the picture
 * selector (answered by the host), is uploaded (file) and its URL saved.
 */
public class PersonalInformationTest extends JobTestBase {

    @Test
    public void showsEditsAvatarSavesAndShowsAgain() throws Exception {
        String token = storeLogin(STAFF_1).getAsJsonObject("data").get("token").getAsString();
        StaffActivity home = launch(StaffActivity.class);

        PersonalInformationActivity info = open(home);
        assertEquals("李明", text(info, R.id.edit_personal_information_name));
        assertEquals("男", text(info, R.id.text_personal_information_gender));
        assertEquals("440305198601020031", text(info, R.id.edit_personal_information_id_number));
        assertEquals("13900000001", text(info, R.id.edit_personal_information_phone));
        assertEquals("深圳市南山区粤海街道", text(info, R.id.edit_personal_information_address));

        // name, gender (picker row 1 "女"), ID number, address
        edit(info, R.id.edit_personal_information_name, "李明华");
        ((View) findText(info.getWindow().getDecorView(), "性别").getParent()).performClick();
        // pick waits for the gender dialog, sets the first wheel it finds and confirms with 确定.
        pick(1);
        assertEquals("女", text(info, R.id.text_personal_information_gender));
        edit(info, R.id.edit_personal_information_id_number, "440305198601020099");
        edit(info, R.id.edit_personal_information_address, "深圳市南山区桃源街道");

        // avatar: permission screen (the host grants), sheet 相册选择, the host's gallery answers
        File picture = picture("avatar.png", true);
        PermissionAvatarDialogActivity permission = askAvatar(info);
        // The permission screen asked for permissions when it started; the shadow records that
        // request, so its code and permissions can be answered.
        ShadowActivity.PermissionsRequest asked = shadowOf(permission).getLastRequestedPermission();
        assertNotNull("the permission screen asked for nothing", asked);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // Android's PERMISSION_GRANTED is 0, so the zero-filled array reports every requested
        // permission as granted.
        permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        answer(info, permission);
        // sheet taps 相册选择 in the photo choice dialog that opened after the granted result.
        sheet("相册选择");
        // Choosing the album starts a pick intent for result on the form; the test answers it as
        // the gallery would, with the file's URI.
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits for the upload's progress dialog to close before saving, so the save happens after
        // the upload reply.
        waitUploaded();

        clickText(info.getWindow().getDecorView(), "保存");
        waitUntil("save and close", info::isFinishing);
        assertEquals("保存成功", lastToast());

        // The saved values are read back through the API with the token from the login reply, not
        // from the screen.
        JsonObject member = api("get_members_service", "token", token).getAsJsonObject("data").getAsJsonObject("member");
        assertEquals("李明华", member.get("realname").getAsString());
        assertEquals("女", member.get("sex").getAsString());
        assertEquals("440305198601020099", member.get("idcard_num").getAsString());
        assertEquals("深圳市南山区桃源街道", member.get("address").getAsString());
        String avatar = member.get("headimgurl").getAsString();
        assertTrue(avatar, avatar.startsWith("https://app-api.example/uploads/"));
        // Downloads the stored avatar and compares it byte for byte with the PNG written earlier,
        // so a URL of any other file fails.
        assertArrayEquals("the stored avatar is not the picked picture", Files.readAllBytes(picture.toPath()), fetch(avatar));

        // reopened: the saved values are shown
        PersonalInformationActivity again = open(home);
        assertEquals("李明华", text(again, R.id.edit_personal_information_name));
        assertEquals("女", text(again, R.id.text_personal_information_gender));
        assertEquals("440305198601020099", text(again, R.id.edit_personal_information_id_number));
        assertEquals("深圳市南山区桃源街道", text(again, R.id.edit_personal_information_address));
    }

    @Test
    public void aPickedCertificateIsSaved() throws Exception {
        String token = storeLogin(STAFF_1).getAsJsonObject("data").get("token").getAsString();
        PersonalInformationActivity info = open(launch(StaffActivity.class));
        // With camera and storage granted beforehand, answer still requires the permission screen
        // to have finished, here with no permission result fed in.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = picture("certificate.png", true);
        // The certificate row uses the same permission screen and request code as the avatar row,
        // as askPicture checks.
        answer(info, askPicture(info, "证书一"));
        sheet("相册选择");
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        waitUploaded();

        clickText(info.getWindow().getDecorView(), "保存");
        waitUntil("save and close", info::isFinishing);
        // The first entry of the certificate URL list is taken as the picked certificate.
        String certificate = api("get_members_service", "token", token).getAsJsonObject("data")
                .getAsJsonObject("memberservice").getAsJsonArray("certificateurl").get(0).getAsString();
        assertArrayEquals("the stored certificate is not the picked picture", Files.readAllBytes(picture.toPath()), fetch(certificate));
    }

    @Test
    public void refusesEmptyFieldsInScreenOrder() throws Exception {
        String token = storeLogin(STAFF_1).getAsJsonObject("data").get("token").getAsString();
        PersonalInformationActivity info = open(launch(StaffActivity.class));
        View root = info.getWindow().getDecorView();

        // Name and ID number are both cleared, so the first save shows the name message; filling
        // each field in turn reveals the next check, which proves the checks run in screen order:
        // name, ID number, address.
        edit(info, R.id.edit_personal_information_name, "");
        edit(info, R.id.edit_personal_information_id_number, "");
        clickText(root, "保存");
        assertEquals("请填写姓名", lastToast());
        edit(info, R.id.edit_personal_information_name, "李明华");
        clickText(root, "保存");
        assertEquals("请输入身份证号", lastToast());
        edit(info, R.id.edit_personal_information_id_number, "440305198601020099");
        edit(info, R.id.edit_personal_information_address, "");
        clickText(root, "保存");
        assertEquals("请输入详细住址", lastToast());
        // Gives any save request time to run, so a save that slipped past the checks would show as
        // a finished screen or a changed name.
        idle(300);
        assertFalse(info.isFinishing());
        assertEquals("nothing was saved", "李明", api("get_members_service", "token", token)
                .getAsJsonObject("data").getAsJsonObject("member").get("realname").getAsString());
    }

    @Test
    public void deniedPermissionOpensSettingsAndRefusedUploadKeepsAvatar() throws Exception {
        String token = storeLogin(STAFF_1).getAsJsonObject("data").get("token").getAsString();
        PersonalInformationActivity info = open(launch(StaffActivity.class));

        // the host denies: the permission screen sends the user to its settings screen
        PermissionAvatarDialogActivity permission = askAvatar(info);
        ShadowActivity.PermissionsRequest asked = shadowOf(permission).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        // Android's PERMISSION_DENIED is -1, so every requested permission is reported as refused.
        java.util.Arrays.fill(denied, -1);
        permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // After a refusal the permission screen starts the settings screen for result instead of
        // finishing.
        ShadowActivity.IntentForResult settings = shadowOf(permission).getNextStartedActivityForResult();
        assertEquals(PermissionAvatarSettingActivity.class.getName(), settings.intent.getComponent().getClassName());

        // there the user opens the app's system settings and comes back having allowed the camera
        // only: asked again, storage is still refused, so no sheet
        ActivityController<PermissionAvatarSettingActivity> setting = Robolectric.buildActivity(PermissionAvatarSettingActivity.class, settings.intent).setup();
        setting.get().findViewById(R.id.text_confirm).performClick();
        // Pausing and resuming acts out the user returning from the system settings, after which
        // the screen's new permission request is read.
        setting.pause().resume();
        ShadowActivity.PermissionsRequest again = shadowOf(setting.get()).getLastRequestedPermission();
        setting.get().onRequestPermissionsResult(again.requestCode, again.requestedPermissions, cameraOnly(again.requestedPermissions));
        assertTrue(setting.get().isFinishing());
        // The settings screen's result code and data are handed back to the permission screen
        // under the intent it started.
        shadowOf(permission).receiveResult(settings.intent, shadowOf(setting.get()).getResultCode(), shadowOf(setting.get()).getResultIntent());
        Dialog before = latestDialog();
        answer(info, permission);
        // Identity comparison: the latest dialog being the same object means no sheet opened after
        // the partial grant.
        assertTrue("no sheet after a refusal", latestDialog() == before);

        // granted now; the camera returns an empty picture, which the upload refuses
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        answer(info, askAvatar(info));
        sheet("拍照获取");
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera result points at a zero-byte file, which the upload refuses with 没有收到文件.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("empty.png", false))));
        waitUploaded();
        assertEquals("没有收到文件", lastToast());

        clickText(info.getWindow().getDecorView(), "保存");
        waitUntil("save and close", info::isFinishing);
        assertEquals("the old avatar is kept", "", api("get_members_service", "token", token)
                .getAsJsonObject("data").getAsJsonObject("member").get("headimgurl").getAsString());
    }

    /** Taps 个人信息 on the staff "mine" page and waits for the form to be filled. */
    private PersonalInformationActivity open(StaffActivity home) {
        home.findViewById(R.id.home_icon_04).performClick();
        idle(100);
        View row = findText(home.getWindow().getDecorView(), "个人信息 >");
        assertNotNull("no 个人信息 row", row);
        ((View) row.getParent()).performClick();
        PersonalInformationActivity info = follow(PersonalInformationActivity.class);
        // A non-empty name is taken as the sign that the form has been filled from
        // get_members_service.
        waitUntil("personal information", () -> text(info, R.id.edit_personal_information_name).length() > 0);
        return info;
    }

    /** The permission screen the app asked for last, as the host started it. */
    private ShadowActivity.IntentForResult avatarAsk;

    /** Taps the avatar row; the host starts the permission screen the app asked for. */
    private PermissionAvatarDialogActivity askAvatar(PersonalInformationActivity info) {
        return askPicture(info, "头像");
    }

    /** Taps the picture row with this label; the host starts the permission screen the app asked for. */
    private PermissionAvatarDialogActivity askPicture(PersonalInformationActivity info, String row) {
        ((View) findText(info.getWindow().getDecorView(), row).getParent()).performClick();
        // The tap starts the permission screen for result; the shadow captures that start without
        // running it.
        avatarAsk = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PermissionAvatarDialogActivity.class.getName(), avatarAsk.intent.getComponent().getClassName());
        assertEquals(PersonalInformationActivity.PERMISSIONS_REQUEST_AVATAR, avatarAsk.requestCode);
        // Robolectric does not start the requested activity, so it is built from the captured
        // intent, and setup runs its create, start and resume.
        return Robolectric.buildActivity(PermissionAvatarDialogActivity.class, avatarAsk.intent).setup().get();
    }

    /** The host hands the permission screen's result back to the screen that asked for it. */
    private void answer(PersonalInformationActivity info, PermissionAvatarDialogActivity permission) {
        // The permission screen must have finished, otherwise its result code and intent are not
        // final.
        assertTrue("the permission screen did not close", permission.isFinishing());
        shadowOf(info).receiveResult(avatarAsk.intent, shadowOf(permission).getResultCode(), shadowOf(permission).getResultIntent());
        idle(100);
    }

    private void sheet(String item) {
        Dialog sheet = latestDialog();
        // Fails when no dialog exists or the latest one is hidden, as happens after a refused
        // permission.
        assertTrue("no photo sheet", sheet != null && sheet.isShowing());
        clickText(sheet.getWindow().getDecorView(), item);
        idle(100);
    }

    /** The upload shows the progress dialog until its reply has been handled. */
    private void waitUploaded() {
        Dialog progress = latestDialog();
        // The progress dialog must already be showing, so this is called right after the result
        // that starts the upload.
        assertTrue("no upload under way", progress.isShowing());
        waitUntil("upload reply", () -> !progress.isShowing());
    }

    /** A picture file the host's gallery or camera hands back. */
    private File picture(String name, boolean withImage) throws Exception {
        File file = new File(app.getCacheDir(), name);
        if (withImage) {
            // A 16 by 16 RGB image with one pixel set apart from the default black.
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            image.setRGB(3, 4, 0x336699);
            ImageIO.write(image, "png", file);
        } else {
            Files.write(file.toPath(), new byte[0]);
        }
        return file;
    }

    private static byte[] fetch(String url) throws Exception {
        // A real request to the stored URL; the response is closed after its body is read.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            return r.body().bytes();
        }
    }

    private void pick(int row) {
        idle(100);
        Dialog picker = latestDialog();
        assertTrue(picker.isShowing());
        NumberPicker wheel = wheel(picker.getWindow().getDecorView());
        // Sets the first wheel found; the caller passes the row index counted from zero.
        wheel.setValue(row);
        clickText(picker.getWindow().getDecorView(), "确定");
        idle(100);
    }

    private static NumberPicker wheel(View v) {
        // Depth-first search that returns the first NumberPicker, or null when the tree has none.
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker w = wheel(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /**
     * Writes the text straight into the field, without key events.
     */
    private static void edit(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
