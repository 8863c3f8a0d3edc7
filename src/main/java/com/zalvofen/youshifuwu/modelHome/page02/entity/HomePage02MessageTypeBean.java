/*
 * One category tab: a fixed id and name plus a mutable selectFlag. HomePage02MessageTypeUtil
 * rewrites the flag on click, and the adapter reads it to pick colors.
 */
package com.zalvofen.youshifuwu.modelHome.page02.entity;

/**
 * 消息分类（id 0 为全部消息，1..4 为消息分类，即batch_read_app_message的from_use）
 */
public class HomePage02MessageTypeBean {

    private int id;
    private String name;
    /**
     * Only this field changes after construction.
     */
    private boolean selectFlag;

    public HomePage02MessageTypeBean(int id, String name, boolean selectFlag) {
        this.id = id;
        this.name = name;
        this.selectFlag = selectFlag;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
