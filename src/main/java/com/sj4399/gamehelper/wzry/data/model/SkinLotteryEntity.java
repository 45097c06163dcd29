/*
 * One lottery draw result. The JSON keys prize_id, prize_name, prize_icon and prize_expire fill
 * camelCase fields; nums is a string here, and type and result are ints.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 *  皮肤抽奖实体
 */
public class SkinLotteryEntity implements DisplayItem{

    @SerializedName("nums")
    public String nums;
    @SerializedName("type")
    public int type;
    @SerializedName("id")
    public String id;
    @SerializedName("prize_id")
    public String prizeId;
    @SerializedName("prize_name")
    public String prizeName;
    @SerializedName("prize_icon")
    public String prizeIcon;
    @SerializedName("prize_expire")
    public String prizeExpire;
    @SerializedName("result")
    public int result;
}
