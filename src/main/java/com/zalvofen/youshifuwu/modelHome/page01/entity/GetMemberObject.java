/*
 * Holds one member record as a tree of plain mutable objects. GetMemberObject carries a code, a
 * message and one DataBean, and that DataBean owns one MechanismBean and one MemberdetailsBean.
 * Every class only stores and returns what its setters were given, with no parsing, checking or
 * derived values, so the meaning of each value rests with whoever fills and reads it. No state is
 * shared between instances and no call order is enforced. A fresh object has 0 in every int field
 * and null in every reference field until the matching setter runs.
 */
package com.zalvofen.youshifuwu.modelHome.page01.entity;

import java.util.List;

/**
 * Outer wrapper whose code and message sit beside the payload, so code can be read without
 * touching getData(), which stays null if never set.
 */
public class GetMemberObject {

    /**
     * Primitive int, so a code that was never set reads as 0 and cannot be told apart from one
     * explicitly set to 0.
     */
    private int code;
    private String message;
    /**
     * Single payload reference, null until setData runs, so a chain such as
     * getData().getNickname() needs a null check first or it throws NullPointerException.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * Accepts any int with no range check.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns null when no message was set; nothing substitutes a default text.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through the result are seen
     * by every holder of this GetMemberObject.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given; passing null clears the payload, and later getData() calls
     * return null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created alone with new GetMemberObject.DataBean() and needs no
     * outer instance. Its fields come in three kinds: int fields that default to 0, String fields
     * that default to null, and Object fields that accept any value and must be type-checked by
     * the caller before use.
     */
    public static class DataBean {
        private int id;
        /**
         * Typed Object rather than a number or String, so getInviter_id() can return any type;
         * test with instanceof before casting, because a wrong cast throws ClassCastException.
         */
        private Object inviter_id;
        private String nickname;
        private String sex;
        /**
         * An int, so 0 means both an explicit zero and never set.
         */
        private int credit;
        private String headimgurl;
        /**
         * phone and mobile are two independent fields; setting one leaves the other unchanged, and
         * code reading one never sees values written to the other.
         */
        private String phone;
        private String password;
        private Object money_account;
        /**
         * Timestamps are raw Strings, so any date math needs parsing first. Comparing them as
         * Strings gives time order only when both share one fixed-width layout.
         */
        private String created_at;
        private String updated_at;
        private int stipulate;
        private int freeze;
        private Object content;
        private Object address;
        private String realname;
        private Object birth;
        private String coo_id;
        /**
         * Text, not a number, so arithmetic needs parsing: Double.parseDouble("12.50") gives 12.5,
         * while null throws NullPointerException and non-numeric text throws
         * NumberFormatException.
         */
        private String balance;
        private String token;
        private Object openid;
        private Object idcard_face;
        private Object idcard_back;
        private String mobile;
        private Object idcard_num;
        private String e_code;
        private String client_id;
        private int online_state;
        /**
         * lng and lat are separate Strings that nothing pairs, so a caller must check that both
         * are non-null and parse each one before using them together.
         */
        private String lng;
        private String lat;
        /**
         * These are Object here, unlike the int values in MemberdetailsBean, so comparing one
         * against those ints needs a cast or parse first.
         */
        private Object blood_height;
        private Object blood_low;
        private int sos_state;
        private Object heart_rate;
        /**
         * saferlat and saferlng are declared apart, with range and enclosure_state between them,
         * and each has its own setter, so nothing keeps the two in step.
         */
        private Object saferlat;
        private Object range;
        /**
         * An int defaulting to 0, while the neighbouring saferlat, saferlng and range are Object
         * and default to null.
         */
        private int enclosure_state;
        private Object saferlng;
        private int type;
        private Object oxygena_state;
        private Object electricity;
        private Object lei_list;
        private String ipinfo;
        private Object tocenter;
        private Object user_type;
        private int status;
        private Object username;
        private Object admin_id;
        private Object signal;
        private String working_mode;
        private Object temperature;
        /**
         * Kept apart from online_state and client_id; each pair is set and read independently.
         */
        private int app_online_state;
        private String app_client_id;
        private int call_state;
        private String watch_type;
        private Object imsi;
        private int special_type;
        private String phone_type;
        private String phone_model;
        private String edition;
        /**
         * Region codes are Strings, so a value such as "010" keeps its leading zero, which an int
         * would lose; compare them with equals, not ==.
         */
        private String province_code;
        private String city_code;
        private String county_code;
        private String community_code;
        /**
         * Object, while the nearby edition field is a String; the two are unrelated to each other
         * in this class.
         */
        private Object version_name;
        private int member_type;
        /**
         * A String here and also a separate String in MechanismBean; setting one never changes the
         * other.
         */
        private String fraction;
        /**
         * These ints sit beside the mechanism object, but nothing links mechanism_id to
         * mechanism.getId() or mechanism_count to mechanism.getMechanism_count(), so after any
         * setter call they can disagree.
         */
        private int mechanism_count;
        private int mechanism_id;
        private int is_del;
        private Object now_address;
        /**
         * Null until setMechanism runs, and likewise memberdetails until setMemberdetails runs;
         * check before chaining calls on them.
         */
        private MechanismBean mechanism;
        private MemberdetailsBean memberdetails;
        private String special_type_name;
        /**
         * Kept apart from id; a bean filled by hand can carry different values in the two.
         */
        private int user_id;

