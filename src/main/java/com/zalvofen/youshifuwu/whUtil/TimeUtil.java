/*
 * Measures elapsed whole seconds between a given Date and now.
 */
package com.zalvofen.youshifuwu.whUtil;

import java.util.Date;

public class TimeUtil {

    /**
     * 计算当前时间距离某个时间点历经多少秒
     *
     * @param date
     * @return
     */
    public static int calLastedTime(Date date) {
        Date endDate = new Date();
        // date must not be null. The millisecond difference is divided by 1000 and truncated
        // toward zero: a date 2,999 ms ago gives 2, and a future date gives a negative count.
        return (int) ((endDate.getTime() - date.getTime()) / (1000));
    }

}
