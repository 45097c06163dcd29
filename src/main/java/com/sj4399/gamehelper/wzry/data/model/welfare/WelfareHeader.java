/*
 * Data holder for a list header row, with an icon int and a title, usable wherever a DisplayItem
 * is accepted.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 列表头部实体
 */

public class WelfareHeader implements DisplayItem {
    public int icon;
    public String title;

    public WelfareHeader() {

    }

    public WelfareHeader(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
