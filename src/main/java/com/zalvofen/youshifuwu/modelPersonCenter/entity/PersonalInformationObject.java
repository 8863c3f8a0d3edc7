/*
 * Response model for a service worker's personal information. It splits into member, holding the
 * profile fields and the name of the organization the worker belongs to, and memberservice,
 * holding only certificate image URLs. Readers go from data to member or memberservice, then to
 * the field.
 */
package com.zalvofen.youshifuwu.modelPersonCenter.entity;

import java.util.List;

/**
 * 服务人员个人信息（api/get_members_service）
 */
public class PersonalInformationObject {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * If either key is missing from the JSON, Gson leaves the reference null, so chained
         * getters need a null check at this level.
         */
        private MemberBean member;
        private MemberserviceBean memberservice;

        public MemberBean getMember() {
            return member;
        }

        public MemberserviceBean getMemberservice() {
            return memberservice;
        }

        public static class MemberBean {

            private String headimgurl;
            private String realname;
            private String sex;
            /**
             * Birth date and ID card number stay as the strings received; no format is enforced
             * here.
             */
            private String birth;
            private String idcard_num;
            private String phone;
            private String job;
            private String address;
            /**
             * Only the organization's name is mapped from this nested object.
             */
            private BelongingMechanismBean belonging_mechanism;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getRealname() {
                return realname;
            }

            public String getSex() {
                return sex;
            }

            public String getBirth() {
                return birth;
            }

            public String getIdcard_num() {
                return idcard_num;
            }

            public String getPhone() {
                return phone;
            }

            public String getJob() {
                return job;
            }

            public String getAddress() {
                return address;
            }

            public BelongingMechanismBean getBelonging_mechanism() {
                return belonging_mechanism;
            }

            public static class BelongingMechanismBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        public static class MemberserviceBean {

            /**
             * The only field mapped on the service side.
             */
            private List<String> certificateurl;

            public List<String> getCertificateurl() {
                return certificateurl;
            }
        }
    }
}
