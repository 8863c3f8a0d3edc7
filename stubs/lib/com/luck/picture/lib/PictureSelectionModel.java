// Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib), which no registry
// serves: the settings the app chains are accepted (the stand-in has no grid, crop or compress
// screen of its own); forResult starts the host's gallery (ACTION_PICK) or camera
// (ACTION_IMAGE_CAPTURE) for the request code.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.engine.CacheResourcesEngine;
import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {
    private final Activity mActivity;
    private final boolean mIsCamera;
    private ImageEngine mImageEngine;
    private CacheResourcesEngine mCacheResourcesEngine;

    PictureSelectionModel(Activity activity, boolean isCamera) {
        this.mActivity = activity;
        this.mIsCamera = isCamera;
    }

    /**
     * The library starts its own picker or camera screen from here. This stub only sends the
     * system's image pick intent or a plain capture intent, so only one picture comes back.
     */
    public void forResult(int requestCode) {
        Intent intent;
        if (mIsCamera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        mActivity.startActivityForResult(intent, requestCode);
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) { mImageEngine = engine; return this; }
    public PictureSelectionModel loadCacheResourcesCallback(CacheResourcesEngine engine) { mCacheResourcesEngine = engine; return this; }

    // 以下设置替身不使用
    public PictureSelectionModel theme(int themeStyleId) { return this; }
    /**
     * The library stores each of these settings and applies them on its own picker and crop
     * screens. Here they, theme and isCamera are accepted and dropped, so the model's limits,
     * crop, compression and preview choices have no effect.
     */
    public PictureSelectionModel isWeChatStyle(boolean b) { return this; }
    public PictureSelectionModel isUseCustomCamera(boolean b) { return this; }
    public PictureSelectionModel setLanguage(int language) { return this; }
    public PictureSelectionModel isPageStrategy(boolean b) { return this; }
    public PictureSelectionModel maxSelectNum(int n) { return this; }
    public PictureSelectionModel minSelectNum(int n) { return this; }
    public PictureSelectionModel maxVideoSelectNum(int n) { return this; }
    public PictureSelectionModel imageSpanCount(int n) { return this; }
    public PictureSelectionModel isReturnEmpty(boolean b) { return this; }
    public PictureSelectionModel closeAndroidQChangeWH(boolean b) { return this; }
    public PictureSelectionModel closeAndroidQChangeVideoWH(boolean b) { return this; }
    public PictureSelectionModel setRequestedOrientation(int orientation) { return this; }
    public PictureSelectionModel isOriginalImageControl(boolean b) { return this; }
    public PictureSelectionModel selectionMode(int mode) { return this; }
    public PictureSelectionModel isSingleDirectReturn(boolean b) { return this; }
    public PictureSelectionModel isPreviewImage(boolean b) { return this; }
    public PictureSelectionModel isPreviewVideo(boolean b) { return this; }
    public PictureSelectionModel isEnablePreviewAudio(boolean b) { return this; }
    public PictureSelectionModel isCamera(boolean b) { return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { return this; }
    public PictureSelectionModel isEnableCrop(boolean b) { return this; }
    public PictureSelectionModel isCompress(boolean b) { return this; }
    public PictureSelectionModel synOrAsy(boolean b) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel hideBottomControls(boolean b) { return this; }
    public PictureSelectionModel isGif(boolean b) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }
    public PictureSelectionModel showCropFrame(boolean b) { return this; }
    public PictureSelectionModel showCropGrid(boolean b) { return this; }
    public PictureSelectionModel isOpenClickSound(boolean b) { return this; }
    public PictureSelectionModel cutOutQuality(int quality) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }
    public PictureSelectionModel compressQuality(int quality) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
}
