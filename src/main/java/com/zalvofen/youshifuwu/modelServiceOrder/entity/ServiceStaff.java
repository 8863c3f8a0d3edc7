/*
 * Response model for the staff member fetched for a video call. It holds only identity fields,
 * read through data: id, real name, avatar URL and client_id.
 */
package com.zalvofen.youshifuwu.modelServiceOrder.entity;

/**
 * 视频通话的服务人员（api/get_admin_v2）
 */
public class ServiceStaff {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String realname;
        private String headimgurl;
        /**
         * A string id kept separate from id; ServiceOrderObject.MembersBean has a field of the
         * same name.
         */
        private String client_id;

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
    }
}
