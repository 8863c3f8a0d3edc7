/*
 * Static date helpers that format the current time, reformat timestamp strings, compare dates and
 * find the days of the current Monday-to-Sunday week. Most methods build a new SimpleDateFormat on
 * every call in the default locale and time zone; only getDateFormat reuses one, kept per thread
 * in DateLocal, and JudgmentDay reads it. Parse failures are caught and printed, and the method
 * then returns an empty string, NaN, 0, null or false instead of throwing, except JudgmentDay,
 * which passes the ParseException on. getDateFormat2 relies on getTitleDay, which measures hours
 * from getNowTimeEnd with diffTwoDate.
 */
package com.wh.view.custom.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class DateUtil {
    /**
     * Holds one formatter per thread because a SimpleDateFormat is not safe to share between
     * threads; getDateFormat fills it on first use.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    // 相差多少小时
    public static double diffTwoDate(String time1, String time2) {
        // Returns (time2 - time1) in hours, positive when time2 is later. Both strings use
        // "yyyy-MM-dd HH:mm:ss"; 10:00:00 to 22:30:00 of the same day gives 12.5. If either string
        // fails to parse, the result is NaN, which lies in no range.
        java.util.Date date1 = null;
        java.util.Date date2 = null;
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls into the next year instead of failing, and text after the seconds is ignored.
            date1 = sdf.parse(time1);
            date2 = sdf.parse(time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1 == null || date2 == null) return Double.NaN;
        // The difference is computed in long milliseconds and widened to double, so the division
        // below keeps fractions of an hour.
        double subtract = date2.getTime() - date1.getTime();

        Log.d("diffTwoDate", "between = " + subtract + "\ntime1 = " + time1 + "\ntime2 = " + time2);
        return subtract / (1000 * 60 * 60); // 小时
    }
    // 相差时长（以9小时为单位）
    public static double diffTwoDateWeek(String time1, String time2) {
        java.util.Date date1 = null;
        java.util.Date date2 = null;
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date1 = sdf.parse(time1);
            date2 = sdf.parse(time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1 == null || date2 == null) return Double.NaN;
        double subtract = date2.getTime() - date1.getTime();

        Log.d("diffTwoDate", "between = " + subtract + "\ntime1 = " + time1 + "\ntime2 = " + time2);
        // Divides by 32,400,000 ms, which is nine hours, so two times 18 hours apart give 2.0 and
        // a parse failure gives NaN.
        return subtract / (1000 * 60 * 60 * 9);
    }
    // 相差时长（以130980000毫秒为单位）
    public static double diffTwoDateMonth(String time1, String time2) {
        java.util.Date date1 = null;
        java.util.Date date2 = null;
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date1 = sdf.parse(time1);
            date2 = sdf.parse(time2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1 == null || date2 == null) return Double.NaN;
        double subtract = date2.getTime() - date1.getTime();

        Log.d("diffTwoDate", "between = " + subtract + "\ntime1 = " + time1 + "\ntime2 = " + time2);
        // Divides by the fixed 130,980,000 ms; two times 261,960,000 ms apart give 2.0, and a
        // parse failure gives NaN.
        return subtract / 130980000;
    }
    // 获得当前时间（精确到时分秒，年月日-时：分：秒）
    public static String getNowTimeStandard() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
        // Yields the same yyyy-MM-dd HH:mm:ss text that the parsing methods here expect, e.g.
        // 2024-03-04 09:05:30.
        return dateFormat.format(new Date());
    }
    // 获得当前时间（精确到时分秒+4位随机数）
    public static String getNowTimeAndRandom4() {
        SimpleDateFormat format = new SimpleDateFormat("HHmmss");// 设置日期格式
        Random rand = new Random();
        // nextInt(9000) yields 0 to 8999, so the suffix is always four digits and the whole string
        // ten, e.g. 093015 and 4821 give 0930154821.
        Integer random = rand.nextInt(9000) + 1000; // [1000,10000) 生成一个四位数
        return format.format(new Date()) + random; // 获得当前时间
    }
    // 获得当前日期的结束时刻（精确到时分秒）
    public static String getNowTimeEnd() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        String date = format.format(new Date());
        // Today's date plus the fixed last second; getTitleDay measures from this moment, so times
        // earlier today come out as negative hours.
        return date + " 23:59:59";
    }
    // 获取周一的时间
    /*
     获得当前星期一时间
     返回：⭐时间（yyyy-M-d） */
    public static String getZhou1() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("y年M月d日 E", Locale.CHINA);
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTimeInMillis(System.currentTimeMillis());// 取当前日期。
        System.out.println("getZhou1 当前时间:" + dateFormat.format(cal.getTime()));
        // Without this, Sunday (DAY_OF_WEEK 1) would give an offset of 2 - 1 = +1 and land on the
        // next Monday; stepping back to Saturday keeps Sunday in the week that began the previous
        // Monday.
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) { // 判断是否是周天，如果是周天，需要把时间后退一天
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        System.out.println("要计算日期为:" + dateFormat.format(cal.getTime()));// 输出要计算日期
        cal.setFirstDayOfWeek(Calendar.MONDAY);// 设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        int day = cal.get(Calendar.DAY_OF_WEEK);// 获得当前日期是一个星期的第几天
        // DAY_OF_WEEK stays Sunday 1 to Saturday 7 whatever the first day is, so this is 2 minus
        // the weekday: Wednesday (4) gives -2 and Saturday (7) gives -5, both landing on that
        // week's Monday.
        int day1 = cal.getFirstDayOfWeek() - day;
        cal.add(Calendar.DATE, day1);// 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        // Formats as year, month, day and weekday, then myDateFormat2 trims it to yyyy-M-d without
        // zero padding, e.g. 2024-3-4.
        return myDateFormat2(dateFormat.format(cal.getTime()));
    }
    // 获取周二的时间
    /*
     获得当前星期二时间
     返回：⭐时间（yyyy-M-d） */
    public static String getZhou2() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("y年M月d日 E", Locale.CHINA);
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTimeInMillis(System.currentTimeMillis());// 取当前日期。
        System.out.println("getZhou1 当前时间:" + dateFormat.format(cal.getTime()));
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) { // 判断是否是周天，如果是周天，需要把时间后退一天
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        System.out.println("要计算日期为:" + dateFormat.format(cal.getTime()));// 输出要计算日期
        cal.setFirstDayOfWeek(Calendar.MONDAY);// 设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        int day = cal.get(Calendar.DAY_OF_WEEK);// 获得当前日期是一个星期的第几天
        int day1 = cal.getFirstDayOfWeek() - day;
        // Same steps as getZhou1, one day past Monday; on a Wednesday the offset is -2 + 1 = -1.
        cal.add(Calendar.DATE, day1 + 1);// 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        return myDateFormat2(dateFormat.format(cal.getTime()));
    }
    // 获取周三的时间
    /*
     获得当前星期三时间
     返回：⭐时间（yyyy-M-d） */
    public static String getZhou3() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("y年M月d日 E", Locale.CHINA);
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTimeInMillis(System.currentTimeMillis());// 取当前日期。
        System.out.println("getZhou1 当前时间:" + dateFormat.format(cal.getTime()));
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) { // 判断是否是周天，如果是周天，需要把时间后退一天
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        System.out.println("要计算日期为:" + dateFormat.format(cal.getTime()));// 输出要计算日期
        cal.setFirstDayOfWeek(Calendar.MONDAY);// 设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        int day = cal.get(Calendar.DAY_OF_WEEK);// 获得当前日期是一个星期的第几天
        int day1 = cal.getFirstDayOfWeek() - day;
        // Two days past Monday; on a Wednesday the offset is 0, today itself.
        cal.add(Calendar.DATE, day1 + 2);// 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        return myDateFormat2(dateFormat.format(cal.getTime()));
    }
    // 获取周四的时间
    /*
     获得当前星期四时间
     返回：⭐时间（yyyy-M-d） */
    public static String getZhou4() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("y年M月d日 E", Locale.CHINA);
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTimeInMillis(System.currentTimeMillis());// 取当前日期。
        System.out.println("getZhou1 当前时间:" + dateFormat.format(cal.getTime()));
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) { // 判断是否是周天，如果是周天，需要把时间后退一天
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        System.out.println("要计算日期为:" + dateFormat.format(cal.getTime()));// 输出要计算日期
        cal.setFirstDayOfWeek(Calendar.MONDAY);// 设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        int day = cal.get(Calendar.DAY_OF_WEEK);// 获得当前日期是一个星期的第几天
        int day1 = cal.getFirstDayOfWeek() - day;
        // Three days past Monday; on a Wednesday this is +1, the next day.
        cal.add(Calendar.DATE, day1 + 3);// 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        return myDateFormat2(dateFormat.format(cal.getTime()));
    }
    // 获取周五的时间
    /*
     获得当前星期五时间
     返回：⭐时间（yyyy-M-d） */
    public static String getZhou5() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("y年M月d日 E", Locale.CHINA);
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTimeInMillis(System.currentTimeMillis());// 取当前日期。
        System.out.println("getZhou1 当前时间:" + dateFormat.format(cal.getTime()));
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) { // 判断是否是周天，如果是周天，需要把时间后退一天
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        System.out.println("要计算日期为:" + dateFormat.format(cal.getTime()));// 输出要计算日期
        cal.setFirstDayOfWeek(Calendar.MONDAY);// 设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        int day = cal.get(Calendar.DAY_OF_WEEK);// 获得当前日期是一个星期的第几天
        int day1 = cal.getFirstDayOfWeek() - day;
        // Four days past Monday; on a Saturday this is -5 + 4 = -1.
        cal.add(Calendar.DATE, day1 + 4);// 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        return myDateFormat2(dateFormat.format(cal.getTime()));
    }
    // 获取周六的时间
    /*
     获得当前星期六时间
     返回：⭐时间（yyyy-M-d） */
    public static String getZhou6() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("y年M月d日 E", Locale.CHINA);
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTimeInMillis(System.currentTimeMillis());// 取当前日期。
        System.out.println("getZhou1 当前时间:" + dateFormat.format(cal.getTime()));
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) { // 判断是否是周天，如果是周天，需要把时间后退一天
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        System.out.println("要计算日期为:" + dateFormat.format(cal.getTime()));// 输出要计算日期
        cal.setFirstDayOfWeek(Calendar.MONDAY);// 设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        int day = cal.get(Calendar.DAY_OF_WEEK);// 获得当前日期是一个星期的第几天
        int day1 = cal.getFirstDayOfWeek() - day;
        // Five days past Monday; on a Sunday, first moved to Saturday, the offset is -5 + 5 = 0.
        cal.add(Calendar.DATE, day1 + 5);// 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        return myDateFormat2(dateFormat.format(cal.getTime()));
    }
    // 获取周日的时间
    /*
     获得当前星期天时间
     返回：⭐时间（yyyy-M-d） */
    public static String getZhou7() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("y年M月d日 E", Locale.CHINA);
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTimeInMillis(System.currentTimeMillis());// 取当前日期。
        System.out.println("getZhou1 当前时间:" + dateFormat.format(cal.getTime()));
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) { // 判断是否是周天，如果是周天，需要把时间后退一天
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        System.out.println("要计算日期为:" + dateFormat.format(cal.getTime()));// 输出要计算日期
        cal.setFirstDayOfWeek(Calendar.MONDAY);// 设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        int day = cal.get(Calendar.DAY_OF_WEEK);// 获得当前日期是一个星期的第几天
        int day1 = cal.getFirstDayOfWeek() - day;
        // Six days past Monday; from a Wednesday this is +4, and on a Sunday the shifted Saturday
        // gives +1, back to that Sunday.
        cal.add(Calendar.DATE, day1 + 6);// 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        return myDateFormat2(dateFormat.format(cal.getTime()));
    }
    /*
     将时间（y年M月d日 E）转为时间（yyyy-M-d）
     返回：⭐时间（yyyy-M-d） */
    private static String myDateFormat2(String mTime) {
        // Keeps only the text before the first space, dropping the weekday, then turns the year
        // and month marks into dashes and removes the day mark: 2024年3月4日 plus a weekday becomes
        // 2024-3-4.
        String[] parts = mTime.split(" ");
        parts[0] = parts[0].replace("年", "-");
        parts[0] = parts[0].replace("月", "-");
        parts[0] = parts[0].replace("日", "");
        return parts[0];
    }

    //    获取当天的日期（17）
    public static String getNowDayd() {
        // d is not padded, so the 4th of the month gives 4.
        SimpleDateFormat format = new SimpleDateFormat("d");// 设置日期格式
        return format.format(new Date()); // 获得当前时间
    }
    //    获取当年当月（2015年7月）
    public static String getNowYearMonth() {
        // M is not padded, so March 2024 gives 2024年3月.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月");// 设置日期格式
        return format.format(new Date()); // 获得当前时间
    }
    //    获取当年当月（2015-7）
    public static String calendarGetNowYearMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M");// 设置日期格式
        return format.format(new Date()); // 获得当前时间
    }
    //    获取当年（2015）
    public static String calendarGetNowYear() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");// 设置日期格式
        return format.format(new Date()); // 获得当前时间
    }
    //    获取当月（7）
    public static String calendarGetNowOnlyMonth() {
        SimpleDateFormat format = new SimpleDateFormat("M");// 设置日期格式
        return format.format(new Date()); // 获得当前时间
    }
    //    获取当天的日期（17）同getNowDayd
    public static String calendarGetNowOnlyDay() {
        SimpleDateFormat format = new SimpleDateFormat("d");// 设置日期格式
        return format.format(new Date()); // 获得当前时间
    }
    //    获取当年当月当日（2015-7-17）
    public static String calendarGetNowDay() {
        // Month and day are not padded: 2024-3-4, the same shape getZhou1 to getZhou7 return.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");// 设置日期格式
        return format.format(new Date()); // 获得当前时间
    }
    //    获取当前日期（-）
    public static String getNowYearMonthDayNormal() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        return format.format(new Date()); // 获得当前时间
    }
    //    获取当前日期（14位）
    public static String getNowYearMonthDayNormal2() {
        // 14 digits with no separators, e.g. 20240304090530.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式
        return format.format(new Date()); // 获得当前时间
    }
    //    处理时间格式[得到月-日]
    /*
     formate时间（yyyy/MM/dd HH:mm:ss）为时间（MM-dd）
     参数：⭐数据（yyyy/MM/dd HH:mm:ss）
     返回：⭐（MM-dd），解析失败时为空字符串 */
    public static String getMonthDay(String data) {
        String resultStr = "";
        // Unlike most methods here the input uses slashes; a dash-separated timestamp fails to
        // parse and the result is an empty string.
        SimpleDateFormat simpleDateFormat_1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat_2 = new SimpleDateFormat("MM-dd");
        try {
            resultStr = simpleDateFormat_2.format(simpleDateFormat_1.parse(data));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultStr;
    }
    // 判断是否是同一天
    public static boolean getTwoDateIsSameDay(String date_string_1, String date_string_2) {
        // Compares calendar dates only, ignoring the time. A failed parse leaves its string empty
        // and skips the rest, and the result is then false.
        String date_string_1_f = "";
        String date_string_2_f = "";
        SimpleDateFormat simpleDateFormat_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat_2 = new SimpleDateFormat("yyyy/MM/dd");
        try {

            date_string_1_f = simpleDateFormat_2.format(simpleDateFormat_1.parse(date_string_1));
            date_string_2_f = simpleDateFormat_2.format(simpleDateFormat_1.parse(date_string_2));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "date_string_1_f = " + date_string_1_f);
        Log.d(TAG, "date_string_2_f = " + date_string_2_f);

        // The emptiness check matters: if both strings fail to parse, both stay empty and would
        // otherwise compare equal.
        if (!date_string_1_f.equals("") && date_string_1_f.equals(date_string_2_f)) return true;
        return false;
    }

    // 判断两个日期是否都在今年
    public static boolean getTwoDateIsThisYear(String date_string_1, String date_string_2) {
        // True only when both years equal the current year, read back through getNowTimeStandard.
        // As in getTwoDateIsSameDay, a string that fails to parse yields false.
        String date_string_1_f = "";
        String date_string_2_f = "";
        String date_string_3_f = "";
        SimpleDateFormat simpleDateFormat_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat_2 = new SimpleDateFormat("yyyy");
        try {
            date_string_1_f = simpleDateFormat_2.format(simpleDateFormat_1.parse(date_string_1));
            date_string_2_f = simpleDateFormat_2.format(simpleDateFormat_1.parse(date_string_2));
            // The current year is obtained by formatting now and parsing it back with the same
            // pattern, so it follows the same default time zone as the inputs.
            date_string_3_f = simpleDateFormat_2.format(simpleDateFormat_1.parse(getNowTimeStandard()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "date_string_1_f = " + date_string_1_f);
        Log.d(TAG, "date_string_2_f = " + date_string_2_f);
        Log.d(TAG, "date_string_3_f = " + date_string_3_f);

        if (!date_string_1_f.equals("") && date_string_1_f.equals(date_string_2_f) && date_string_1_f.equals(date_string_3_f))
            return true;
        return false;
    }

    // 判断是否是当前的年
    public static boolean getOneDateIsThisYear(String date_string_1) {
        String date_string_1_f = "";
        String date_string_3_f = "";
        SimpleDateFormat simpleDateFormat_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat_2 = new SimpleDateFormat("yyyy");
        try {
            // Only the year text survives, so month, day and time do not affect the comparison.
            date_string_1_f = simpleDateFormat_2.format(simpleDateFormat_1.parse(date_string_1));
            date_string_3_f = simpleDateFormat_2.format(simpleDateFormat_1.parse(getNowTimeStandard()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "date_string_1_f = " + date_string_1_f);
        Log.d(TAG, "date_string_3_f = " + date_string_3_f);

        if (date_string_1_f.equals(date_string_3_f)) return true;
        return false;
    }
    /* 得到的时间格式（yyyy/MM/dd HH:mm）
     参数：时间格式（yyyy-MM-dd HH:mm:ss） */
    public static String getDateFormat(String data) {
        String resultStr = "";
        SimpleDateFormat simpleDateFormat_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat_2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        try {
            // Drops the seconds and swaps dashes for slashes: 2024-03-04 09:05:30 becomes
            // 2024/03/04 09:05; an unparsable string gives an empty string.
            resultStr = simpleDateFormat_2.format(simpleDateFormat_1.parse(data));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultStr;
    }
    /*
     根据数据库时间的格式，获得显示的标题时间
     参数：⭐时间（yyyy-MM-dd HH:mm:ss）
     调用：getTitleDay
     返回：⭐时间（标题+空格+时分），其他日期为（yyyy/MM/dd HH:mm） */
    public static String getDateFormat2(String data) {
        // Uses a relative title plus HH:mm when getTitleDay returns one, and otherwise falls back
        // to "yyyy/MM/dd HH:mm". An unparsable string gives "其他" from getTitleDay and then "".
        String resultStr1 = "";
        String resultStr2 = "";
        SimpleDateFormat simpleDateFormat_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat_2 = new SimpleDateFormat("HH:mm");
        try {
            resultStr1 = simpleDateFormat_2.format(simpleDateFormat_1.parse(data));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        resultStr2 = getTitleDay(data);
        // For example, a time at 09:05 today gives 今天 09:05, while a date from last month falls
        // through to the full date and time below.
        if (!resultStr2.equals("其他")) {
            return resultStr2 + " " + resultStr1;
        }
        SimpleDateFormat simpleDateFormat_3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat_4 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        try {
            resultStr1 = simpleDateFormat_4.format(simpleDateFormat_3.parse(data));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultStr1;
    }
    /*
     时间-通过时分秒格式的原时间显示时分
     参数：⭐时间（yyyy-MM-dd HH:mm:ss）
     返回：⭐时间（时:分） */
    public static String getDateFormat3(String orginTime) {
        String res = "";
        SimpleDateFormat simpleDateFormat_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat_2 = new SimpleDateFormat("HH:mm");
        try {
            res = simpleDateFormat_2.format(simpleDateFormat_1.parse(orginTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }
    /*
     时间-通过时分秒格式的原时间显示月日
     参数：⭐时间（yyyy-MM-dd HH:mm:ss）
     返回：⭐时间（月+日） */
    public static String getDateFormat4(String orginTime) {
        String res = "";
        SimpleDateFormat simpleDateFormat_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat_2 = new SimpleDateFormat("MM月dd日");
        try {
            // MM and dd are zero padded, so 2024-03-04 09:05:30 gives 03月04日; getDateFormat5 adds
            // a space and HH:mm.
            res = simpleDateFormat_2.format(simpleDateFormat_1.parse(orginTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }
    /*
     时间（系统）-通过时分秒格式的原时间显示月日时分
     参数：⭐时间（yyyy-MM-dd HH:mm:ss）
     返回：⭐时间（月+日+时+分） */
    public static String getDateFormat5(String orginTime) {
        String res = "";
        SimpleDateFormat simpleDateFormat_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat_2 = new SimpleDateFormat("MM月dd日 HH:mm");
        try {
            res = simpleDateFormat_2.format(simpleDateFormat_1.parse(orginTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }
    /*
     时间（系统）-通过时分秒格式的原时间显示时分
     参数：⭐时间（yyyy-MM-dd HH:mm:ss）
     返回：⭐时间（时+分） */
    public static String getDateFormat6(String orginTime) {
        String res = "";
        SimpleDateFormat simpleDateFormat_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat_2 = new SimpleDateFormat("HH:mm");
        try {
            // Produces the same text as getDateFormat3, e.g. 09:05 for 2024-03-04 09:05:30.
            res = simpleDateFormat_2.format(simpleDateFormat_1.parse(orginTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }
    //    获取时间的标题（今天|明天|后天|昨天|前天|其他）
    public static String getTitleDay(String day) {
        // Hours from today's 23:59:59 to the given time: with today 2024-03-04, 2024-03-05
        // 10:00:00 gives about +10 and 明天, while 2024-03-03 12:00:00 gives about -36 and 昨天.
        double diffTwoDateHour = diffTwoDate(DateUtil.getNowTimeEnd(), day); // 与今天结束时刻相差的小时数
        String titleDay = "其他";
        // Each band is an open 24-hour interval; NaN from an unparsable string fails every
        // comparison, so it stays 其他.
        if (diffTwoDateHour > -24 && diffTwoDateHour < 0) { // 今天
            titleDay = "今天";
        } else if (diffTwoDateHour > 0 && diffTwoDateHour < 24) { // 时间(23:59:59 - 23:59:59 + 一天)
            titleDay = "明天";
        } else if (diffTwoDateHour > 24 && diffTwoDateHour < 48) {
            titleDay = "后天";
        } else if (diffTwoDateHour > -48 && diffTwoDateHour < -24) {
            titleDay = "昨天";
        } else if (diffTwoDateHour > -72 && diffTwoDateHour < -48) {
            titleDay = "前天";
        }

        Log.d(TAG, "getTitleDay -" + "\ngetNowTimeEnd() = " + getNowTimeEnd() + "\nday = " + day + "\ndiffTwoDateHour = " + diffTwoDateHour + "\ntitleDay = " + titleDay);
        return titleDay;
    }

    /**
     * Return codes of JudgmentDay; OTHER_DAY covers every date more than one day away or in
     * another year.
     */
    private static final int TODAY = 0;
    private static final int OTHER_DAY = 10000;
    /**
     * TAG is the log tag used across this class; TAG2 prefixes the messages of getBeforeDay and
     * getBeforeDayNormal.
     */
    public static final String TAG = "byWh";
    public static final String TAG2 = "DateUtil - ";
    private static final int TOMORROW = 1;
    private static final int YESTERDAY = -1;

    /**
     * 日期推算
     *
     * @return int 1代表明天，-1代表昨天，0代表今天，其他为10000
     * 时间格式为yyyy-MM-dd HH:mm:ss
     */
    public static int JudgmentDay(String data) throws ParseException {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date(System.currentTimeMillis()));
        Calendar dataCalendar = Calendar.getInstance();
        // Parses through the per-thread formatter and lets a ParseException reach the caller
        // instead of catching it.
        dataCalendar.setTime(getDateFormat().parse(data));
        int year = mCalendar.get(Calendar.YEAR);
        // Only dates in the current year can yield -1, 0 or 1, since the difference uses
        // DAY_OF_YEAR of both calendars; e.g. today on day 64 and a date on day 65 give 1.
        if (dataCalendar.get(Calendar.YEAR) == year) {
            int day = dataCalendar.get(Calendar.DAY_OF_YEAR) - mCalendar.get(Calendar.DAY_OF_YEAR);
            if (day == -1)
                return YESTERDAY;
            if (day == 0)
                return TODAY;
            if (day == 1)
                return TOMORROW;
        }
        return OTHER_DAY;
    }

    public static SimpleDateFormat getDateFormat() {
        // Created lazily, once per thread, in the Chinese locale; later calls on the same thread
        // return the same instance, so callers must not change its pattern or time zone.
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
        }
        return DateLocal.get();
    }

    //   获得当前时间（以格式：时分秒的形式）
    public static String getNowTime() {
        // Six digits without separators, the same clock part that getNowTimeAndRandom4 uses.
        SimpleDateFormat format = new SimpleDateFormat("HHmmss");// 设置日期格式
        return format.format(new Date()); // 获得当前时间
    }

    //   获得当前时间（以格式：时:分:秒的形式）
    public static String getNowTime2() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");// 设置日期格式
        return format.format(new Date()); // 获得当前时间
    }

    // 计算月份（yyyy-MM）的天数
    public static int getDaysOfMonth(String str) {
        // The month string parses to the first day of that month, e.g. 2024-02 gives 29 below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) return 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum respects leap years, so a February gives 28 or 29. A string that fails
        // to parse gives 0.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /*
     获取日期（yyyy-MM-dd）是星期几，空字符串时为今天
     返回：星期几（周日是1，周一为2） */
    public static int getDayOfWeek(String dateStr) {
        // Returns Calendar.DAY_OF_WEEK, from Sunday 1 to Saturday 7. An empty string means today;
        // a null string throws at equals, and one that fails to parse gives 0.
        Calendar cd = Calendar.getInstance();
        if (dateStr.equals("")) {
            cd.setTime(new Date(System.currentTimeMillis()));
        } else {
            Date date = getDateByString(dateStr);
            if (date == null) return 0;
            cd.setTime(new Date(date.getTime()));
        }
        return cd.get(Calendar.DAY_OF_WEEK);
    }

    /* 将字符串时间（yyyy-MM-dd）变成日期 */
    public static Date getDateByString(String datestr) {
        // Returns null when parsing fails; lenient parsing rolls 2024-02-30 over to 1 March.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(datestr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /*
     获取 年
     返回：年 */
    public static String getNowYear() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");// 设置日期格式
        return format.format(new Date());
    }

    /*
     获取 月
     返回：月 */
    public static String getNowMonth() {
        // MM pads to two digits (03), unlike calendarGetNowOnlyMonth, whose M gives 3.
        SimpleDateFormat format = new SimpleDateFormat("MM");// 设置日期格式
        return format.format(new Date());
    }

    /*
     获取 日
     返回：日 */
    public static String getNowDay() {
        SimpleDateFormat format = new SimpleDateFormat("dd");// 设置日期格式
        return format.format(new Date());
    }

    /*
     获取 时
     返回：时 */
    public static String getNowHour() {
        // HH is the 24-hour clock, zero padded, so 9 pm gives 21.
        SimpleDateFormat format = new SimpleDateFormat("HH");// 设置日期格式
        return format.format(new Date());
    }

    //    获取当前日期往前howMany天的日期（M.d）
    public static String getBeforeDay(int howMany) {
        String beforeDay = "";
        SimpleDateFormat sdf = new SimpleDateFormat("M.d");
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over months and years: on 2024-03-03, howMany 5 gives 2.27; a
        // negative howMany moves forward.
        calendar.add(Calendar.DATE, -howMany);  // 日期减去howMany天
        Date date = calendar.getTime();
        beforeDay = sdf.format(date);
        Log.d(TAG, TAG2 + "getBeforeDay|" + howMany + "|" + beforeDay);
        return beforeDay;
    }

    //    获取当前日期往前howMany天的日期（yyyy-MM-dd）
    public static String getBeforeDayNormal(int howMany) {
        String beforeDay = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -howMany);  // 日期减去howMany天
        Date date = calendar.getTime();
        // Same arithmetic as getBeforeDay with a zero-padded full date; its log line is labelled
        // getBeforeDay.
        beforeDay = sdf.format(date);
        Log.d(TAG, TAG2 + "getBeforeDay|" + howMany + "|" + beforeDay);
        return beforeDay;
    }

    // 时间格式（yyyy-MM-dd HH:mm:ss SSS）
    public static String getTimestampS() {
        // Milliseconds follow after a space, not a dot, e.g. 2024-03-04 09:05:30 123.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");// 设置日期格式
        return dateFormat.format(new Date());
    }

    // 时间格式（yyyy-MM-dd HH:mm:ss）
    public static String getTimestampN() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
        return dateFormat.format(new Date());
    }
}
