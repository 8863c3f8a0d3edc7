/*
 * Static helpers that convert between dp, sp and pixels and read the default display's size; they
 * keep no state.
 */
package com.wh.view.custom.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public class DensityUtils {
    /*  根据手机的分辨率dp 的单位 转成为 px(像素) */
    public static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 toward the value's sign so the truncating cast rounds half away from zero: at
        // density 2.75, 10dp gives 27.5 then 28, and -10dp gives -28.
        return (int) (dpValue * scale + ((dpValue >= 0) ? 0.5f : -0.5f));
    }

    /* 根据手机的分辨率从 px(像素) 的单位 转成为 dp */
    public static int pxToDip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // At density 2.75, 28px gives 10.18, plus 0.5 is 10.68, truncated to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /*
     获取屏幕宽度长度数组
     返回：长度为2的int数组（宽、高） */
    public static int[] getScreenSize(Context context) {
        int[] size = new int[2];
        int screenWidth = 0, screenHeight = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // API 13 and up fill a Point through getSize; older levels read the width and height
        // straight from the Display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
        } else {
            Display d = wm.getDefaultDisplay(); //为获取屏幕宽、高
            screenWidth = d.getWidth();
            screenHeight = d.getHeight();
        }
        size[0] = screenWidth;
        size[1] = screenHeight;
        return size;
    }

    /*
     px 转 sp
     参数：⭐px，scaledDensity */
    public static int pxToSp(Context context, float px, float scaledDensity) {
        return (int) (px / scaledDensity + 0.5f);
    }

    /*
     sp 转 px
     参数：⭐sp，scaledDensity */
    public static int spToPx(float sp, float scaledDensity) {
        // With scaledDensity 3, 14sp gives 42 plus 0.5, truncated to 42.
        return (int) (sp * scaledDensity + 0.5f);
    }
}
