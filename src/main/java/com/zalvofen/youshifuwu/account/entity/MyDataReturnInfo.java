/*
 * Holds one reply made of an int code, a String message and a nested record, and turns it into
 * readable text. Objects are created empty through the implicit no-argument constructor and filled
 * through setters, so each field keeps its Java default until it is set: 0 for int, and null for
 * String, Object and the nested types. The nesting runs three levels deep, from the outer reply to
 * DataBean to MemberdetailsBean, and each level's toString pulls in the next level's text through
 * string concatenation. No method checks, converts or links values, so a getter returns exactly
 * what the last setter stored.
 */
package com.zalvofen.youshifuwu.account.entity;

/**
 * Top level of the reply. Its fields are private and reachable only through the paired accessors
 * below, and it declares no constructor, so an instance starts with every field at its default.
 */
public class MyDataReturnInfo {


    /**
     * Stays 0 when never set, so a reply whose code was never filled in looks the same as one that
     * carried 0.
     */
    private int code;
    /**
     * Free text, null until it is set.
     */
    private String message;
    /**
     * Null until set; in that case a chained call such as getData().getId() throws
     * NullPointerException, so callers must test it first.
     */
    private DataBean data;

    /**
     * Returns the stored int as is; nothing here maps codes to meanings.
     */
    public int getCode() {
        return code;
    }

    /**
     * Accepts any int, negative values included, without a range check.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Stores the given reference as it is, null included.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the reference passed in rather than a copy of its fields, so later setter calls on
     * that same DataBean are also visible through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Built by concatenation. For code 0, message "ok" and no data the result is
        // MyDataReturnInfo{code=0, message='ok', data=null}. The message is wrapped in single
        // quotes and data is not, so a null message prints as 'null' with the quotes.
        return "MyDataReturnInfo{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested class, so it can be created with new MyDataReturnInfo.DataBean() without an
     * outer instance. It mixes int, String and Object fields with one nested bean. The int fields
     * read 0 when unset, while the String and Object fields read null.
     */
    public static class DataBean {


        /**
         * Plain int with no uniqueness or sign rule enforced here.
         */
        private int id;
        /**
         * Declared as Object, so it holds whatever value is assigned, null included. Code that
         * reads it must test or cast the runtime type itself.
         */
        private Object inviter_id;
        private String nickname;
        private Object sex;
        /**
         * Defaults to 0 and is stored without bounds.
         */
        private int credit;
        private String headimgurl;
        private String phone;
        private String password;
        /**
         * Object-typed like inviter_id. Any numeric use of it needs a cast chosen by the caller.
         */
        private Object money_account;
        /**
         * A date kept as plain text and never parsed. Nothing orders it against updated_at.
         */
        private String created_at;
        private String updated_at;
        /**
         * Plain int flag or count, default 0. Its values are not interpreted anywhere in this
         * class.
         */
        private int stipulate;
        private int freeze;
        private Object content;
        private Object address;
        /**
         * String, while the neighbouring birth and address fields are Object. The declared types
         * differ even among similar fields.
         */
        private String realname;
        private Object birth;
        /**
         * Independent int with no link kept to id or user_id.
         */
        private int coo_id;
        /**
         * Kept as a String, so a caller doing arithmetic must parse it. The format is not checked
         * here.
         */
        private String balance;
        private String token;
        private Object openid;
        private Object idcard_face;
        private Object idcard_back;
        private Object mobile;
        private Object idcard_num;
        private Object e_code;
        /**
         * Separate from app_client_id below. Setting one never changes the other.
         */
        private String client_id;
        private int online_state;
        /**
         * lng and lat are two independent Object fields. Setting one leaves the other untouched,
         * so a caller can see one filled and the other still null.
         */
        private Object lng;
        private Object lat;
        private Object blood_height;
        private Object blood_low;
        private int sos_state;
        private Object heart_rate;
        /**
         * saferlat and saferlng are declared apart, with range between them, but they are still
         * two independent fields.
         */
        private Object saferlat;
        private Object range;
        /**
         * Stored as an int with no enforced tie to range or to the saferlat and saferlng values.
         */
        private int enclosure_state;
        private Object saferlng;
        private int type;
        private int oxygena_state;
        private Object electricity;
        /**
         * A single String. Any list structure inside it is left for callers to split or parse.
         */
        private String lei_list;
        private Object ipinfo;
        private Object tocenter;
        private Object user_type;
        private Object status;
        private Object username;
        private Object admin_id;
        private Object signal;
        private Object working_mode;
        private Object temperature;
        /**
         * Separate from online_state above. Each has its own setter and its own default of 0.
         */
        private int app_online_state;
        private String app_client_id;
        private int call_state;
        private String watch_type;
        private Object imsi;
        /**
         * Distinct from id at the top of this class. The two are never compared or copied into
         * each other.
         */
        private int user_id;
        /**
         * The third nesting level, null until set.
         */
        private MemberdetailsBean memberdetails;

