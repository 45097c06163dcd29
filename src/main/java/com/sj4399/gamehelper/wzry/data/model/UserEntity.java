/*
 * User account data read by Gson, with two getters that fill in display defaults. getUserCoin and
 * getQQ each replace an unset stored value with a default and write it back into the field. After
 * either getter runs, reading the field directly also gives the default, and toString prints it.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;
import com.sj4399.android.sword.tools.StringUtils;

/**
 * data model
 */
public class UserEntity implements DisplayItem {
    /**
     * appToken and expiredTime come from the keys ad_token and ad_expired; expiredTime is a long.
     */
    @SerializedName("ad_token")
    public String appToken;
    @SerializedName("ad_expired")
    public long expiredTime;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("coin")
    public String coin;
    @SerializedName("qq")
    public String qq;
    @SerializedName("sex")
    public int sex;
    @SerializedName("regTime")
    public String regTime;
    @SerializedName("words_open")
    public boolean messageOpen;
    /**
     * follow and fan start at 0 through their initializers and keep that value when the key is
     * absent.
     */
    @SerializedName("follow")
    public int follow = 0;
    @SerializedName("fan")
    public int fan = 0;
    @SerializedName("identity")
    public int identity;

    /**
     * The text getQQ stores and returns when no QQ number is set.
     */
    public static final String DEFAULT_QQ_VALUE = "未填写";

    /**
     * Returns coin, or "0" when StringUtils.isEmpty reports it empty. For example, a coin of ""
     * becomes "0" and stays "0" in the field.
     */
    public String getUserCoin() {
        if (StringUtils.isEmpty(coin)) {
            coin = "0";
        }
        return coin;
    }

    public String getQQ() {
        // A qq of "0" also counts as unset. Both that case and an empty value become
        // DEFAULT_QQ_VALUE, which is then stored in qq.
        if (StringUtils.isEmpty(qq) || qq.equals("0")) {
            qq = DEFAULT_QQ_VALUE;
        }
        return qq;
    }

    @Override
    public String toString() {
        return "UserEntity{" +
                "appToken='" + appToken + '\'' +
                ", expiredTime=" + expiredTime +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", coin='" + coin + '\'' +
                ", qq='" + qq + '\'' +
                ", sex=" + sex +
                ", regTime='" + regTime + '\'' +
                ", messageOpen='" + messageOpen + '\'' +
                ", follow=" + follow +
                ", fan=" + fan +
                ", identity=" + identity +
                '}';
    }
}
