/*
 * Row model for the staff management list. Identity, avatar, contact, score and freeze state are
 * fixed at construction. The selection flag alone can change, so the list can mark and unmark rows
 * in place.
 */
package com.zalvofen.youshifuwu.modelStaffManage.adapter;

/**
 * 服务人员管理列表的条目，select 为列表中的选中状态
 */
public class StaffManageCustomObject {

    private int id;
    private String avatar;
    private String name;
    private String phone;
    private String score;
    /**
     * Freeze state as an int. This class does not interpret its values.
     */
    private int freeze;
    /**
     * The only mutable field, changed through setSelect while the row object itself is kept.
     */
    private int select;

    public StaffManageCustomObject(int id, String avatar, String name, String phone, String score, int freeze, int select) {
        this.id = id;
        this.avatar = avatar;
        this.name = name;
        this.phone = phone;
        this.score = score;
        this.freeze = freeze;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getScore() {
        return score;
    }

    public int getFreeze() {
        return freeze;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
