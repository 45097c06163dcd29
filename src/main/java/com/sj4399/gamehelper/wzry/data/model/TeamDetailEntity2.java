/*
 * Team detail record read by Gson: id, icon, title, date, type and slogan as strings, plus a tag
 * list and a member list.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.team.TeamMemberEntity;
import com.sj4399.gamehelper.wzry.data.model.team.tag.BaseTagEntity;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailEntity2 {

    @SerializedName("id")
    public String id;
    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public String title;
    @SerializedName("date")
    public String date;
    @SerializedName("type")
    public String type;
    @SerializedName("slogan")
    public String slogan;
    /**
     * Declared as ArrayList rather than List, so Gson builds that concrete class.
     */
    @SerializedName("tag")
    public ArrayList<BaseTagEntity> tags;
    /**
     * Filled from the JSON key member.
     */
    @SerializedName("member")
    public List<TeamMemberEntity> members;

}
