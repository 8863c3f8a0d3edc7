/*
 * Gson model of an area list response. data is a list of areas, each with a numeric id, a name, a
 * code and a target string.
 */
package com.zalvofen.youshifuwu.account.entity;

import java.util.List;

/**
 * 省/市/区列表（api/get_area）
 */
public class ProvinceObject {

    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private String area_name;
        private String area_code;
        private String target;

        public long getId() {
            return id;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getArea_code() {
            return area_code;
        }

        public String getTarget() {
            return target;
        }
    }
}
