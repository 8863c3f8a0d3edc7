/*
 * Response model for the organization information request, parsed with Gson in
 * OrganizationInformationActivity. That activity reads only data.weekday from the parsed object.
 * The remaining fields mirror the response for the profile, address, service times and
 * certificates.
 */
package com.zalvofen.youshifuwu.modelPersonCenter.entity;

import java.util.List;

/**
 * 服务机构信息（api/get_mechanism_service），is_open：1 营业，2 暂停；is_holiday：1 节假日服务，2 不服务
 */
public class OrganizationInformationObject {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String tariff;
        private String director;
        private String director_phone;
        private String director_head_img;
        private String fraction;
        /**
         * An Integer rather than an int, so a missing or null value stays null instead of becoming
         * 0.
         */
        private Integer service_abnormal_count;
        private String address;
        /**
         * province, city and county share AreaBean, which maps only the area name.
         */
        private AreaBean province;
        private AreaBean city;
        private AreaBean county;
        /**
         * Day ids 1..7. OrganizationInformationActivity copies this list into its own mWorkday on
         * load.
         */
        private List<Integer> weekday;
        /**
         * start_at and end_at are kept as the strings the server sends; nothing here parses or
         * compares them.
         */
        private String start_at;
        private String end_at;
        /**
         * Primitive ints: if the key is absent, Gson leaves 0, which is neither of the documented
         * values 1 and 2.
         */
        private int is_open;
        private int is_holiday;
        private List<String> certificateurl;
        private String note;

        public String getName() {
            return name;
        }

        public String getTariff() {
            return tariff;
        }

        public String getDirector() {
            return director;
        }

        public String getDirector_phone() {
            return director_phone;
        }

        public String getDirector_head_img() {
            return director_head_img;
        }

        public String getFraction() {
            return fraction;
        }

        public Integer getService_abnormal_count() {
            return service_abnormal_count;
        }

        public String getAddress() {
            return address;
        }

        public AreaBean getProvince() {
            return province;
        }

        public AreaBean getCity() {
            return city;
        }

        public AreaBean getCounty() {
            return county;
        }

        public List<Integer> getWeekday() {
            return weekday;
        }

        public String getStart_at() {
            return start_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public int getIs_open() {
            return is_open;
        }

        public int getIs_holiday() {
            return is_holiday;
        }

        public List<String> getCertificateurl() {
            return certificateurl;
        }

        public String getNote() {
            return note;
        }

        public static class AreaBean {

            private String area_name;

            public String getArea_name() {
                return area_name;
            }
        }
    }
}
