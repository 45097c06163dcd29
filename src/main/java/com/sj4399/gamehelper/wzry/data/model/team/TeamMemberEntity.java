/*
 * One team member with uid, name and an int type, used in TeamDetailEntity's member list.
 */
package com.sj4399.gamehelper.wzry.data.model.team;

import com.google.gson.annotations.SerializedName;

public class TeamMemberEntity {
    @SerializedName("uid")
    public String uid;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public int type;
}
