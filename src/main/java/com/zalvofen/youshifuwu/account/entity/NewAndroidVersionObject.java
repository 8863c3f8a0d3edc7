/*
 * Gson model of the version-check response. Only data is exposed, and it holds the latest version
 * string, an update state and a download url.
 */
package com.zalvofen.youshifuwu.account.entity;

/**
 * 最新Android版本（api/get_android_version_state），state：1 已是最新，2 建议更新，3 强制更新
 */
public class NewAndroidVersionObject {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String version;
        /**
         * If the key is absent, Gson leaves this at 0, which matches none of the listed states.
         */
        private int state;
        private String url;

        public String getVersion() {
            return version;
        }

        public int getState() {
            return state;
        }

        public String getUrl() {
            return url;
        }
    }
}
