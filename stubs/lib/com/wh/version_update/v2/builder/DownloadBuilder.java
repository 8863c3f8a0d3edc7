// Stand-in for the version checker's DownloadBuilder (com.wh.version_update, a CheckVersionLib
// fork), which no registry serves. executeMission shows the app's own dialog from its
// CustomVersionDialogListener. The dialog's buttons are found by name in the app's resources, as the
// library's own ids: @id/versionchecklib_version_dialog_commit and
// @id/versionchecklib_version_dialog_cancel. Cancel (the button, back or a tap outside) calls the
// OnCancelListener; commit calls the CommitClickListener and downloads the file at the UIData's URL
// with OkHttp into the app's external files dir (cache dir when there is none) and logs its path.
// Installing it is the host's part. The other settings are kept and not used.
package com.wh.version_update.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.wh.version_update.callback.OnCancelListener;
import com.wh.version_update.v2.callback.CommitClickListener;
import com.wh.version_update.v2.callback.CustomVersionDialogListener;
import com.wh.version_update.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadBuilder {
    private static final String TAG = "byWh";
    private static final String TAG2 = "DownloadBuilder - ";

    private final UIData mUIData;
    private ForceUpdateListener mForceUpdateListener;
    private boolean mSilentDownload, mForceRedownload, mShowDownloadingDialog, mShowNotification, mShowDownloadFailDialog;
    private OnCancelListener mOnCancelListener;
    private CommitClickListener mCommitClickListener;
    private CustomVersionDialogListener mCustomVersionDialogListener;

    public DownloadBuilder(UIData uiData) {
        this.mUIData = uiData;
    }

    /**
     * These setters only store their values, and nothing here reads them again. The library acts
     * on them: a silent download, a forced redownload, a notification, the downloading and failure
     * dialogs, and calls to the force-update listener.
     */
    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) { mForceUpdateListener = listener; return this; }
    public DownloadBuilder setSilentDownload(boolean silentDownload) { mSilentDownload = silentDownload; return this; }
    public DownloadBuilder setForceRedownload(boolean forceRedownload) { mForceRedownload = forceRedownload; return this; }
    public DownloadBuilder setShowDownloadingDialog(boolean show) { mShowDownloadingDialog = show; return this; }
    public DownloadBuilder setShowNotification(boolean show) { mShowNotification = show; return this; }
    public DownloadBuilder setShowDownloadFailDialog(boolean show) { mShowDownloadFailDialog = show; return this; }
    public DownloadBuilder setOnCancelListener(OnCancelListener listener) { mOnCancelListener = listener; return this; }
    public DownloadBuilder setReadyDownloadCommitClickListener(CommitClickListener listener) { mCommitClickListener = listener; return this; }
    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) { mCustomVersionDialogListener = listener; return this; }

    /**
     * The library shows its default version dialog when no CustomVersionDialogListener is set.
     * Here the listener must have been set before this call.
     */
    public void executeMission(final Context context) {
        final Dialog dialog = mCustomVersionDialogListener.getCustomVersionDialog(context, mUIData);
        dialog.setOnCancelListener(d -> {
            if (mOnCancelListener != null) {
                mOnCancelListener.onCancel();
            }
        });
        View commit = findButton(context, dialog, "versionchecklib_version_dialog_commit");
        View cancel = findButton(context, dialog, "versionchecklib_version_dialog_cancel");
        if (commit != null) {
            commit.setOnClickListener(v -> {
                dialog.dismiss();
                if (mCommitClickListener != null) {
                    mCommitClickListener.onCommitClick();
                }
                download(context.getApplicationContext());
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(v -> dialog.cancel());
        }
        dialog.show();
    }

    private static View findButton(Context context, Dialog dialog, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    /**
     * Unlike the library, this download shows no progress dialog or notification and installs
     * nothing. A finished file or a failure is only logged.
     */
    private void download(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        String name = Uri.parse(mUIData.getDownloadUrl()).getLastPathSegment();
        final File file = new File(dir, name == null ? "update.apk" : name);
        Log.d(TAG, TAG2 + "下载: " + mUIData.getDownloadUrl());
        new OkHttpClient().newCall(new Request.Builder().url(mUIData.getDownloadUrl()).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    Log.d(TAG, TAG2 + "下载完成: " + file.getPath());
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, TAG2 + "下载失败: " + e);
            }
        });
    }
}
