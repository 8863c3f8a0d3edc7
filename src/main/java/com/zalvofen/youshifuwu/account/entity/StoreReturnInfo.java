/*
 * Gson model of the service-organization list. data holds organizations, each with a numeric id, a
 * name, an address and a note, all read through getters.
 */
package com.zalvofen.youshifuwu.account.entity;

import java.util.List;

/**
 * 服务机构列表（api/get_mechanism_list）
 */
public class StoreReturnInfo {

    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A missing id leaves 0, because Gson does not touch fields that are absent from the JSON.
         */
        private long id;
        private String name;
        private String address;
        private String note;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getNote() {
            return note;
        }
    }
}
