/*
 * Parse target for the organisation's staff list response. A code/message/data wrapper holds a
 * list of members, and each member has an id, an avatar URL, a real name, a phone, a score and a
 * freeze flag. Only data and the member fields have getters.
 */
package com.zalvofen.youshifuwu.modelStaffManage.entity;

import java.util.List;

/**
 * 机构的服务人员列表（api/get_mechanism_member），freeze：1 启用，其它为停用
 */
public class StaffManageObject {

    private int code;
    private String message;
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String headimgurl;
            private String realname;
            private String phone;
            /**
             * The score arrives as a string, the same type the score field of the list row model
             * uses.
             */
            private String fraction;
            /**
             * An int flag that is copied as-is into the list row's freeze field.
             */
            private int freeze;

            public int getId() {
                return id;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getRealname() {
                return realname;
            }

            public String getPhone() {
                return phone;
            }

            public String getFraction() {
                return fraction;
            }

            public int getFreeze() {
                return freeze;
            }
        }
    }
}
