/*
 * One skin prize record. The snake_case JSON keys get_time and left_time fill getPrizeTime (a
 * long) and remainTime (a string); the other fields keep their JSON names.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 我的皮肤奖励实体
 */
public class MySkinPrizeEntity implements DisplayItem {
    @SerializedName("id")
    public int id;
    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public String title;
    @SerializedName("nums")
    public int nums;
    @SerializedName("get_time")
    public long getPrizeTime;
    @SerializedName("left_time")
    public String remainTime;
    @SerializedName("type")
    public int type;
    @SerializedName("hero")
    public String hero;
    @SerializedName("result")
    public int result;

}
