/*
 * Parsed hang-up message that exposes the room id and the members left in the room. type is held,
 * but it has no getter.
 */
package com.zalvofen.youshifuwu.sign.service.entity;

import java.util.List;

/**
 * 挂断消息（socket "byebye"），groupid 为 "0" 表示通话未接通，group 为房间内剩余成员
 */
public class ByeByeObject {

    private String type;
    private String groupid;
    private List<GroupBean> group;

    public String getGroupid() {
        return groupid;
    }

    public List<GroupBean> getGroup() {
        return group;
    }
}
