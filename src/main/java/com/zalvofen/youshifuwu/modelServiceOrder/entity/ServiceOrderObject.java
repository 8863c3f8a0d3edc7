/*
 * Response model for one service order's details. data holds the order fields plus four nested
 * parts: members, members_service, members_service_details, and one TypeListBean per ordered item
 * in type_list. Amounts, coordinates and times are kept as the strings received. The coded values
 * state, pay_type and urgent_type are ints.
 */
package com.zalvofen.youshifuwu.modelServiceOrder.entity;

import java.util.List;

/**
 * 服务订单详情（api/get_service_data），pay_type：1 现金，2 支付宝，3 微信；urgent_type：1 加急
 */
public class ServiceOrderObject {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String order_number;
        /**
         * A status code whose values are not defined in this class; a missing value reads as 0.
         */
        private int state;
        private String name;
        private String phone;
        private String address;
        /**
         * Coordinates are strings, so callers must parse them before any numeric use, and a
         * malformed value fails at that point rather than during JSON mapping.
         */
        private String lat;
        private String lng;
        /**
         * Every time field here is a string in the server's format; nothing in this class parses
         * or orders them.
         */
        private String start_time;
        private String end_time;
        private String created_at;
        private String appointment_start;
        /**
         * Reads 0 when the field is absent, outside the documented range 1 to 3.
         */
        private int pay_type;
        private String note;
        /**
         * Two separate amounts kept as strings, so nothing is rounded during mapping. Arithmetic
         * needs an explicit conversion, for example new BigDecimal(price).
         */
        private String order_price;
        private String price;
        /**
         * Only the value 1 is documented; a missing field reads as 0.
         */
        private int urgent_type;
        private MembersBean members;
        private MembersServiceBean members_service;
        private MembersServiceDetailsBean members_service_details;
        private List<TypeListBean> type_list;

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

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getAppointment_start() {
            return appointment_start;
        }

        public int getPay_type() {
            return pay_type;
        }

        public String getNote() {
            return note;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getPrice() {
            return price;
        }

        public int getUrgent_type() {
            return urgent_type;
        }

        public MembersBean getMembers() {
            return members;
        }

        public MembersServiceBean getMembers_service() {
            return members_service;
        }

        public MembersServiceDetailsBean getMembers_service_details() {
            return members_service_details;
        }

        public List<TypeListBean> getType_list() {
            return type_list;
        }

        public static class MembersBean {

            private String id;
            private String headimgurl;
            /**
             * A string id separate from id; ServiceStaff carries a field of the same name.
             */
            private String client_id;
            /**
             * An int flag that reads 0 when absent; its values are not defined in this class.
             */
            private int have_watch;

            public String getId() {
                return id;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getClient_id() {
                return client_id;
            }

            public int getHave_watch() {
                return have_watch;
            }
        }

        public static class MembersServiceBean {

            private String headimgurl;
            private String realname;
            private String phone;
            private String sex;
            /**
             * An int here, unlike the String birth in AssignStaffObjectV2, so the JSON value must
             * be an integer. A non-numeric value makes Gson fail on the whole response.
             */
            private int birth;
            /**
             * Reads 0 when absent.
             */
            private int mechanism_count;
            private String fraction;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getRealname() {
                return realname;
            }

            public String getPhone() {
                return phone;
            }

            public String getSex() {
                return sex;
            }

            public int getBirth() {
                return birth;
            }

            public int getMechanism_count() {
                return mechanism_count;
            }

            public String getFraction() {
                return fraction;
            }
        }

        public static class MembersServiceDetailsBean {

            /**
             * Only the top-level service type name is mapped.
             */
            private String service_top_type_name;

            public String getService_top_type_name() {
                return service_top_type_name;
            }
        }

        /**
         * One ordered item. Its prices and quantity arrive as strings, so a line total such as
         * unit_price "30.00" times number "2" has to be parsed first, giving 60.00.
         */
        public static class TypeListBean {

            private String name;
            private String unit_price;
            private String reality_price;
            private String number;
            private String img_url;
            /**
             * Nested so each item carries the name of its own top-level type.
             */
            private ToptypeBean toptype;

            public String getName() {
                return name;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public String getReality_price() {
                return reality_price;
            }

            public String getNumber() {
                return number;
            }

            public String getImg_url() {
                return img_url;
            }

            public ToptypeBean getToptype() {
                return toptype;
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
