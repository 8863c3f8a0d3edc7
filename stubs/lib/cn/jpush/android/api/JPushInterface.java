// Stand-in for JPush's JPushInterface (cn.jpush.android.api), which no registry serves: init, debug
// mode and the alias calls of modelJpush.JPushAliasUtil, kept in memory; nothing reaches a push
// server. getAlias(Context) lets tests see the bound alias (null when none).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "byWh";
    private static final String TAG2 = "JPushInterface - ";

    private static boolean sDebugMode;
    private static boolean sInit;
    private static String sAlias;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        sInit = true;
        Log.d(TAG, TAG2 + "init");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        Log.d(TAG, TAG2 + "setAlias: " + sequence + " " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
        Log.d(TAG, TAG2 + "deleteAlias: " + sequence);
    }

    public static String getAlias(Context context) {
        return sAlias;
    }
}
