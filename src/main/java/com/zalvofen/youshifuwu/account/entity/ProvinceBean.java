/*
 * Picker row that holds an id, a name and two free-text fields. The picker reads its label through
 * getPickerViewText, so id, description and others travel with whatever the user selects.
 */
package com.zalvofen.youshifuwu.account.entity;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 地区/机构选择器的条目，选择器显示 name
 */
public class ProvinceBean implements IPickerViewData {

    private long id;
    private String name;
    private String description;
    private String others;

    public ProvinceBean(long id, String name, String description, String others) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.others = others;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getOthers() {
        return others;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