        /**
         * Each nested bean keeps its own id field with the same name; this one belongs to DataBean
         * only.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getInviter_id() {
            return inviter_id;
        }

        public void setInviter_id(Object inviter_id) {
            this.inviter_id = inviter_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        /**
         * Object-typed, so the caller must check the runtime type before use.
         */
        public Object getMoney_account() {
            return money_account;
        }

        public void setMoney_account(Object money_account) {
            this.money_account = money_account;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public int getStipulate() {
            return stipulate;
        }

        public void setStipulate(int stipulate) {
            this.stipulate = stipulate;
        }

        public int getFreeze() {
            return freeze;
        }

        public void setFreeze(int freeze) {
            this.freeze = freeze;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public Object getBirth() {
            return birth;
        }

        public void setBirth(Object birth) {
            this.birth = birth;
        }

        public String getCoo_id() {
            return coo_id;
        }

        public void setCoo_id(String coo_id) {
            this.coo_id = coo_id;
        }

        /**
         * Returns the stored String untouched; no trimming, rounding or formatting is applied, so
         * any display formatting is up to the caller.
         */
        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public Object getOpenid() {
            return openid;
        }

        public void setOpenid(Object openid) {
            this.openid = openid;
        }

        public Object getIdcard_face() {
            return idcard_face;
        }

        public void setIdcard_face(Object idcard_face) {
            this.idcard_face = idcard_face;
        }

        public Object getIdcard_back() {
            return idcard_back;
        }

        public void setIdcard_back(Object idcard_back) {
            this.idcard_back = idcard_back;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getIdcard_num() {
            return idcard_num;
        }

        public void setIdcard_num(Object idcard_num) {
            this.idcard_num = idcard_num;
        }

        public String getE_code() {
            return e_code;
        }

        public void setE_code(String e_code) {
            this.e_code = e_code;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        /**
         * Plain int, so any value, not just 0 and 1, can be stored.
         */
        public int getOnline_state() {
            return online_state;
        }

        public void setOnline_state(int online_state) {
            this.online_state = online_state;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public Object getBlood_height() {
            return blood_height;
        }

        public void setBlood_height(Object blood_height) {
            this.blood_height = blood_height;
        }

        public Object getBlood_low() {
            return blood_low;
        }

        public void setBlood_low(Object blood_low) {
            this.blood_low = blood_low;
        }

        /**
         * int defaulting to 0, so an unset value reads the same as one set to 0.
         */
        public int getSos_state() {
            return sos_state;
        }

        public void setSos_state(int sos_state) {
            this.sos_state = sos_state;
        }

        public Object getHeart_rate() {
            return heart_rate;
        }

        public void setHeart_rate(Object heart_rate) {
            this.heart_rate = heart_rate;
        }

        public Object getSaferlat() {
            return saferlat;
        }

        public void setSaferlat(Object saferlat) {
            this.saferlat = saferlat;
        }

        public Object getRange() {
            return range;
        }

        public void setRange(Object range) {
            this.range = range;
        }

        public int getEnclosure_state() {
            return enclosure_state;
        }

        public void setEnclosure_state(int enclosure_state) {
            this.enclosure_state = enclosure_state;
        }

        public Object getSaferlng() {
            return saferlng;
        }

        public void setSaferlng(Object saferlng) {
            this.saferlng = saferlng;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getOxygena_state() {
            return oxygena_state;
        }

        public void setOxygena_state(Object oxygena_state) {
            this.oxygena_state = oxygena_state;
        }

        public Object getElectricity() {
            return electricity;
        }

        public void setElectricity(Object electricity) {
            this.electricity = electricity;
        }

        public Object getLei_list() {
            return lei_list;
        }

        public void setLei_list(Object lei_list) {
            this.lei_list = lei_list;
        }

        /**
         * Stored as one String with no parsing into parts.
         */
        public String getIpinfo() {
            return ipinfo;
        }

        public void setIpinfo(String ipinfo) {
            this.ipinfo = ipinfo;
        }

        public Object getTocenter() {
            return tocenter;
        }

        public void setTocenter(Object tocenter) {
            this.tocenter = tocenter;
        }

        public Object getUser_type() {
            return user_type;
        }

        public void setUser_type(Object user_type) {
            this.user_type = user_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public Object getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(Object admin_id) {
            this.admin_id = admin_id;
        }

        public Object getSignal() {
            return signal;
        }

        public void setSignal(Object signal) {
            this.signal = signal;
        }

        /**
         * A free String; no set of allowed values is checked here.
         */
        public String getWorking_mode() {
            return working_mode;
        }

        public void setWorking_mode(String working_mode) {
            this.working_mode = working_mode;
        }

        public Object getTemperature() {
            return temperature;
        }

        public void setTemperature(Object temperature) {
            this.temperature = temperature;
        }

        public int getApp_online_state() {
            return app_online_state;
        }

        public void setApp_online_state(int app_online_state) {
            this.app_online_state = app_online_state;
        }

        public String getApp_client_id() {
            return app_client_id;
        }

        public void setApp_client_id(String app_client_id) {
            this.app_client_id = app_client_id;
        }

        public int getCall_state() {
            return call_state;
        }

        public void setCall_state(int call_state) {
            this.call_state = call_state;
        }

        /**
         * Like working_mode, any String is accepted, including null.
         */
        public String getWatch_type() {
            return watch_type;
        }

        public void setWatch_type(String watch_type) {
            this.watch_type = watch_type;
        }

        public Object getImsi() {
            return imsi;
        }

        public void setImsi(Object imsi) {
            this.imsi = imsi;
        }

        /**
         * special_type and special_type_name are set separately; nothing derives the name from the
         * number or the reverse.
         */
        public int getSpecial_type() {
            return special_type;
        }

        public void setSpecial_type(int special_type) {
            this.special_type = special_type;
        }

        public String getPhone_type() {
            return phone_type;
        }

        public void setPhone_type(String phone_type) {
            this.phone_type = phone_type;
        }

        public String getPhone_model() {
            return phone_model;
        }

        public void setPhone_model(String phone_model) {
            this.phone_model = phone_model;
        }

        public String getEdition() {
            return edition;
        }

        public void setEdition(String edition) {
            this.edition = edition;
        }

        public String getProvince_code() {
            return province_code;
        }

        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getCounty_code() {
            return county_code;
        }

        public void setCounty_code(String county_code) {
            this.county_code = county_code;
        }

        public String getCommunity_code() {
            return community_code;
        }

        public void setCommunity_code(String community_code) {
            this.community_code = community_code;
        }

        public Object getVersion_name() {
            return version_name;
        }

        public void setVersion_name(Object version_name) {
            this.version_name = version_name;
        }

        /**
         * An int with no range check; any value is stored.
         */
        public int getMember_type() {
            return member_type;
        }

        public void setMember_type(int member_type) {
            this.member_type = member_type;
        }

        public String getFraction() {
            return fraction;
        }

        public void setFraction(String fraction) {
            this.fraction = fraction;
        }

        public int getMechanism_count() {
            return mechanism_count;
        }

        public void setMechanism_count(int mechanism_count) {
            this.mechanism_count = mechanism_count;
        }

        public int getMechanism_id() {
            return mechanism_id;
        }

        public void setMechanism_id(int mechanism_id) {
            this.mechanism_id = mechanism_id;
        }

        /**
         * An int, not a boolean, so callers must decide themselves which values to treat as set.
         */
        public int getIs_del() {
            return is_del;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public Object getNow_address() {
            return now_address;
        }

        public void setNow_address(Object now_address) {
            this.now_address = now_address;
        }

        /**
         * Returns the stored reference, possibly null; because no copy is made, changes through
         * the returned MechanismBean show up in this DataBean.
         */
        public MechanismBean getMechanism() {
            return mechanism;
        }

        /**
         * Replaces the reference only; mechanism_id and mechanism_count in this DataBean keep
         * their old values.
         */
        public void setMechanism(MechanismBean mechanism) {
            this.mechanism = mechanism;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getSpecial_type_name() {
            return special_type_name;
        }

        public void setSpecial_type_name(String special_type_name) {
            this.special_type_name = special_type_name;
        }

        /**
         * Returns the stored MemberdetailsBean itself, or null if never set.
         */
        public MemberdetailsBean getMemberdetails() {
            return memberdetails;
        }

        /**
         * Stores the given reference, so later changes the caller makes to that object are visible
         * here too.
         */
        public void setMemberdetails(MemberdetailsBean memberdetails) {
            this.memberdetails = memberdetails;
        }

        /**
         * Static nested under DataBean, so it is reached as
         * GetMemberObject.DataBean.MemberdetailsBean and can be built alone. Most values are ints
         * defaulting to 0, the descriptive ones are Strings defaulting to null, and only oxygen is
         * Object.
         */
        public static class MemberdetailsBean {

            private int id;
            /**
             * Not tied to the enclosing DataBean's id; setting one never changes the other.
             */
            private int member_id;
            private String created_at;
            private String updated_at;
            /**
             * heart_height and heart_low are two independent ints, and nothing enforces heart_low
             * <= heart_height. If a caller treats them as bounds, both default to 0 when unset, so
             * a test such as heart_low <= v && v <= heart_height is true only for v == 0.
             */
            private int heart_height;
            private int heart_low;
            /**
             * Four independent ints with no order kept among them; each defaults to 0, so a bean
             * read before its setters run reports 0 for all four, the same as values explicitly
             * set to 0.
             */
            private int blood_h_h;
            private int blood_h_l;
            private int blood_l_h;
            private int blood_l_l;
            /**
             * Two Strings set separately, so one can be non-null while the other is null.
             */
            private String emergency_name;
            private String emergency_phone;
            private String illness;
            private String work;
            private String reside;
            private String marital;
            private String blood_type;
            /**
             * Held as text, so numeric use needs parsing: Integer.parseInt("170") gives 170, but
             * "60.5" throws NumberFormatException with parseInt and needs Double.parseDouble
             * instead.
             */
            private String weight;
            private String height;
            private String nation;
            private String son;
            private String daughter;
            private String domicile;
            /**
             * The only Object field in this class; check its runtime type before casting.
             */
            private Object oxygen;
            /**
             * Four ints with no unit or range check here. A value of 0, which is also the default
             * when unset, is stored like any other, so a caller using one as a delay or period
             * must handle 0 and negatives itself.
             */
            private int interval_poll;
            private int interval_heart_beat;
            private int interval_gps;
            private int interval_measure;
            /**
             * Plain ints rather than booleans, so values other than 0 and 1 can be stored in
             * sleep_state and is_charge.
             */
            private int sleep_state;
            private int is_charge;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMember_id() {
                return member_id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public int getHeart_height() {
                return heart_height;
            }

            public void setHeart_height(int heart_height) {
                this.heart_height = heart_height;
            }

            public int getHeart_low() {
                return heart_low;
            }

            public void setHeart_low(int heart_low) {
                this.heart_low = heart_low;
            }

            public int getBlood_h_h() {
                return blood_h_h;
            }

            public void setBlood_h_h(int blood_h_h) {
                this.blood_h_h = blood_h_h;
            }

            public int getBlood_h_l() {
                return blood_h_l;
            }

            public void setBlood_h_l(int blood_h_l) {
                this.blood_h_l = blood_h_l;
            }

            public int getBlood_l_h() {
                return blood_l_h;
            }

            public void setBlood_l_h(int blood_l_h) {
                this.blood_l_h = blood_l_h;
            }

            public int getBlood_l_l() {
                return blood_l_l;
            }

            public void setBlood_l_l(int blood_l_l) {
                this.blood_l_l = blood_l_l;
            }

            public String getEmergency_name() {
                return emergency_name;
            }

            public void setEmergency_name(String emergency_name) {
                this.emergency_name = emergency_name;
            }

            public String getEmergency_phone() {
                return emergency_phone;
            }

            public void setEmergency_phone(String emergency_phone) {
                this.emergency_phone = emergency_phone;
            }

            public String getIllness() {
                return illness;
            }

            public void setIllness(String illness) {
                this.illness = illness;
            }

            public String getWork() {
                return work;
            }

            public void setWork(String work) {
                this.work = work;
            }

            public String getReside() {
                return reside;
            }

            public void setReside(String reside) {
                this.reside = reside;
            }

            public String getMarital() {
                return marital;
            }

            public void setMarital(String marital) {
                this.marital = marital;
            }

            public String getBlood_type() {
                return blood_type;
            }

            public void setBlood_type(String blood_type) {
                this.blood_type = blood_type;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getNation() {
                return nation;
            }

            public void setNation(String nation) {
                this.nation = nation;
            }

            public String getSon() {
                return son;
            }

            public void setSon(String son) {
                this.son = son;
            }

            public String getDaughter() {
                return daughter;
            }

            public void setDaughter(String daughter) {
                this.daughter = daughter;
            }

            public String getDomicile() {
                return domicile;
            }

            public void setDomicile(String domicile) {
                this.domicile = domicile;
            }

            public Object getOxygen() {
                return oxygen;
            }

            public void setOxygen(Object oxygen) {
                this.oxygen = oxygen;
            }

            public int getInterval_poll() {
                return interval_poll;
            }

            public void setInterval_poll(int interval_poll) {
                this.interval_poll = interval_poll;
            }

            public int getInterval_heart_beat() {
                return interval_heart_beat;
            }

            public void setInterval_heart_beat(int interval_heart_beat) {
                this.interval_heart_beat = interval_heart_beat;
            }

            public int getInterval_gps() {
                return interval_gps;
            }

            public void setInterval_gps(int interval_gps) {
                this.interval_gps = interval_gps;
            }

            public int getInterval_measure() {
                return interval_measure;
            }

            public void setInterval_measure(int interval_measure) {
                this.interval_measure = interval_measure;
            }

            public int getSleep_state() {
                return sleep_state;
            }

            public void setSleep_state(int sleep_state) {
                this.sleep_state = sleep_state;
            }

            /**
             * Uses the get prefix because the field is an int, so the JavaBeans property name
             * stays is_charge.
             */
            public int getIs_charge() {
                return is_charge;
            }

            public void setIs_charge(int is_charge) {
                this.is_charge = is_charge;
            }
        }

        /**
         * Static nested under DataBean. Besides scalar fields it has four List<String> fields, the
         * only collections in this tree.
         */
        public static class MechanismBean {

            private int id;
            private String name;
            private String created_at;
            private String updated_at;
            private String province_code;
            private String city_code;
            private String county_code;
            /**
             * Independent of the enclosing DataBean's id and user_id; nothing here checks that
             * they match.
             */
            private int mem_id;
            /**
             * Stored as text, so any arithmetic on it needs parsing first, and null or non-numeric
             * text makes that parse fail.
             */
            private String tariff;
            private String director;
            private String director_phone;
            private String note;
            private String address;
            /**
             * Mixed-case names, unlike DataBean's lat and lng; both are Strings and, like those,
             * need a null check and parsing before use.
             */
            private String gps_Lat;
            private String gps_Lng;
            /**
             * Typed Object despite the is_ prefix, so a caller cannot rely on a boolean; check the
             * runtime type, for example with instanceof Boolean or instanceof Number, before
             * reading. is_open below is the same.
             */
            private Object is_holiday;
            private Object is_weekend;
            /**
             * Held as text with no check that start_at comes before end_at. String comparison
             * matches time order only with one fixed-width layout: "08:00" sorts before "17:30",
             * but "9:00" sorts after it.
             */
            private String start_at;
            private String end_at;
            private Object is_open;
            private String fraction;
            private Object org_mec;
            /**
             * Separate copies from the same-named ints in DataBean; nothing synchronises them.
             */
            private int is_del;
            private int mechanism_count;
            /**
             * A single String, while top_list and the fields below are List<String>; nothing
             * converts between the two forms.
             */
            private String two_list;
            /**
             * Independent of DataBean's balance; both are Strings and must be parsed before any
             * arithmetic.
             */
            private String balance;
            private Object director_head_img;
            private int service_abnormal_count;
            /**
             * Each list stays null until its setter runs, and nothing creates an empty list, so
             * iterating getOrganization_id() or the other three needs a null check first.
             */
            private List<String> organization_id;
            private List<String> certificateurl;
            private List<String> top_list;
            private List<String> img_url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public String getProvince_code() {
                return province_code;
            }

            public void setProvince_code(String province_code) {
                this.province_code = province_code;
            }

            public String getCity_code() {
                return city_code;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public String getCounty_code() {
                return county_code;
            }

            public void setCounty_code(String county_code) {
                this.county_code = county_code;
            }

            public int getMem_id() {
                return mem_id;
            }

            public void setMem_id(int mem_id) {
                this.mem_id = mem_id;
            }

            public String getTariff() {
                return tariff;
            }

            public void setTariff(String tariff) {
                this.tariff = tariff;
            }

            public String getDirector() {
                return director;
            }

            public void setDirector(String director) {
                this.director = director;
            }

            public String getDirector_phone() {
                return director_phone;
            }

            public void setDirector_phone(String director_phone) {
                this.director_phone = director_phone;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getGps_Lat() {
                return gps_Lat;
            }

            public void setGps_Lat(String gps_Lat) {
                this.gps_Lat = gps_Lat;
            }

            public String getGps_Lng() {
                return gps_Lng;
            }

            public void setGps_Lng(String gps_Lng) {
                this.gps_Lng = gps_Lng;
            }

            public Object getIs_holiday() {
                return is_holiday;
            }

            public void setIs_holiday(Object is_holiday) {
                this.is_holiday = is_holiday;
            }

            public Object getIs_weekend() {
                return is_weekend;
            }

            public void setIs_weekend(Object is_weekend) {
                this.is_weekend = is_weekend;
            }

            public String getStart_at() {
                return start_at;
            }

            public void setStart_at(String start_at) {
                this.start_at = start_at;
            }

            public String getEnd_at() {
                return end_at;
            }

            public void setEnd_at(String end_at) {
                this.end_at = end_at;
            }

            public Object getIs_open() {
                return is_open;
            }

            public void setIs_open(Object is_open) {
                this.is_open = is_open;
            }

            public String getFraction() {
                return fraction;
            }

            public void setFraction(String fraction) {
                this.fraction = fraction;
            }

            public Object getOrg_mec() {
                return org_mec;
            }

            public void setOrg_mec(Object org_mec) {
                this.org_mec = org_mec;
            }

            public int getIs_del() {
                return is_del;
            }

            public void setIs_del(int is_del) {
                this.is_del = is_del;
            }

            public int getMechanism_count() {
                return mechanism_count;
            }

            public void setMechanism_count(int mechanism_count) {
                this.mechanism_count = mechanism_count;
            }

            public String getTwo_list() {
                return two_list;
            }

            public void setTwo_list(String two_list) {
                this.two_list = two_list;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public Object getDirector_head_img() {
                return director_head_img;
            }

            public void setDirector_head_img(Object director_head_img) {
                this.director_head_img = director_head_img;
            }

            public int getService_abnormal_count() {
                return service_abnormal_count;
            }

            public void setService_abnormal_count(int service_abnormal_count) {
                this.service_abnormal_count = service_abnormal_count;
            }

            /**
             * Returns the stored list itself, so adding or removing elements through the result
             * changes this bean.
             */
            public List<String> getOrganization_id() {
                return organization_id;
            }

            /**
             * Keeps the caller's list reference, so later changes the caller makes to that list
             * are visible here as well.
             */
            public void setOrganization_id(List<String> organization_id) {
                this.organization_id = organization_id;
            }

            public List<String> getCertificateurl() {
                return certificateurl;
            }

            public void setCertificateurl(List<String> certificateurl) {
                this.certificateurl = certificateurl;
            }

            /**
             * Same sharing as the other list getters: the returned list is the stored instance.
             */
            public List<String> getTop_list() {
                return top_list;
            }

            public void setTop_list(List<String> top_list) {
                this.top_list = top_list;
            }

            public List<String> getImg_url() {
                return img_url;
            }

            /**
             * Stores the list as given, including any null elements it contains; nothing filters
             * or copies its contents.
             */
            public void setImg_url(List<String> img_url) {
                this.img_url = img_url;
            }
        }
    }
}
