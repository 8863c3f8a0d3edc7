/*
 * Generic picker option. IPickerViewData's getPickerViewText supplies the displayed label, while
 * id stays with the entry so the chosen item can be identified.
 */
package com.zalvofen.youshifuwu.modelPersonCenter.entity;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 通用选择器的条目，选择器显示 name
 */
public class CommonPickerBean implements IPickerViewData {

    private String id;
    private String name;
    private String description;
    private String others;

    public CommonPickerBean(String id, String name, String description, String others) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.others = others;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns name, so two beans with the same name look identical in the picker and only getId
     * tells them apart.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
