/*
 * Adds an icon string, read from JSON "icon", to BaseItemEntity.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 导航实体
 */
public class NavItemEntity extends BaseItemEntity {

    @SerializedName("icon")
    public String icon;
}