        /**
         * Returns the stored int as is, 0 if it was never set.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the raw Object with its runtime type unchanged.
         */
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

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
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

        /**
         * Returns the string exactly as set, null if unset.
         */
        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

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

        public int getCoo_id() {
            return coo_id;
        }

        public void setCoo_id(int coo_id) {
            this.coo_id = coo_id;
        }

        /**
         * Returns the text unchanged. No number is produced here.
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

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public Object getIdcard_num() {
            return idcard_num;
        }

        public void setIdcard_num(Object idcard_num) {
            this.idcard_num = idcard_num;
        }

        public Object getE_code() {
            return e_code;
        }

        public void setE_code(Object e_code) {
            this.e_code = e_code;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public int getOnline_state() {
            return online_state;
        }

        public void setOnline_state(int online_state) {
            this.online_state = online_state;
        }

        /**
         * Returns the Object as stored. No coordinate check is made here.
         */
        public Object getLng() {
            return lng;
        }

        public void setLng(Object lng) {
            this.lng = lng;
        }

        public Object getLat() {
            return lat;
        }

        public void setLat(Object lat) {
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

        public int getOxygena_state() {
            return oxygena_state;
        }

        public void setOxygena_state(int oxygena_state) {
            this.oxygena_state = oxygena_state;
        }

        public Object getElectricity() {
            return electricity;
        }

        public void setElectricity(Object electricity) {
            this.electricity = electricity;
        }

        /**
         * Returns the whole String with no splitting.
         */
        public String getLei_list() {
            return lei_list;
        }

        public void setLei_list(String lei_list) {
            this.lei_list = lei_list;
        }

        public Object getIpinfo() {
            return ipinfo;
        }

        public void setIpinfo(Object ipinfo) {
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

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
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

        public Object getWorking_mode() {
            return working_mode;
        }

        public void setWorking_mode(Object working_mode) {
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

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * Can return null when no nested details were set.
         */
        public MemberdetailsBean getMemberdetails() {
            return memberdetails;
        }

        /**
         * Keeps the given reference, so edits made later through that MemberdetailsBean show up
         * here as well.
         */
        public void setMemberdetails(MemberdetailsBean memberdetails) {
            this.memberdetails = memberdetails;
        }

        @Override
        public String toString() {
            // Fields print in the order listed here, which follows the declaration order. A new
            // field appears only if a line is added here. String fields are wrapped in single
            // quotes, while int and Object fields are not. Object fields use their own toString,
            // and memberdetails pulls in MemberdetailsBean.toString or prints null. With id 5,
            // nickname "a" and sex unset, the text begins DataBean{id=5, inviter_id=null,
            // nickname='a', sex=null.
            return "DataBean{" +
                    "id=" + id +
                    ", inviter_id=" + inviter_id +
                    ", nickname='" + nickname + '\'' +
                    ", sex=" + sex +
                    ", credit=" + credit +
                    ", headimgurl='" + headimgurl + '\'' +
                    ", phone='" + phone + '\'' +
                    ", password='" + password + '\'' +
                    ", money_account=" + money_account +
                    ", created_at='" + created_at + '\'' +
                    ", updated_at='" + updated_at + '\'' +
                    ", stipulate=" + stipulate +
                    ", freeze=" + freeze +
                    ", content=" + content +
                    ", address=" + address +
                    ", realname='" + realname + '\'' +
                    ", birth=" + birth +
                    ", coo_id=" + coo_id +
                    ", balance='" + balance + '\'' +
                    ", token='" + token + '\'' +
                    ", openid=" + openid +
                    ", idcard_face=" + idcard_face +
                    ", idcard_back=" + idcard_back +
                    ", mobile=" + mobile +
                    ", idcard_num=" + idcard_num +
                    ", e_code=" + e_code +
                    ", client_id='" + client_id + '\'' +
                    ", online_state=" + online_state +
                    ", lng=" + lng +
                    ", lat=" + lat +
                    ", blood_height=" + blood_height +
                    ", blood_low=" + blood_low +
                    ", sos_state=" + sos_state +
                    ", heart_rate=" + heart_rate +
                    ", saferlat=" + saferlat +
                    ", range=" + range +
                    ", enclosure_state=" + enclosure_state +
                    ", saferlng=" + saferlng +
                    ", type=" + type +
                    ", oxygena_state=" + oxygena_state +
                    ", electricity=" + electricity +
                    ", lei_list='" + lei_list + '\'' +
                    ", ipinfo=" + ipinfo +
                    ", tocenter=" + tocenter +
                    ", user_type=" + user_type +
                    ", status=" + status +
                    ", username=" + username +
                    ", admin_id=" + admin_id +
                    ", signal=" + signal +
                    ", working_mode=" + working_mode +
                    ", temperature=" + temperature +
                    ", app_online_state=" + app_online_state +
                    ", app_client_id='" + app_client_id + '\'' +
                    ", call_state=" + call_state +
                    ", watch_type='" + watch_type + '\'' +
                    ", imsi=" + imsi +
                    ", user_id=" + user_id +
                    ", memberdetails=" + memberdetails +
                    '}';
        }

        /**
         * Static nested class, reachable as MyDataReturnInfo.DataBean.MemberdetailsBean and
         * creatable without outer instances. Apart from one Object field, every field is int or
         * String.
         */
        public static class MemberdetailsBean {


            /**
             * This class's own id. It is separate from member_id and from DataBean's id.
             */
            private int id;
            /**
             * Stored as a plain int. Nothing here checks it against any id in DataBean.
             */
            private int member_id;
            private String updated_at;
            private String created_at;
            /**
             * heart_height and heart_low are independent ints. The setters never compare them, so
             * any pair of values can be stored.
             */
            private int heart_height;
            private int heart_low;
            /**
             * The four blood_ fields are independent ints, each 0 until set. No ordering among
             * them is enforced.
             */
            private int blood_h_h;
            private int blood_h_l;
            private int blood_l_h;
            private int blood_l_l;
            /**
             * emergency_name and emergency_phone are separate Strings, and either can be null
             * while the other is set.
             */
            private String emergency_name;
            private String emergency_phone;
            private String illness;
            private String work;
            private String reside;
            private String marital;
            private String blood_type;
            /**
             * weight and height are Strings, unlike the int counts below. Numeric use requires
             * parsing by the caller.
             */
            private String weight;
            private String height;
            private String nation;
            /**
             * son and daughter are plain ints, default 0, and may hold negative values because no
             * check is made.
             */
            private int son;
            private int daughter;
            private String domicile;
            /**
             * The only Object-typed field in this class, so callers must test its runtime type.
             */
            private Object oxygen;

            /**
             * Returns this class's own id, not member_id.
             */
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

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            /**
             * Returns the stored int as is, 0 if unset.
             */
            public int getHeart_height() {
                return heart_height;
            }

            /**
             * Stores any int. Nothing is checked against heart_low.
             */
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

            /**
             * Returns the raw text. No unit or number is derived here.
             */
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

            public int getSon() {
                return son;
            }

            /**
             * Accepts any int without a range check.
             */
            public void setSon(int son) {
                this.son = son;
            }

            public int getDaughter() {
                return daughter;
            }

            public void setDaughter(int daughter) {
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

            /**
             * Stores any reference, null included.
             */
            public void setOxygen(Object oxygen) {
                this.oxygen = oxygen;
            }

            @Override
            public String toString() {
                // Uses the same quoting rule as the outer classes. For id 1, member_id 7 and every
                // other field unset, the text begins MemberdetailsBean{id=1, member_id=7,
                // updated_at='null', created_at='null', heart_height=0, and it ends with
                // domicile='null', oxygen=null}.
                return "MemberdetailsBean{" +
                        "id=" + id +
                        ", member_id=" + member_id +
                        ", updated_at='" + updated_at + '\'' +
                        ", created_at='" + created_at + '\'' +
                        ", heart_height=" + heart_height +
                        ", heart_low=" + heart_low +
                        ", blood_h_h=" + blood_h_h +
                        ", blood_h_l=" + blood_h_l +
                        ", blood_l_h=" + blood_l_h +
                        ", blood_l_l=" + blood_l_l +
                        ", emergency_name='" + emergency_name + '\'' +
                        ", emergency_phone='" + emergency_phone + '\'' +
                        ", illness='" + illness + '\'' +
                        ", work='" + work + '\'' +
                        ", reside='" + reside + '\'' +
                        ", marital='" + marital + '\'' +
                        ", blood_type='" + blood_type + '\'' +
                        ", weight='" + weight + '\'' +
                        ", height='" + height + '\'' +
                        ", nation='" + nation + '\'' +
                        ", son=" + son +
                        ", daughter=" + daughter +
                        ", domicile='" + domicile + '\'' +
                        ", oxygen=" + oxygen +
                        '}';
            }
        }
    }
}
