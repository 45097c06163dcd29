/*
 * Adds one attr string to the title and icon inherited from HeroDetailTitledEntity.
 */
package com.sj4399.gamehelper.wzry.data.model.herodetail;

import com.google.gson.annotations.SerializedName;

/**
 * 英雄详情推荐召唤师技能数据
 */

public class HeroDetailSummonSkillEntity extends HeroDetailTitledEntity {

    @SerializedName("attr")
    public String attr;
}
