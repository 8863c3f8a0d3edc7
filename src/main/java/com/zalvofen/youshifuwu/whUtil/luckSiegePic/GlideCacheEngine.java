/*
 * Gives PictureSelector a local file path for an image URL by having Glide download the file into
 * its disk cache. The download blocks the calling thread until it finishes. Every failure becomes
 * an empty string.
 */
package com.zalvofen.youshifuwu.whUtil.luckSiegePic;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * PictureSelector 缓存资源引擎：取 Glide 磁盘缓存中的文件路径（需在子线程调用）
 */
public class GlideCacheEngine implements CacheResourcesEngine {

    public static final String TAG = "byWh";
    public static final String TAG2 = "GlideCacheEngine - ";

    private static GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    /**
     * The single instance is created on the first call and reused after that.
     */
    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            instance = new GlideCacheEngine();
        }
        return instance;
    }

    /**
     * 获取缓存文件路径，失败时返回 ""
     */
    @Override
    public String onCachePath(Context context, String url) {
        try {
            // Calling get() on the submitted target waits for the download to finish, so this must
            // not run on the main thread.
            File cacheFile = Glide.with(context).downloadOnly().load(url).submit().get();
            return cacheFile != null ? cacheFile.getAbsolutePath() : "";
        } catch (Exception e) {
            Log.d(TAG, TAG2 + "onCachePath - onException:" + e.getMessage());
            return "";
        }
    }
}
