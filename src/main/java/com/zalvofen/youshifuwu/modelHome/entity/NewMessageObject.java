/*
 * Gson model of a pushed new-message event: a message text plus data, which holds the event type,
 * a service order id and an order state.
 */
package com.zalvofen.youshifuwu.modelHome.entity;

/**
 * 新消息推送（socket "newmessage"），data.type：service_order、message、service_order_start_end，data.id 为服务订单id
 */
public class NewMessageObject {

    /**
     * Top-level type is filled by Gson but has no getter; readers use data.type.
     */
    private String type;
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private String id;
        /**
         * An absent order_state leaves 0.
         */
        private int order_state;

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public int getOrder_state() {
            return order_state;
        }
    }
}
