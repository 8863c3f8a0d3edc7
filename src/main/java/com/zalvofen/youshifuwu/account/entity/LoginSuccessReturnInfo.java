/*
 * Gson model of the login response. It exposes member id, real name, identity type, phone and a
 * token both at the top level and inside data. code and message are filled by Gson but have no
 * getters here.
 */
package com.zalvofen.youshifuwu.account.entity;

/**
 * 登录成功返回信息：api/service_login 的完整返回，原样保存在 SharedPreferences "loginSuccessReturnInfo"，
 * 由 GsonUtil 每次读取时解析。userIdentityType：1、2 服务人员，3 服务机构。
 */
public class LoginSuccessReturnInfo {

    private int code;
    private String message;
    private String memberId;
    private String realName;
    private int userIdentityType;
    private String phone;
    /**
     * Top-level token, separate from data.token; Gson fills each one only from its own JSON key.
     */
    private String token;
    private DataBean data;

    public String getMemberId() {
        return memberId;
    }

    public String getRealName() {
        return realName;
    }

    public int getUserIdentityType() {
        return userIdentityType;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
