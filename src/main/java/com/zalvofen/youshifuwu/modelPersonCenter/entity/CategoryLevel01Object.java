/*
 * Response model for the top-level service category list, where each entry holds an id, a name and
 * an image URL. Only data has a getter; code and message are held but not exposed.
 */
package com.zalvofen.youshifuwu.modelPersonCenter.entity;

import java.util.List;

/**
 * 一级服务分类（api/get_top_type_list）
 */
public class CategoryLevel01Object {

    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String img_url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
