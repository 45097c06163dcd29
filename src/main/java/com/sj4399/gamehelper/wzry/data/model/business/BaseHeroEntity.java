/*
 * Common hero fields read from JSON: an icon string plus four integer ratings named live, hurt,
 * skill and difficulty, added to BaseBusinessEntity's fields.
 */
package com.sj4399.gamehelper.wzry.data.model.business;

import com.google.gson.annotations.SerializedName;

public class BaseHeroEntity extends BaseBusinessEntity {
    @SerializedName("icon")
    public String icon;

    @SerializedName("live")
    public int live;

    @SerializedName("hurt")
    public int hurt;

    @SerializedName("skill")
    public int skill;

    @SerializedName("difficulty")
    public int difficulty;
}
