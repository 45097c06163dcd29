/*
 * One team row for list screens, also used for myCorps and the list items in TeamRankIndexEntity;
 * its fields mirror TeamDetailEntity without the member list, and add is the only int.
 */
package com.sj4399.gamehelper.wzry.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.team.tag.BaseTagEntity;

import java.util.List;

/**
 * 战队列表项实体
 */
public class TeamListItemEntity implements DisplayItem {
    @SerializedName("icon")
    public String icon;
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    /**
     * JSON key points maps to the singular field point here, unlike TeamDetailEntity.points.
     */
    @SerializedName("points")
    public String point;
    @SerializedName("date")
    public String date;
    @SerializedName("slogan")
    public String slogan;
    @SerializedName("member_max")
    public String memberMax;
    @SerializedName("member_now")
    public String memberNow;
    @SerializedName("tag")
    public List<BaseTagEntity> tagEntityList;
    @SerializedName("rank")
    public String rank;
    @SerializedName("add")
    public int add;
}
