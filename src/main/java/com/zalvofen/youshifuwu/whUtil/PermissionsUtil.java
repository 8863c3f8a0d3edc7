/*
 * Checks and requests Android runtime permissions for an Activity, either one at a time or as a
 * list. The check methods report everything as granted below Android M and otherwise stop at the
 * first missing permission. The request methods collect only the permissions not yet granted and
 * ask for them in one system request with request code 1. The Activity receives the results and
 * can pass them to allGranted.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtil {

    public static boolean checkPermission(String permission, Activity mActivity) {
        // 检查单个权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Calls the Activity's own checkSelfPermission, which exists only from M on, hence the
            // version guard.
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermissions(List<String> permissions, Activity mActivity) {
        // 检查权限集合
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An empty list skips the loop and returns true.
            for (String permission : permissions) {
                if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 申请结果是否全部通过: an empty result (an interrupted request) is not.
     */
    public static boolean allGranted(int[] grantResults) {
        // Starting from length > 0 makes an empty array false; each entry can only clear the flag,
        // so {GRANTED, DENIED} gives false.
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) granted &= grantResult == PackageManager.PERMISSION_GRANTED;
        return granted;
    }

    public static void requestPermissions(String permission, Activity mActivity) {
        // 申请单个权限
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, TAG2 + "没有" + permission + "权限");
            permissionList.add(permission);
        } else {
            Log.d(TAG, TAG2 + "有" + permission + "权限");
        }

        if (!permissionList.isEmpty()) {  // 申请权限  
            // Request code 1 is shared by both request methods, so the result callback cannot tell
            // them apart by code.
            ActivityCompat.requestPermissions(mActivity, permissionList.toArray(new String[permissionList.size()]), 1);
        }
    }

    public static void requestPermissions(List<String> permissions, Activity mActivity) {
        // 申请权限集合
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, TAG2 + "没有" + permission + "权限");
                permissionList.add(permission);
            } else {
                Log.d(TAG, TAG2 + "有" + permission + "权限");
            }
        }

        // Nothing is requested when every permission is already held, so no result callback
        // arrives in that case.
        if (!permissionList.isEmpty()) {  // 申请权限  
            ActivityCompat.requestPermissions(mActivity, permissionList.toArray(new String[permissionList.size()]), 1);
        }
    }

    public static final String TAG = "byWh", TAG2 = "PermissionsUtil - ";

}
