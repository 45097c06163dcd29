/*
 * Holds the coin count read from the JSON "coin" key.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 任务奖励实体
 */
public class MissionRewardEntity implements DisplayItem {
    @SerializedName("coin")
    public int coin;
}
