/*
 * Measures and clears the app's internal and external cache directories. The size is the recursive
 * byte total of both trees, formatted into K, M or G with two decimals. Clearing deletes
 * everything inside both trees but keeps the top directories. The external directory is touched
 * only while shared storage reports mounted.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存工具：应用内部缓存目录 + 外部缓存目录
 */
public class CacheUtil {

    public static final String TAG = "byWh";
    public static final String TAG2 = "CacheUtil - ";

    /**
     * 获取缓存大小，例如 "0K"、"12.34K"、"1.50M"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can still return null while mounted, and getFolderSize counts a null
        // directory as zero.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        String formatSize = getFormatSize(cacheSize);
        Log.d(TAG, TAG2 + "getTotalCacheSize: " + cacheSize + " - " + formatSize);
        return formatSize;
    }

    /**
     * 清理全部缓存
     */
    public static void clearAllCache(Context context) {
        deleteDirContent(context.getCacheDir());
        // Same mounted check as in getTotalCacheSize, so clearing covers exactly the directories
        // that are measured.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDirContent(context.getExternalCacheDir());
        }
        Log.d(TAG, TAG2 + "clearAllCache");
    }

    // 删除目录下的全部文件（目录本身保留）
    private static void deleteDirContent(File dir) {
        // A null or plain-file argument is ignored, so a missing external directory is skipped
        // without error.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O error, and that case leaves the directory untouched.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // The subdirectory is emptied first, because File.delete removes only empty
                // directories.
                deleteDirContent(child);
            }
            // The result of delete is ignored, so entries that cannot be removed simply remain.
            child.delete();
        }
    }

    // 获取目录大小（字节）
    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return size;
        }
        // A null listing (not a directory, or unreadable) adds nothing to the total.
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return size;
        }
        for (File item : fileList) {
            if (item.isDirectory()) {
                size = size + getFolderSize(item);
            } else {
                size = size + item.length();
            }
        }
        return size;
    }

    // 格式化大小，不足1K时为 "0K"
    private static String getFormatSize(double size) {
        // Sizes step by 1024, e.g. 1536 bytes is 1.5 and formats as 1.50K, while 1023 bytes gives
        // 0K.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString gives BigDecimal the short decimal text, so 12.345
            // rounds half up to 12.35.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        // Anything of 1024M or more is shown in G, e.g. 1610612736 bytes gives 1.50G.
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
    }
}
