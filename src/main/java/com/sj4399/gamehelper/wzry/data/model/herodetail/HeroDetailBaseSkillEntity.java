/*
 * Holds a single skill entry with icon, title and content strings. These are the elements of
 * HeroDetailSkillEntity.skillItemList.
 */
package com.sj4399.gamehelper.wzry.data.model.herodetail;

import com.google.gson.annotations.SerializedName;

/**
 * 英雄详情技能数据
 */

public class HeroDetailBaseSkillEntity {
    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
}
