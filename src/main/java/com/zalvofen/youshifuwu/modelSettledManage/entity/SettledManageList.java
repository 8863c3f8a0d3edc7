/*
 * Parse target for the settlement order list response. An outer code/message/data wrapper holds a
 * DataBeanX, which carries a sum and the orders. Each order nests its own list of service items,
 * and each item has a name, a number and a unit price.
 */
package com.zalvofen.youshifuwu.modelSettledManage.entity;

import java.util.List;

/**
 * 结算管理的订单列表（api/get_service_order）
 */
public class SettledManageList {

    /**
     * code and message have no getters, so callers can only reach data.
     */
    private int code;
    private String message;
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * The total is kept as a string, and no arithmetic on it happens in this class.
         */
        private String sum;
        private List<DataBean> data;

        public String getSum() {
            return sum;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String order_number;
            /**
             * One entry per service item of this order. The list may hold several items that share
             * the single order_number above.
             */
            private List<TypeListBean> type_list;

            public String getOrder_number() {
                return order_number;
            }

            public List<TypeListBean> getType_list() {
                return type_list;
            }

            public static class TypeListBean {

                private String name;
                private String number;
                private String unit_price;

                public String getName() {
                    return name;
                }

                public String getNumber() {
                    return number;
                }

                public String getUnit_price() {
                    return unit_price;
                }
            }
        }
    }
}
