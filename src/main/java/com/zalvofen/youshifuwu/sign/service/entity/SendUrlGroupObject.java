/*
 * Parsed room-member update carrying the full member list. type is held, but it has no getter.
 */
package com.zalvofen.youshifuwu.sign.service.entity;

import java.util.List;

/**
 * 房间成员更新（socket "new_group_list"），group 为房间内全部成员
 */
public class SendUrlGroupObject {

    private String type;
    private List<GroupBean> group;

    public List<GroupBean> getGroup() {
        return group;
    }
}
