/*
 * One team application; JSON "content" fills reason and "levelShow" fills level, as in
 * ConversationListEntity.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 申请列表实体
 */
public class TeamApplyListEntity implements DisplayItem{

    @SerializedName("id")
    public String id;
    @SerializedName("nick")
    public String nick;
    @SerializedName("levelShow")
    public String level;
    @SerializedName("content")
    public String reason;
    @SerializedName("uid")
    public String uid;
}
