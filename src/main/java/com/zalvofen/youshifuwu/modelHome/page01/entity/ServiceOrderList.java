/*
 * Gson model of one page of service orders. The outer data wraps an inner data list of orders.
 * Each order has id, order number, state, customer name, address, phone and an appointment window,
 * plus nested members (avatar url) and toptype (name). Only the order list is mapped, and no
 * paging fields are read.
 */
package com.zalvofen.youshifuwu.modelHome.page01.entity;

import java.util.List;

/**
 * 服务订单列表（api/get_service_list，分页）
 */
public class ServiceOrderList {

    private int code;
    private String message;
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Maps only the inner data array; Gson ignores any other keys in this JSON object.
     */
    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            private String order_number;
            private int state;
            private String name;
            private String address;
            private String phone;
            /**
             * Appointment start and end stay as raw strings, and nothing here parses them.
             */
            private String appointment_start;
            private String appointment_end;
            /**
             * Absent nested objects leave these null, so callers reading headimgurl or the type
             * name must check for null first.
             */
            private MembersBean members;
            private ToptypeBean toptype;

            public String getId() {
                return id;
            }

            public String getOrder_number() {
                return order_number;
            }

            public int getState() {
                return state;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getPhone() {
                return phone;
            }

            public String getAppointment_start() {
                return appointment_start;
            }

            public String getAppointment_end() {
                return appointment_end;
            }

            public MembersBean getMembers() {
                return members;
            }

            public ToptypeBean getToptype() {
                return toptype;
            }

            public static class MembersBean {

                private String headimgurl;

                public String getHeadimgurl() {
                    return headimgurl;
                }
            }

            public static class ToptypeBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
