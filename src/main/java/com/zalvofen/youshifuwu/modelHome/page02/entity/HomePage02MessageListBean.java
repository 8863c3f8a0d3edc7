/*
 * Gson model of the message-list response, nested as data, then app_message_list, then a data list
 * of messages. Each message carries id, category from_use, title, content, read state and creation
 * time as a string. Every level overrides toString to print its fields, and nested objects print
 * through their own toString. HomePage02Util logs the whole parsed tree this way.
 */
package com.zalvofen.youshifuwu.modelHome.page02.entity;

import java.util.List;

/**
 * 消息列表（api/get_app_message_list）：data.app_message_list.data[]
 * from_use：消息分类 1..4；state：0 未读，1 已读
 */
public class HomePage02MessageListBean {

    private int code;
    private String message;
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HomePage02MessageListBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Wraps app_message_list; if that key is absent the field stays null.
     */
    public static class DataBeanX {

        private AppMessageListBean app_message_list;

        public AppMessageListBean getApp_message_list() {
            return app_message_list;
        }

        @Override
        public String toString() {
            return "DataBeanX{" +
                    "app_message_list=" + app_message_list +
                    '}';
        }

        /**
         * Holds the current page's message list.
         */
        public static class AppMessageListBean {

            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            @Override
            public String toString() {
                return "AppMessageListBean{" +
                        "data=" + data +
                        '}';
            }

            public static class DataBean {

                private String id;
                private int from_use;
                private String title;
                private String content;
                private int state;
                private String created_at;

                public String getId() {
                    return id;
                }

                public int getFrom_use() {
                    return from_use;
                }

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }

                public int getState() {
                    return state;
                }

                public String getCreated_at() {
                    return created_at;
                }

                @Override
                public String toString() {
                    return "DataBean{" +
                            "id='" + id + '\'' +
                            ", from_use=" + from_use +
                            ", title='" + title + '\'' +
                            ", content='" + content + '\'' +
                            ", state=" + state +
                            ", created_at='" + created_at + '\'' +
                            '}';
                }
            }
        }
    }
}
