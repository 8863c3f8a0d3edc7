/*
 * Gson model of the video-call user list. The outer data wraps an inner data list of users, each
 * with id, real name, avatar url, client_id, phone, member type and online state. Fields match the
 * JSON keys by name and are read through getters only.
 */
package com.zalvofen.youshifuwu.modelHome.page03.entity;

import java.util.List;

/**
 * 视频通话用户列表（api/get_service_video_list）
 */
public class VideoCallUserList {

    private int code;
    private String message;
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * The user list for this response; if the key is absent it stays null.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            private String realname;
            private String headimgurl;
            /**
             * client_id is kept as a string and is not parsed here.
             */
            private String client_id;
            private String phone;
            /**
             * member_type and online_state are ints that stay 0 when the key is absent; no meaning
             * is attached to their values here.
             */
            private int member_type;
            private int online_state;

            public String getId() {
                return id;
            }

            public String getRealname() {
                return realname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getClient_id() {
                return client_id;
            }

            public String getPhone() {
                return phone;
            }

            public int getMember_type() {
                return member_type;
            }

            public int getOnline_state() {
                return online_state;
            }
        }
    }
}
