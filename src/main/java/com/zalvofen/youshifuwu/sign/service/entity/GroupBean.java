/*
 * Plain data holder for one group member, with six private fields and no shared state or checks.
 * The setters store whatever they are given, including null. toString prints every field under its
 * field name.
 */
package com.zalvofen.youshifuwu.sign.service.entity;

/**
 * One member entry of a group. The accessor names differ from the fields: getName/setName use
 * from_realname, getAvatarUrl uses from_headimgurl, getId/setId use from_id, and
 * getRtmpName/setRtmpName use url.
 */
public class GroupBean {

    private String from_realname;
    private String from_headimgurl;
    private String from_id;
    private String from_client_id;
    private String url;
    /**
     * A primitive double, so it reads 0.0 until setTime is called, while the five String fields
     * start as null.
     */
    private double time;

    public String getName() {
        return from_realname;
    }

    public void setName(String name) {
        this.from_realname = name;
    }

    public String getAvatarUrl() {
        return from_headimgurl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.from_headimgurl = avatarUrl;
    }

    public String getId() {
        return from_id;
    }

    public void setId(String id) {
        this.from_id = id;
    }

    public String getClientId() {
        return from_client_id;
    }

    public void setClientId(String clientId) {
        this.from_client_id = clientId;
    }

    public String getRtmpName() {
        return url;
    }

    public void setRtmpName(String rtmpName) {
        this.url = rtmpName;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Values are labelled by field name, so a logged entry shows from_realname and url rather
        // than name and rtmpName, and a null field prints as the text null.
        return "GroupBean{" +
                "from_realname='" + from_realname + '\'' +
                ", from_headimgurl='" + from_headimgurl + '\'' +
                ", from_id='" + from_id + '\'' +
                ", from_client_id='" + from_client_id + '\'' +
                ", url='" + url + '\'' +
                ", time=" + time +
                '}';
    }
}
