/*
 * Writes each message to Logcat and, when storage permission is granted, appends it to a text file
 * per day under /sdcard/, named by the date as yyyy-MM-dd.txt. Every w/e/d/i/v overload passes its
 * message to log. log picks the Log call by level char, then calls writeLogToFile. Both switches
 * are constant true, so each message takes both paths. deleteFile removes just the file dated two
 * days back.
 */
package com.zalvofen.youshifuwu.sign.service.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.zalvofen.youshifuwu.MainApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class SignLog {

    private static final String TAG = "byWh";
    private static final String TAG2 = "SignLog - ";

    //Log工具类

    private static final Boolean MY_LOG_SWITCH = true; // 总开关
    private static final Boolean MY_LOG_WRITE_TO_FILE = MY_LOG_SWITCH; //默认与总开关保持一致
    private static final char MY_LOG_TYPE = 'v';
    private static final String MY_LOG_PATH_SDCARD_DIR = "/sdcard/";// 日志文件目录
    private static final String MY_LOG_FILE_NAME = ".txt";// myLog输出文件名后缀
    private static final int SDCARD_LOG_FILE_SAVE_DAYS = 2;//sd卡中日志文件的最多保存天数

    // Object类型消息
    public static void w(String tag, Object msg) {
        // The Object overloads call toString on msg, so a null msg throws NullPointerException
        // here.
        log(tag, msg.toString(), 'w');
    }

    public static void e(String tag, Object msg) {
        log(tag, msg.toString(), 'e');
    }

    public static void d(String tag, Object msg) {
        log(tag, msg.toString(), 'd');
    }

    public static void i(String tag, Object msg) {
        log(tag, msg.toString(), 'i');
    }

    public static void v(String tag, Object msg) {
        log(tag, msg.toString(), 'v');
    }

    // String类型消息
    public static void w(String tag, String msg) {
        log(tag, msg, 'w');
    }

    public static void e(String tag, String msg) {
        log(tag, msg, 'e');
    }

    public static void d(String tag, String msg) {
        log(tag, msg, 'd');
    }

    public static void i(String tag, String msg) {
        log(tag, msg, 'i');
    }

    public static void v(String tag, String msg) {
        log(tag, msg, 'v');
    }

    // 打印信息
    private static void log(String tag, String msg, char level) {
        if (MY_LOG_SWITCH) {
            if ('e' == level) {
                Log.e(tag, msg);
            } else if ('w' == level) {
                Log.w(tag, msg);
            } else if ('d' == level) {
                Log.d(tag, msg);
            } else if ('i' == level) {
                Log.i(tag, msg);
            } else {
                // Any other char, including 'v', goes to Log.v.
                Log.v(tag, msg);
            }
            if (MY_LOG_WRITE_TO_FILE) {
                // The level char is written as text, so a d call writes d in the file line.
                writeLogToFile(String.valueOf(level), tag, msg);// 写入日志文件
            }
        }
    }

    // 手机输出信息至SD卡
    private static void writeLogToFile(String mylogtype, String tag, String text) {// 新建或打开日志文件
        // Without write permission only the file step is skipped; the Logcat line above has
        // already been printed.
        if (ContextCompat.checkSelfPermission(MainApplication.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, TAG2 + "writeLogToFile" + "跳过，没有存储权限!!!");
            return;
        }
        Date nowDateDay = new Date();
        String needWriteFiel = new SimpleDateFormat("yyyy-MM-dd").format(nowDateDay);
        // Each line is the timestamp, the level, the tag and the text, separated by two spaces
        // each.
        String needWriteMessage = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(nowDateDay) + "  " + mylogtype + "  " + tag + "  " + text;
        // One file per calendar day, so all lines from the same day go to one file.
        File file = new File(MY_LOG_PATH_SDCARD_DIR, needWriteFiel + MY_LOG_FILE_NAME);
        try {
            // Opened in append mode on every call and closed after one line. On an IOException the
            // line is lost after the trace is printed.
            FileWriter filerWriter = new FileWriter(file, true);// 后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
            BufferedWriter bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(needWriteMessage);
            bufWriter.newLine();
            bufWriter.close();
            filerWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile() {
        //得到2天前的时间
        String dete = getDateBeforeX();

        // getDateBeforeX gives the date SDCARD_LOG_FILE_SAVE_DAYS, that is 2, days back, and only
        // that one day's file is looked for.
        File delFile = new File(MY_LOG_PATH_SDCARD_DIR, dete + MY_LOG_FILE_NAME);//获取指定文件名
        d(TAG, TAG2 + "deleteFile = " + dete + MY_LOG_FILE_NAME);
        // Older files are not looked for. They remain unless deleteFile ran on the matching day.
        if (delFile.exists()) {//判断想删除的文件是否存在
            // This line is logged before delete runs and does not reflect its return value. Like
            // every d call, it is also written to today's file.
            d(TAG, TAG2 + "deleteFile = " + "success");
            delFile.delete();//删除该文件
        } else {
            d(TAG, TAG2 + "deleteFile = " + "fail");
        }
    }

    private static String getDateBeforeX() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd"); // 设置日期格式
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date()); // 具体时间
        // Adding a negative day count rolls back across month and year ends. A day-of-month of 1
        // lands near the end of the previous month.
        calendar.add(calendar.DATE, -SDCARD_LOG_FILE_SAVE_DAYS); // 减几天
        String dateBefore = df.format(calendar.getTime());
        System.out.println(dateBefore);
        return dateBefore;
    }
}
