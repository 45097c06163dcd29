/*
 * User profile for the points store. It holds coin and fragment balances, the saved delivery
 * address, follow and fan counts, level text, and corps and im fields. Values come straight from
 * JSON, and the initializers below only take effect when a key is missing.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 积分商城用户信息实体
 */
public class UserStoreInfoEntity implements DisplayItem {

    @SerializedName("uid")
    public String uid;

    @SerializedName("coin")
    public int coin;

    /**
     * Nested AddressInfoEntity read from "exchange_address"; it is null when that key is absent.
     */
    @SerializedName("exchange_address")
    public AddressInfoEntity address;

    @SerializedName("skin_fragment")
    public int skinFragment;

    @SerializedName("qq")
    public String qq;

    @SerializedName("follow")
    public int follow = 0;  //关注

    @SerializedName("fan")
    public int fan = 0;     //粉丝

    @SerializedName("sex")
    public int sex = 0;

    @SerializedName("identity")
    public int identity;

    @SerializedName("levelShow")
    public String levelShow;

    @SerializedName("level1")
    public String level1;

    @SerializedName("level2")
    public String level2;

    @SerializedName("levelStatus")
    public String levelStatus;

    @SerializedName("corpsId")
    public String corpsId;

    /**
     * These three string fields start as "0" rather than null, so a missing key still leaves a
     * value that parses as a number.
     */
    @SerializedName("imId")
    public String imId = "0";

    @SerializedName("imStopTime")
    public String imStopTime = "0";

    @SerializedName("regTime")
    public String regTime = "0";

    @SerializedName("corpsType")
    public String corpsType;

    /**
     * Read as a long, unlike the level strings above.
     */
    @SerializedName("levelDate")
    public long levelDate;

    /**
     * Leaves out imStopTime and regTime, and quotes skinFragment even though it is an int.
     */
    @Override
    public String toString() {
        return "UserStoreInfoEntity{" +
                "uid='" + uid + '\'' +
                ", coin=" + coin +
                ", address=" + address +
                ", skinFragment='" + skinFragment + '\'' +
                ", qq='" + qq + '\'' +
                ", follow=" + follow +
                ", fan=" + fan +
                ", sex=" + sex +
                ", identity=" + identity +
                ", levelShow='" + levelShow + '\'' +
                ", level1='" + level1 + '\'' +
                ", level2='" + level2 + '\'' +
                ", levelStatus='" + levelStatus + '\'' +
                ", corpsId='" + corpsId + '\'' +
                ", imId='" + imId + '\'' +
                ", corpsType='" + corpsType + '\'' +
                ", levelDate=" + levelDate +
                '}';
    }
}
