package com.sj4399.gamehelper.wzry.data.model.message.fans;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 新粉丝 / 粉丝 / 推荐好友 / 昵称搜索的用户项
 */
public class NewFansEntity implements DisplayItem {
    @SerializedName("id")
    public String id;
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
    @SerializedName("follow")
    public boolean follow;
    /** The nickname search keyword this row matched, for highlighting; not from the server. */
    public transient String contains = "";
}
