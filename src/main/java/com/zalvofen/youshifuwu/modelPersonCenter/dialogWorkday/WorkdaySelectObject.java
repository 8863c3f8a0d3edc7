/*
 * One selectable day in the workday dialog. id and name are fixed at construction; only the
 * selection flag can change afterwards, through setSelectFlag.
 */
package com.zalvofen.youshifuwu.modelPersonCenter.dialogWorkday;

/**
 * 工作日选择的条目（id 1..7 为周一到周日）
 */
public class WorkdaySelectObject {

    private int id;
    private String name;
    private boolean selectFlag;

    public WorkdaySelectObject(int id, String name, boolean selectFlag) {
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
