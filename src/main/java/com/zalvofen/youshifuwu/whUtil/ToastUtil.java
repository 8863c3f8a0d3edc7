/*
 * Shows one long toast at a time: each show call cancels the toast held in mToast before making a
 * new one, so rapid messages replace each other rather than queue. A null message becomes a
 * generic retry prompt, and any message containing "HTTP 429" is replaced by a slow-down prompt.
 * appShow posts to the main looper so it can be called from any thread, using the application
 * context from MainApplication.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zalvofen.youshifuwu.MainApplication;

public class ToastUtil {
    public static final String TAG2 = "ToastUtil - ";
    public static final String TAG = "byWh";
    /**
     * Holds the last toast made by either show overload, so the next call can cancel it.
     */
    static Toast mToast;

    /**
     * 显示长时Toast，先取消上一个
     *
     * @param context
     * @param message
     */
    public static void show(Context context, String message) {
        if (message == null) {
            message = "请稍后再试";
        } else {
            // HTTP 429 is the Too Many Requests status; the whole message is replaced, so the rest
            // of its text is not shown.
            if (message.contains("HTTP 429")) {
                message = "操作过快，请稍后再试";
            }
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        mToast.show();
    }

    public static void show(Context context, int gravity, String message) {
        if (message == null) {
            message = "请稍后再试";
        } else {
            if (message.contains("HTTP 429")) {
                message = "操作过快，请稍后再试";
            }
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        // Offsets are zero, so gravity alone places the toast.
        mToast.setGravity(gravity, 0, 0);
        mToast.show();
    }

    /**
     * Bound to the main looper when the class loads, so posted runnables run on the UI thread.
     */
    static Handler handlerToast = new Handler(Looper.getMainLooper());

    public static void appShow(final String error) {
        handlerToast.post(new Runnable() {
            @Override
            public void run() {
                // error is captured by the runnable; a null passes through to show and becomes the
                // default prompt.
                ToastUtil.show(MainApplication.getContext(), error);
            }
        });
    }

}
