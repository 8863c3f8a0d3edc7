/*
 * Response model for staff who can be assigned an order. It has the same data-then-data nesting as
 * AssignStaffObject, but with getters at every level and more fields per person. Each entry and
 * its service list items implement Serializable.
 */
package com.zalvofen.youshifuwu.modelServiceOrder.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 可指派订单的服务人员列表（api/get_mechanism_member_v2），is_require：1 推荐；
 * DataBean 作为 Intent 的 Serializable 参数 "assign_staff_serializable" 传递
 */
public class AssignStaffObjectV2 {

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

        /**
         * Serializable so a chosen entry can be put into an Intent; the objects it holds have to
         * be serializable as well.
         */
        public static class DataBean implements Serializable {

            private String id;
            private String headimgurl;
            private String realname;
            private String phone;
            private String sex;
            private String birth;
            /**
             * A primitive int, so a missing value reads as 0.
             */
            private int mechanism_count;
            private String fraction;
            /**
             * Reads 0 when absent, which differs from the recommended value 1.
             */
            private int is_require;
            private List<ServiceoptypeListBean> serviceoptype_list;

            public String getId() {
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

            public String getSex() {
                return sex;
            }

            public String getBirth() {
                return birth;
            }

            public int getMechanism_count() {
                return mechanism_count;
            }

            public String getFraction() {
                return fraction;
            }

            public int getIs_require() {
                return is_require;
            }

            public List<ServiceoptypeListBean> getServiceoptype_list() {
                return serviceoptype_list;
            }

            /**
             * Implements Serializable because it is reachable from DataBean through
             * serviceoptype_list. Without it, serializing a DataBean with a non-empty list would
             * fail with NotSerializableException.
             */
            public static class ServiceoptypeListBean implements Serializable {

                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
