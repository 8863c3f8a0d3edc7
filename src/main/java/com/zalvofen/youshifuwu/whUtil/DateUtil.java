/*
 * Static helpers that turn the device clock and date strings into formatted text, Calendar-derived
 * dates and time differences. Each method builds its own SimpleDateFormat or Calendar, so no
 * formatter state is shared between calls, and the class holds only constants. String inputs are
 * parsed with one pattern and written out with another. Caught ParseExceptions are printed and
 * leave the result as an empty string or null instead of being rethrown. Formatting follows the
 * default time zone, and the default locale except in the week-day methods, which pin
 * Locale.CHINA. Some helpers are built from others: the today/tomorrow checks compare the output
 * of getYearMonthDayNormal with that of getAfterDayNormal.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Tag passed to every Log.d call in this class except the diffTwoDate family, which logs under
     * its own tag.
     */
    public static final String TAG = "byWh";
    /**
     * Prefix put before the method name in log messages so lines from this class can be told apart
     * under the shared tag.
     */
    public static final String TAG2 = "DateUtil - ";
    /**
     * Millisecond units: SECOND is 1,000, MINUTE 60,000, HOUR 3,600,000 and DAY 86,400,000.
     */
    private static final long SECOND = 1000;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long WEEK = 7 * HOUR;
    private static final long MONTH = 30 * DAY;
    /**
     * Divisor in diffTwoDateWeek: 9 * HOUR = 32,400,000 ms.
     */
    private static final long OTHER1 = 9 * HOUR;
    /**
     * Millisecond divisor used by diffTwoDateMonth, given as a literal rather than built from the
     * units above.
     */
    private static final long OTHER2 = 130980000L;
    private static final long YEAR = 365 * DAY;

    /**
     * 计算一个日期离现在过了多少秒数
     *
     * @param date
     * @return
     */
    public static int calLastedTime(Date date) {
        // Subtracts the given instant from the current clock in milliseconds and integer-divides
        // by 1000, so a partial second is dropped: 2,500 ms ago gives 2. A date in the future
        // gives a negative count.
        return (int) ((new Date().getTime() - date.getTime()) / 1000);
    }

    /**
     * 计算一个日期离现在过了多少毫秒数
     *
     * @param date
     * @return
     */
    public static int calLastedTime2(Date date) {
        // Returns the raw millisecond gap cast to int, so the value stays exact only while the gap
        // fits in int range, about 24.8 days either way.
        return (int) (new Date().getTime() - date.getTime());
    }


    /**
     * 获得一个标准的当前插入数据库的时间格式
     */
    public static String getNowTimeStandard() {
        // Zero-padded 24-hour text in the default time zone, the same pattern that stringToData,
        // diffTwoDate and getAfterHour parse back.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间

        return formatter.format(curDate);
    }

    // ---------------------------------------------日历控件LOG_TAG--START-----------------------------------

    // 返回某周的星期一日期 getZhou1
    public static String getZhou1() {
        // The trailing day name (E) is added only to be cut off again by myDateFormat2, which
        // keeps just the text before the first space.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("y年M月d日 E", Locale.CHINA);
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTimeInMillis(System.currentTimeMillis());

        System.out.println("getZhou1 当前时间:" + sDateFormat.format(c.getTime()));

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        int temp = c.get(Calendar.DAY_OF_WEEK);

        // A Sunday is stepped back to Saturday. Without this, Sunday (1) would give an offset of 2
        // - 1 = +1 and land on the following Monday. From Saturday (7) the offset is 2 - 7 = -5,
        // which reaches the Monday that opened the week.
        if (1 == temp) {
            c.add(Calendar.DATE, -1);
        }

        System.out.println("要计算日期为:" + sDateFormat.format(c.getTime()));
        // 以周一为一周的第一天
        c.setFirstDayOfWeek(Calendar.MONDAY);

        int day = c.get(Calendar.DAY_OF_WEEK);// 获得当天是一周中的第几天
        // Offset is 2 minus DAY_OF_WEEK. A Wednesday (4) gives -2 and lands on Monday; a Saturday
        // (7) gives -5.
        c.add(Calendar.DATE, c.getFirstDayOfWeek() - day);// 获得本周的第一天的日期
        String d = sDateFormat.format(c.getTime());
        // Single M and d in the pattern mean the dashed result is not zero-padded: month 8, day 1
        // ends as "-8-1".
        return myDateFormat2(d);
    }

    // 返回某周的星期二日期
    public static String getZhou2() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("y年M月d日 E", Locale.CHINA);
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTimeInMillis(System.currentTimeMillis());

        // Debug output to standard out, repeated in each getZhou method; it does not affect the
        // result.
        System.out.println("getZhou1 当前时间:" + sDateFormat.format(c.getTime()));

        int temp = c.get(Calendar.DAY_OF_WEEK);

        // Same Sunday-to-Saturday step as getZhou1, so every getZhou method stays inside one
        // Monday-to-Sunday week.
        if (1 == temp) {
            c.add(Calendar.DATE, -1);
        }

        System.out.println("要计算日期为:" + sDateFormat.format(c.getTime()));
        // 以周一为一周的第一天
        c.setFirstDayOfWeek(Calendar.MONDAY);

        int day = c.get(Calendar.DAY_OF_WEEK);// 获得当天是一周中的第几天
        // The getZhou1 offset plus one day. A Wednesday (4) gives 2 - 4 + 1 = -1, the Tuesday.
        c.add(Calendar.DATE, c.getFirstDayOfWeek() - day + 1);// 获得本周的第二天的日期
        String d = sDateFormat.format(c.getTime());
        return myDateFormat2(d);
    }

    // 返回某周的星期三日期
    public static String getZhou3() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("y年M月d日 E", Locale.CHINA);
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTimeInMillis(System.currentTimeMillis());

        System.out.println("getZhou1 当前时间:" + sDateFormat.format(c.getTime()));

        int temp = c.get(Calendar.DAY_OF_WEEK);

        if (1 == temp) {
            c.add(Calendar.DATE, -1);
        }

        System.out.println("要计算日期为:" + sDateFormat.format(c.getTime()));
        // 以周一为一周的第一天
        c.setFirstDayOfWeek(Calendar.MONDAY);

        int day = c.get(Calendar.DAY_OF_WEEK);// 获得当天是一周中的第几天
        // Plus two days: on a Wednesday, 2 - 4 + 2 = 0 returns that same day.
        c.add(Calendar.DATE, c.getFirstDayOfWeek() - day + 2);// 获得本周的第三天的日期
        String d = sDateFormat.format(c.getTime());
        return myDateFormat2(d);
    }

    // 返回某周的星期四日期
    public static String getZhou4() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("y年M月d日 E", Locale.CHINA);
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTimeInMillis(System.currentTimeMillis());

        System.out.println("getZhou1 当前时间:" + sDateFormat.format(c.getTime()));

        int temp = c.get(Calendar.DAY_OF_WEEK);

        if (1 == temp) {
            c.add(Calendar.DATE, -1);
        }

        System.out.println("要计算日期为:" + sDateFormat.format(c.getTime()));
        // 以周一为一周的第一天
        c.setFirstDayOfWeek(Calendar.MONDAY);

        int day = c.get(Calendar.DAY_OF_WEEK);// 获得当天是一周中的第几天
        // Plus three days: on a Wednesday, 2 - 4 + 3 = +1 gives the Thursday.
        c.add(Calendar.DATE, c.getFirstDayOfWeek() - day + 3);// 获得本周的第四天的日期
        String d = sDateFormat.format(c.getTime());
        return myDateFormat2(d);
    }

    // 返回某周的星期五日期
    public static String getZhou5() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("y年M月d日 E", Locale.CHINA);
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTimeInMillis(System.currentTimeMillis());

        System.out.println("getZhou1 当前时间:" + sDateFormat.format(c.getTime()));

        int temp = c.get(Calendar.DAY_OF_WEEK);

        if (1 == temp) {
            c.add(Calendar.DATE, -1);
        }

        System.out.println("要计算日期为:" + sDateFormat.format(c.getTime()));
        // 以周一为一周的第一天
        c.setFirstDayOfWeek(Calendar.MONDAY);

        int day = c.get(Calendar.DAY_OF_WEEK);// 获得当天是一周中的第几天
        // Plus four days: on a Monday (2), 2 - 2 + 4 = +4 gives the Friday.
        c.add(Calendar.DATE, c.getFirstDayOfWeek() - day + 4);// 获得本周的第五天的日期
        String d = sDateFormat.format(c.getTime());
        return myDateFormat2(d);
    }

    // 返回某周的星期六日期
    public static String getZhou6() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("y年M月d日 E", Locale.CHINA);
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTimeInMillis(System.currentTimeMillis());

        System.out.println("getZhou1 当前时间:" + sDateFormat.format(c.getTime()));

        int temp = c.get(Calendar.DAY_OF_WEEK);

        if (1 == temp) {
            c.add(Calendar.DATE, -1);
        }

        System.out.println("要计算日期为:" + sDateFormat.format(c.getTime()));
        // 以周一为一周的第一天
        c.setFirstDayOfWeek(Calendar.MONDAY);

        int day = c.get(Calendar.DAY_OF_WEEK);// 获得当天是一周中的第几天
        // Plus five days: on a Monday, 2 - 2 + 5 = +5 gives the Saturday.
        c.add(Calendar.DATE, c.getFirstDayOfWeek() - day + 5);// 获得本周的第六天的日期
        String d = sDateFormat.format(c.getTime());
        return myDateFormat2(d);
    }

    // 返回某周的星期日日期
    public static String getZhou7() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("y年M月d日 E", Locale.CHINA);
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTimeInMillis(System.currentTimeMillis());

        System.out.println("getZhou1 当前时间:" + sDateFormat.format(c.getTime()));

        int temp = c.get(Calendar.DAY_OF_WEEK);

        if (1 == temp) {
            c.add(Calendar.DATE, -1);
        }

        System.out.println("要计算日期为:" + sDateFormat.format(c.getTime()));
        // 以周一为一周的第一天
        c.setFirstDayOfWeek(Calendar.MONDAY);

        int day = c.get(Calendar.DAY_OF_WEEK);// 获得当天是一周中的第几天
        // Plus six days: on a Wednesday, 2 - 4 + 6 = +4 gives the Sunday. On a Sunday, the earlier
        // step to Saturday gives 2 - 7 + 6 = +1, which returns to that same Sunday.
        c.add(Calendar.DATE, c.getFirstDayOfWeek() - day + 6);// 获得本周的第七天的日期
        String d = sDateFormat.format(c.getTime());
        return myDateFormat2(d);
    }

    // 日期格式化为 如2016-08-01
    private static String myDateFormat2(String sd) {

        // Expects the "y年M月d日 E" text made by the getZhou methods. Splitting on the space leaves
        // the date in element 0; there 年 and 月 become dashes and 日 is removed.
        String[] myDate = sd.split(" ");
        myDate[0] = myDate[0].replace("年", "-");
        myDate[0] = myDate[0].replace("月", "-");
        myDate[0] = myDate[0].replace("日", "");

        return myDate[0];
    }

    // ---------------------------------------------日历控件LOG_TAG--END-------------------------------------

    @SuppressLint("SimpleDateFormat")
    public static String getNowDayd() {
        // Day of month without padding, "1" to "31"; calendarGetNowOnlyDay returns the same value.
        SimpleDateFormat sdf = new SimpleDateFormat("d");
        Date date = new Date();

        return sdf.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getNowYearMonth() {
        // Year, then unpadded month, with 年 and 月 as literal characters.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月");
        Date date = new Date();

        return sdf.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getMonthDayFormat01() {
        // Zero-padded month, unlike calendarGetNowYearMonth below, which leaves the month
        // unpadded.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date date = new Date();

        return sdf.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String calendarGetNowYearMonth() {
        // Unpadded month, in the same style as calendarGetNowDay.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M");
        Date date = new Date();

        return sdf.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String calendarGetNowYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date();

        return sdf.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String calendarGetNowOnlyMonth() {
        // Month number without padding, "1" to "12".
        SimpleDateFormat sdf = new SimpleDateFormat("M");
        Date date = new Date();

        return sdf.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String calendarGetNowOnlyDay() {
        // Same output as getNowDayd.
        SimpleDateFormat sdf = new SimpleDateFormat("d");
        Date date = new Date();

        return sdf.format(date);
    }

    /**
     * 用于日历的判定当前时间, yyyy-M-d
     */
    @SuppressLint("SimpleDateFormat")
    public static String calendarGetNowDay() {
        // Month and day are unpadded, so this text matches padded yyyy-MM-dd values from other
        // helpers only when both month and day are two digits long.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        Date date = new Date();

        return sdf.format(date);
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    @SuppressLint("SimpleDateFormat")
    public static String getNowYearMonthDayNormal() {
        // Zero-padded date, the same form as getAfterDayNormal(0).
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();

        return sdf.format(date);
    }


    @SuppressLint("SimpleDateFormat")
    public static String getNowAlarmStatisticsDateSelectDay() {
        // Unpadded month and day with 月 and 日 literals.
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日");
        Date date = new Date();

        return sdf.format(date);
    }

    // 输入格式为2015-02-25 08:55:29,调用后，返回值为2015-02-25
    public static String getYearMonthDayNormal(String dateString) {
        // Stays empty if parsing fails; checkDayIsToday and checkDayIsTomorrow count on that empty
        // string to mean no match.
        String result = "";
        String pattern1 = "yyyy-MM-dd HH:mm:ss";
        String pattern2 = "yyyy-MM-dd";
        SimpleDateFormat sdf1 = new SimpleDateFormat(pattern1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern2);

        try {
            // The input must contain the time part too; a bare date does not match pattern1 and
            // leaves the result empty.
            result = sdf2.format(sdf1.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    // 输入格式为2015-02-25 08:55:29,调用后，返回值为2015年2月25日
    public static String getYearMonthDayStyle01(String dateString) {
        // Same parse as getYearMonthDayNormal, but written with unpadded month and day and Chinese
        // literals.
        String result = "";
        String pattern1 = "yyyy-MM-dd HH:mm:ss";
        String pattern2 = "yyyy年M月d日";
        SimpleDateFormat sdf1 = new SimpleDateFormat(pattern1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern2);

        try {
            result = sdf2.format(sdf1.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getYear(String dateString) {
        // SimpleDateFormat.parse(String) needs only a leading match, so an input with a trailing
        // time also works and the time is ignored.
        String result = "";
        String pattern1 = "yyyy-MM-dd";
        String pattern2 = "yyyy年";
        SimpleDateFormat sdf1 = new SimpleDateFormat(pattern1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern2);

        try {
            result = sdf2.format(sdf1.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getMonth(String dateString) {
        // Same leading-match parse as getYear; only the unpadded month with 月 is written out.
        String result = "";
        String pattern1 = "yyyy-MM-dd";
        String pattern2 = "M月";
        SimpleDateFormat sdf1 = new SimpleDateFormat(pattern1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern2);

        try {
            result = sdf2.format(sdf1.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    // yyyy-MM-dd HH:mm:ss 转 Date
    public static Date stringToData(String strTime) {
        // Stays null if parsing fails. getBeforeDayNormal(String, int), getMonthStartDay and
        // getMonthEndDay pass the result straight to Calendar.setTime, so their input must parse.
        Date date = null;
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sf = new SimpleDateFormat(format);

        try {
            date = sf.parse(strTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    // 消息列表的日期格式化
    public static String getMessageFormat(String data) {
        // Two-digit year with zero-padded month and day, separated by slashes.
        String result = "";
        String pattern1 = "yyyy-MM-dd HH:mm:ss";
        String pattern2 = "yy/MM/dd";
        SimpleDateFormat sdf1 = new SimpleDateFormat(pattern1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern2);

        try {
            result = sdf2.format(sdf1.parse(data));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    // 实测列表的日期格式化
    public static String getMeasureListDataFormat(String date) {
        // Drops the year and seconds and keeps zero-padded month, day, hour and minute.
        String result = "";
        String pattern1 = "yyyy-MM-dd HH:mm:ss";
        String pattern2 = "MM/dd HH:mm";
        SimpleDateFormat sdf1 = new SimpleDateFormat(pattern1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern2);

        try {
            result = sdf2.format(sdf1.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * yyyyMMddHHmmss, 如20150331211531
     */
    @SuppressLint("SimpleDateFormat")
    public static String getNowYearMonthDayNormal2() {
        // Fourteen digits in fixed order, so text comparison of two values follows time order.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();

        return sdf.format(date);
    }

    // 2015-02-25 08:55:29,返回值为25
    public static String getDay(String dateString) {
        // The parse pattern ends at the date, so the date-time input in the comment above still
        // parses; the trailing time is ignored.
        String result = "";
        String pattern1 = "yyyy-MM-dd";
        String pattern2 = "d";
        SimpleDateFormat sdf1 = new SimpleDateFormat(pattern1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern2);

        try {
            result = sdf2.format(sdf1.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same steps as dateStringFormat. The caller supplies both patterns, and an empty string is
     * returned when the input does not match the first one.
     */
    public static String formatDay(String dateString, String date1Str, String date2Str) {
        String result = "";
        String pattern1 = date1Str;
        String pattern2 = date2Str;
        SimpleDateFormat sdf1 = new SimpleDateFormat(pattern1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern2);

        try {
            result = sdf2.format(sdf1.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    // 输入格式为2015-02-25 08:55:29
    public static String getHourMinute(String dateString) {
        // Needs the full date-time input; only the zero-padded hour and minute are written.
        String result = "";
        String pattern1 = "yyyy-MM-dd HH:mm:ss";
        String pattern2 = "HH:mm";
        SimpleDateFormat sdf1 = new SimpleDateFormat(pattern1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern2);

        try {
            result = sdf2.format(sdf1.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getHourMinute2(String dateString) {
        String result = "";
        // Takes a time-only input and drops the seconds. The parsed date part is never output.
        String pattern1 = "HH:mm:ss";
        String pattern2 = "HH:mm";
        SimpleDateFormat sdf1 = new SimpleDateFormat(pattern1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern2);

        try {
            result = sdf2.format(sdf1.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取当前时间HHmmss
     */
    @SuppressLint("SimpleDateFormat")
    public static String getNowTime() {
        // Six zero-padded digits for hour, minute and second, with no separators.
        SimpleDateFormat sdf3 = new SimpleDateFormat("HHmmss");
        Date date = new Date();

        return sdf3.format(date);
    }

    /**
     * 获得指定月的天数, 输入如2017-04
     */
    public static int getDaysOfMonth(String dateString) {
        // Parsing "yyyy-MM" yields the first day of that month. The input must parse, or a null
        // date reaches setTime below.
        String pattern = "yyyy-MM";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar a = Calendar.getInstance();
        a.setTime(date);
        // The real length of that month, 28 to 31; February of a leap year gives 29.
        return a.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 根据日期判断周几
     */
    public static int getDayOfWeek(String dateString) {
        Calendar cal = Calendar.getInstance();

        // An empty string means today. The input must not be null, because equals is called on it.
        if (dateString.equals("")) {
            cal.setTime(new Date(System.currentTimeMillis()));
        } else {
            // getDateByString returns null for text that does not parse, so the input must begin
            // with a yyyy-MM-dd date.
            cal.setTime(new Date(getDateByString(dateString).getTime()));
        }

        // 1 is Sunday through 7 for Saturday, the Calendar numbering, not a Monday-first index.
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 将字符串转为时间（日期）
     */
    public static Date getDateByString(String dateString) {
        String pattern = "yyyy-MM-dd";
        // Reads only the leading date, so a trailing time in the input is ignored. Text that does
        // not parse returns null.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获得当前年
     */
    public static String getNowYear() {
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy");
        Date date = new Date();

        return sdf3.format(date);
    }

    /**
     * 获得当前月
     */
    public static String getNowMonth() {
        // Zero-padded month, "01" to "12".
        SimpleDateFormat sdf3 = new SimpleDateFormat("MM");
        Date date = new Date();

        return sdf3.format(date);
    }

    /**
     * 获得当前日
     */
    public static String getNowDay() {
        // Zero-padded day, "01" to "31".
        SimpleDateFormat sdf3 = new SimpleDateFormat("dd");
        Date date = new Date();

        return sdf3.format(date);
    }

    /**
     * 获得当前小时
     */
    public static String getNowHour() {
        // Zero-padded 24-hour value, "00" to "23"; getNowHourString returns the same.
        SimpleDateFormat sdf3 = new SimpleDateFormat("HH");
        Date date = new Date();

        return sdf3.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getNowHourString() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        Date date = new Date();
        return sdf.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static int getNowHourInt() {
        // The padded text is parsed back to a number: "08" becomes 8.
        return Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
    }

    @SuppressLint("SimpleDateFormat")
    public static String getNowMinuteString() {
        SimpleDateFormat sdf = new SimpleDateFormat("mm");
        Date date = new Date();
        return sdf.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static int getNowMinuteInt() {
        // Zero-padded minute parsed to an int, 0 to 59.
        return Integer.parseInt(new SimpleDateFormat("mm").format(new Date()));
    }

    /**
     * 格式化11.16
     * 传入0获取当天, 传入负数获取之后的日期
     */
    public static String getBeforeDay(int i) {
        Calendar ca = Calendar.getInstance();//得到当前日期
        // Negating i means a positive count goes back and a negative one goes forward.
        // Calendar.add carries across months: i = 3 on the 2nd of a month gives the second-to-last
        // day of the previous month.
        ca.add(Calendar.DATE, -i);//i天前
        Date date = ca.getTime();
        // Unpadded month and day joined by a dot.
        SimpleDateFormat format = new SimpleDateFormat("M.d");
        String beforeDay = format.format(date);

        Log.d(TAG, TAG2 + "getBeforeDay" +
                "\ni = " + i +
                "\nbeforeDay = " + beforeDay);
        return beforeDay;
    }


    /**
     * 格式化2014-03-11
     * 传入0获取当天, 传入负数获取之后的日期
     */
    public static String getBeforeDayNormal(int i) {
        Calendar ca = Calendar.getInstance();//得到当前日期
        // Same day arithmetic as getBeforeDay; only the output pattern is padded yyyy-MM-dd.
        ca.add(Calendar.DATE, -i);//i天前
        Date date = ca.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String beforeDay = format.format(date);

        Log.d(TAG, TAG2 + "getBeforeDayNormal" +
                "\ni = " + i +
                "\nbeforeDay = " + beforeDay);
        return beforeDay;
    }

    /**
     * 格式化2014-03-11
     * 根据输入的x_day(yyyy-MM-dd HH:mm:ss)获取N天以前的day
     */
    public static String getBeforeDayNormal(String x_day, int n) {
        Log.d(TAG, TAG2 + "getBeforeDayNormal" +
                "\nx_day = " + x_day +
                "\nn = " + n);
        String y_day = "";
        Calendar ca = Calendar.getInstance();
        // x_day must carry a time part, since stringToData uses the full date-time pattern.
        ca.setTime(stringToData(x_day)); //输入的x天
        // Counts back from the given day rather than from today; a negative n moves forward.
        ca.add(Calendar.DATE, -n);//n天前
        Date date = ca.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        y_day = format.format(date);

        Log.d(TAG, TAG2 + "getBeforeDayNormal" +
                "\nx_day = " + x_day +
                "\nn = " + n +
                "\ny_day = " + y_day);

        return y_day;
    }

    /**
     * 格式化2014-03-11
     * 根据输入的x_day获取当天的月的第一天
     */
    public static String getMonthStartDay(String x_day) {
        Log.d(TAG, TAG2 + "getMonthStartDay" +
                "\nx_day = " + x_day);
        String y_day = "";
        Calendar ca = Calendar.getInstance();
        ca.setTime(stringToData(x_day)); //输入的x天
        // Only the day field is reset to 1; the time of day stays but is not output.
        ca.set(Calendar.DATE, 1);//设置为当前月第一天 1
        Date date = ca.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        y_day = format.format(date);

        Log.d(TAG, TAG2 + "getMonthStartDay" +
                "\nx_day = " + x_day +
                "\ny_day = " + y_day);

        return y_day;
    }

    /**
     * 格式化2014-03-11 -> 2014-03-31
     * 根据输入的x_day获取当天的月的最后一天
     */
    public static String getMonthEndDay(String x_day) {
        Log.d(TAG, TAG2 + "getMonthEndDay" +
                "\nx_day = " + x_day);
        String y_day = "";
        Calendar ca = Calendar.getInstance();//得到日期
        ca.setTime(stringToData(x_day)); //输入的x天

        // The actual last day of the parsed month: a date in April gives 30, and one in February
        // gives 28 or 29.
        int max_day = ca.getActualMaximum(Calendar.DAY_OF_MONTH); //当月最后一天
        ca.set(Calendar.DATE, max_day);//设置为当前月最后一天

        Date date = ca.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        y_day = format.format(date);

        Log.d(TAG, TAG2 + "getMonthEndDay" +
                "\nx_day = " + x_day +
                "\ny_day = " + y_day);

        return y_day;
    }

    /**
     * 格式化为08-20, 与 getAfterDayNormal功能一样, 只是少了年
     *
     * @param i
     * @return
     */
    public static String getAfterDayOnlyMonthDay(int i) {
        Calendar ca = Calendar.getInstance();//得到当前日期
        // Opposite sign from getBeforeDay: a positive i moves forward.
        ca.add(Calendar.DATE, i);//i天后
        Date date = ca.getTime();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        String afterDay = format.format(date);
        Log.d(TAG, "DateUtil - getBeforeDay|" + i + "|" + afterDay);
        return afterDay;
    }

    /**
     * 格式化为2014-08-15
     * 传入0获取当天, 传入负数获取之前的日期
     *
     * @return
     */
    public static String getAfterDayNormal(int i) {
        Calendar ca = Calendar.getInstance();//得到当前日期
        // Called with 0 by checkDayIsToday and with 1 by checkDayIsTomorrow; the padded form
        // matches getYearMonthDayNormal output.
        ca.add(Calendar.DATE, i);//i天后
        Date date = ca.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String afterDay = format.format(date);
        Log.d(TAG, TAG2 + "getAfterDayNormal" +
                "\ni = " + i +
                "\nafterDay = " + afterDay);
        return afterDay;
    }

    /**
     * 根据日期计算星期几
     */
    public static String getWeekFormDayFormat01(String date) {
        Calendar cal = Calendar.getInstance();

        // Same empty-means-today rule and parse precondition as getDayOfWeek.
        if (date.equals("")) {
            cal.setTime(new Date(System.currentTimeMillis()));
        } else {
            cal.setTime(new Date(getDateByString(date).getTime()));
        }

        String weekDay;

        // Maps Calendar's 1 (Sunday) to 7 (Saturday) to the labels; the default covers values
        // outside that range.
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case 1: {
                weekDay = "周日";
            }
            break;
            case 2: {
                weekDay = "周一";
            }
            break;
            case 3: {
                weekDay = "周二";
            }
            break;
            case 4: {
                weekDay = "周三";
            }
            break;
            case 5: {
                weekDay = "周四";
            }
            break;
            case 6: {
                weekDay = "周五";
            }
            break;
            case 7: {
                weekDay = "周六";
            }
            break;
            default:
                weekDay = "未知";
                break;

        }

        return weekDay;
    }

    /**
     * 格式yyyy-MM-dd HH:mm:ss, 计算2个日期之间的时长, 小时
     * -----------------------注意time1 time2 格式------------------------------
     */
    public static double diffTwoDate(String time1, String time2) {
        double diff_hour;

        // Both inputs must parse; if either fails, a null Date is dereferenced when the difference
        // is taken.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date1 = null;
        Date date2 = null;

        try {
            date1 = formatter.parse(time1);
            date2 = formatter.parse(time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //res默认是毫秒为单位，转为小时为单位要除以1000 * 3600
        double res = date2.getTime() - date1.getTime();

        // The result is positive when time2 is later than time1 and negative when it is earlier.
        Log.d("diffTwoDate", "between =" + " " + res + "\ntime1 = " + time1 + "\n" + "time2 = " + time2);

        // Milliseconds to hours: a gap of 5,400,000 ms gives 1.5.
        diff_hour = res / (1000 * 3600);
        return diff_hour;
    }


    /**
     * 格式yyyy-MM-dd HH:mm:ss, 计算2个日期之间的时长
     * -----------------------注意time1 time2 格式------------------------------
     */
    public static double diffTwoDateWeek(String time1, String time2) {
        double diff_week;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date1 = null;
        Date date2 = null;

        try {
            date1 = formatter.parse(time1);
            date2 = formatter.parse(time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //res默认是毫秒为单位，除以OTHER1(9小时)
        double res = date2.getTime() - date1.getTime();

        // Same parsing precondition as diffTwoDate: both inputs must match the full date-time
        // pattern.
        Log.d("diffTwoDate", "between =" + " " + res + "\ntime1 = " + time1 + "\n" + "time2 = " + time2);

        // Divides by OTHER1 (32,400,000 ms), so an 18-hour gap of 64,800,000 ms gives 2.0.
        diff_week = res / OTHER1;

        return diff_week;
    }


    /**
     * 格式yyyy-MM-dd HH:mm:ss, 计算2个日期之间的时长
     * -----------------------注意time1 time2 格式------------------------------
     */
    public static double diffTwoDateMonth(String time1, String time2) {
        double diff_month;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date1 = null;
        Date date2 = null;

        try {
            date1 = formatter.parse(time1);
            date2 = formatter.parse(time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //res默认是毫秒为单位，除以OTHER2
        double res = date2.getTime() - date1.getTime();

        Log.d("diffTwoDate", "between =" + " " + res + "\ntime1 = " + time1 + "\n" + "time2 = " + time2);

        // Divides by OTHER2 (130,980,000 ms), so a gap of 261,960,000 ms gives 2.0.
        diff_month = res / OTHER2;

        return diff_month;
    }


    /**
     * 按照传值格式, 判定输入的天 与当日比较
     *
     * @param x_day yyyy-MM-dd HH:mm:ss 格式
     * @return
     */
    public static boolean checkDayIsToday(String x_day) {
        // Compares padded yyyy-MM-dd strings. Unparseable input yields an empty string, which
        // never equals today's date.
        if (getYearMonthDayNormal(x_day).equals(getAfterDayNormal(0))) {
            return true;
        }

        return false;
    }


    /**
     * 按照传值格式, 判定输入的日期 是明天时返回true
     *
     * @param x_day yyyy-MM-dd HH:mm:ss 格式
     * @return
     */
    public static boolean checkDayIsTomorrow(String x_day) {
        // Same comparison against today plus one day, which getAfterDayNormal rolls over month and
        // year ends.
        if (getYearMonthDayNormal(x_day).equals(getAfterDayNormal(1))) {
            return true;
        }

        return false;
    }


    /**
     * 按照输入的日期与小时数, 获取离该日期向后x小时的日期
     *
     * @param inputTime
     * @param x_hour
     * @return
     */
    public static String getAfterHour(String inputTime, int x_hour) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        Date first = null;

        try {
            // The input must parse, or a null Date reaches Calendar.setTime.
            first = formatter.parse(inputTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.setTime(first);
        // Adding to HOUR_OF_DAY carries into the date: 23:00 plus 2 gives 01:00 on the next day,
        // and a negative x_hour goes back.
        calendar.add(Calendar.HOUR_OF_DAY, x_hour);
        Date date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String afterDay = format.format(date);

        Log.d(TAG, "DateUtil - getAfterHour" + "|向后" + x_hour + "小时|" + afterDay);
        return afterDay;
    }

    public static String GetYearMonthDayByTimeStamp(long drawTimeStamp) {
        Log.d(TAG, TAG2 + "GetYearMonthDayByTimeStamp" +
                "|timeStamp = " + drawTimeStamp);
        // The parameter is read as seconds and scaled to milliseconds: 1,000 becomes 1,000,000.
        drawTimeStamp = drawTimeStamp * 1000;
        Log.d(TAG, TAG2 + "GetYearMonthDayByTimeStamp" +
                "|timeStampL = " + drawTimeStamp);

        // Only the date in the default time zone is kept; the time of day is dropped.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(drawTimeStamp);

        return formatter.format(date);
    }

    /**
     * 日期格式转换
     *
     * @param date       日期
     * @param date1Str   日期格式
     * @param date2Style 返回的日期格式
     * @return 转换之后的日期
     */
    public static String dateStringFormat(String date, String date1Str, String date2Style) {
        String result = "";
        String pattern1 = date1Str;
        String pattern2 = date2Style;
        SimpleDateFormat sdf1 = new SimpleDateFormat(pattern1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern2);

        try {
            // Empty string on a parse failure. With the default lenient parsing, out-of-range
            // fields roll over instead of failing.
            result = sdf2.format(sdf1.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * yyyy-MM-dd HH:mm:ss 格式时间 转 M月d日
     */
    public static String getMonthDayFormat01(String data) {
        // Full date-time input, output as unpadded month and day with Chinese literals.
        return DateUtil.dateStringFormat(data, "yyyy-MM-dd HH:mm:ss", "M月d日");
    }

    /**
     * yyyy-MM-dd 格式时间 转 MM-dd
     */
    public static String getMonthDayFormat02(String data) {
        // Takes a date-only input and returns padded month and day.
        return DateUtil.dateStringFormat(data, "yyyy-MM-dd", "MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm:ss 格式时间 转 M.d
     */
    public static String getMonthDayFormat03(String data) {
        // Output matches getBeforeDay's "M.d" form.
        return DateUtil.dateStringFormat(data, "yyyy-MM-dd HH:mm:ss", "M.d");
    }

    /**
     * yyyy-MM-dd HH:mm:ss 格式时间 转 HH:mm
     */
    public static String getMinuteSecondFormat01(String data) {
        // Returns hour and minute, the same output as getHourMinuteFormat01.
        return DateUtil.dateStringFormat(data, "yyyy-MM-dd HH:mm:ss", "HH:mm");
    }

    /**
     * yyyy-MM-dd HH:mm:ss 格式时间 转 yyyy-MM-dd
     */
    public static String getYearMonthDayFormat01(String data) {
        // Same result as getYearMonthDayNormal, routed through dateStringFormat.
        return DateUtil.dateStringFormat(data, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm:ss 格式时间 转 yyyy.MM.dd
     */
    public static String getYearMonthDayFormat02(String data) {
        // Zero-padded date with dots.
        return DateUtil.dateStringFormat(data, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
    }

    /**
     * yyyy-MM-dd HH:mm:ss 格式时间 转 yyyy年
     */
    public static String getYearFormat01(String data) {
        // Year with a 年 suffix, from a full date-time input.
        return DateUtil.dateStringFormat(data, "yyyy-MM-dd HH:mm:ss", "yyyy年");
    }

    /**
     * yyyy-MM-dd HH:mm:ss 格式时间 转 M月
     */
    public static String getMonthFormat01(String data) {
        // Unpadded month with a 月 suffix.
        return DateUtil.dateStringFormat(data, "yyyy-MM-dd HH:mm:ss", "M月");
    }

    /**
     * yyyy-MM-dd HH:mm:ss 格式时间 转 HH:mm
     */
    public static String getHourMinuteFormat01(String data) {
        // Same patterns as getMinuteSecondFormat01, so both return identical text.
        return DateUtil.dateStringFormat(data, "yyyy-MM-dd HH:mm:ss", "HH:mm");
    }

    /**
     * 获取i天前的时间
     *
     * @param i 想要获取的时间距离当前的天数，i>0获取今天以前的时间；i<0获取今天以后的时间
     * @return 格式化后的时间
     */
    public static String getBeforeDayFormat01(int i) {
        // Fixes the padded yyyy-MM-dd output, the same result as getBeforeDayNormal(int).
        return getBeforeDayFormat(i, "yyyy-MM-dd");
    }

    /**
     * 获取i天前的时间
     *
     * @param i      想要获取的时间距离当前的天数，i>0获取今天以前的时间；i<0获取今天以后的时间
     * @param format 想要转换的日期格式
     * @return 格式化后的时间
     */
    private static String getBeforeDayFormat(int i, String format) {
        Calendar ca = Calendar.getInstance();//得到当前日期
        // Negated like getBeforeDay: a positive i goes back, a negative one goes forward.
        ca.add(Calendar.DATE, -i);//i天前
        Date date = ca.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String beforeDay = sdf.format(date);

        Log.d(TAG, TAG2 + "getBeforeDayFormat" +
                "\ni = " + i +
                "\nbeforeDay = " + beforeDay);
        return beforeDay;
    }

    public static String getTimeByTimestamp(long timestamp) {
        // Takes milliseconds directly, unlike GetYearMonthDayByTimeStamp, which multiplies a
        // seconds value by 1000 first.
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
}
