/*
 * Immutable entry for a picker wheel. It holds an id, a name and two extra text fields, and it
 * gives the picker library its row text through getPickerViewText.
 */
package com.zalvofen.youshifuwu.modelSettledManage.entity;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 年/月选择器的条目，选择器显示 name
 */
public class OptionsBean implements IPickerViewData {

    private long id;
    private String name;
    private String describe;
    private String content;

    public OptionsBean(long id, String name, String describe, String content) {
        this.id = id;
        this.name = name;
        this.describe = describe;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getPickerViewText() {
        // The picker draws only the name for each row. The id, describe and content stay available
        // through their own getters.
        return name;
    }
}
