/*
 * App configuration: a debug flag, account identity codes, a fixed video version string and a
 * serial-number helper.
 */
package com.zalvofen.youshifuwu.whUtil;

import com.zalvofen.youshifuwu.MainApplication;

/**
 * <desc>
 * 程序配置类
 * <p>
 */
public class Constant {

    /**
     * 调试开关
     */
    public static final boolean DEBUG =
            false;

    /**
     * video版本信息
     */
    public static String getVideoVersion() {
        return "1.0.1";
    }

    /**
     * 由 临时账号ID + 时间 构成的序号
     */
    public static String getSn() {
        // Concatenates the temporary account id with the current milliseconds, so calls in the
        // same millisecond return equal values.
        return MainApplication.getLocalTempId() + System.currentTimeMillis();
    }

    //账号身份：用户
    public static final int IDENTITY_NORMAL = 1;
    //账号身份：员工
    public static final int IDENTITY_STAFF = 2;
    //账号身份：组织
    public static final int IDENTITY_ORGANIZATION = 3;
}
