/*
 * One user row for either list, filled by Gson; follow and energy are separate flags, and date is
 * kept as the server's string instead of a number.
 */
package com.sj4399.gamehelper.wzry.data.model.myfollow;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 关注列表和能量领取列表的用户项
 */
public class MyFollowEntity implements DisplayItem {
    @SerializedName("uid")
    public String uid;
    @SerializedName("nick")
    public String nick;
    @SerializedName("sex")
    public int sex;
    @SerializedName("levelShow")
    public String levelShow;
    @SerializedName("identity")
    public int identity;
    /**
     * follow and energy stay false when their keys are missing.
     */
    @SerializedName("follow")
    public boolean follow;
    @SerializedName("energy")
    public boolean energy;
    @SerializedName("date")
    public String date;
    @SerializedName("content")
    public String content;
}
