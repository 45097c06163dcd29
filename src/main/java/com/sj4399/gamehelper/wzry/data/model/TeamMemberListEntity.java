/*
 * A page of member profiles inherited from PageListEntity, plus an extra type string.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

public class TeamMemberListEntity extends PageListEntity<MemberProfileEntity> implements DisplayItem {

    @SerializedName("type")
    public String type;
}
