/*
 * Gson fills the integer id and the name from JSON; a missing id reads as 0.
 */
package com.sj4399.gamehelper.wzry.data.model.business;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 业务数据基类：英雄、装备、铭文、职业等共有的 id 和名称
 */
public class BaseBusinessEntity implements DisplayItem {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
}
