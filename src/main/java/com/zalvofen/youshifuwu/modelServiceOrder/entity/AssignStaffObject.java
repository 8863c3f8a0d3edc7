/*
 * Response model for an organization's service staff. The list sits two levels deep, under data
 * and then data again. Each entry reaches its service type's name through membersservice and then
 * serviceoptype.
 */
package com.zalvofen.youshifuwu.modelServiceOrder.entity;

import java.util.List;

/**
 * 机构的服务人员列表（api/get_mechanism_member）
 */
public class AssignStaffObject {

    private int code;
    private String message;
    private DataBeanX data;

    public static class DataBeanX {

        /**
         * This inner data is the list itself; the outer data key wraps it in an object of its own.
         */
        private List<DataBean> data;

        public static class DataBean {

            private String headimgurl;
            private String realname;
            private String phone;
            private String fraction;
            private MembersserviceBean membersservice;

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

            public MembersserviceBean getMembersservice() {
                return membersservice;
            }

            public static class MembersserviceBean {

                /**
                 * Only the type's name is mapped at the end of this two-level nesting.
                 */
                private ServiceoptypeBean serviceoptype;

                public ServiceoptypeBean getServiceoptype() {
                    return serviceoptype;
                }

                public static class ServiceoptypeBean {

                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
