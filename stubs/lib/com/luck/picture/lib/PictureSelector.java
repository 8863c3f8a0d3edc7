// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: openGallery /
// openCamera give a PictureSelectionModel whose forResult asks the host for a picture (a pick intent
// or a camera intent). obtainMultipleResult turns the returned Intent into LocalMedia: a file Uri is
// used as it is, a content Uri or the camera's thumbnail is copied into the activity's cache dir.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static final String TAG = "byWh";
    private static final String TAG2 = "PictureSelector - ";

    // 取结果时复制文件要用的上下文
    private static WeakReference<Activity> sActivity = new WeakReference<>(null);

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        this.mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sActivity = new WeakReference<>(activity);
        return new PictureSelector(activity);
    }

    /**
     * chooseMode is ignored: the library uses it to choose between image, video or audio, while
     * this stub always asks for an image.
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(mActivity, false);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(mActivity, true);
    }

    /**
     * The library reads back the list of LocalMedia that its own picker put in the result Intent.
     * This stub builds at most one entry, from the data Uri or the camera thumbnail, and copies
     * content into the cache dir. A failed copy is only logged, so the list comes back empty.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Context context = sActivity.get();
        Uri uri = data.getData();
        try {
            if (uri != null && "file".equals(uri.getScheme())) {
                result.add(new LocalMedia(uri.getPath()));
            } else if (uri != null && context != null) {
                File file = cacheFile(context);
                try (InputStream in = context.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                result.add(new LocalMedia(file.getPath()));
            } else if (data.getParcelableExtra("data") instanceof Bitmap && context != null) {
                // 相机没有输出Uri时返回缩略图
                File file = cacheFile(context);
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                result.add(new LocalMedia(file.getPath()));
            }
        } catch (IOException e) {
            Log.d(TAG, TAG2 + "obtainMultipleResult: " + e);
        }
        Log.d(TAG, TAG2 + "obtainMultipleResult: " + result.size());
        return result;
    }

    private static File cacheFile(Context context) {
        return new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
    }
}
