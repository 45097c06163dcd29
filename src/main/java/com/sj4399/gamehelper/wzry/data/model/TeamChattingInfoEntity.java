/*
 * Team chat info that Gson fills from one JSON object: ids, icon, title, date, points and slogan
 * as strings, member counts, a type, two flags, the member list and the tags. It can be used as a
 * DisplayItem.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.team.TeamMemberEntity;
import com.sj4399.gamehelper.wzry.data.model.team.tag.BaseTagEntity;

import java.util.List;

public class TeamChattingInfoEntity implements DisplayItem{

    @SerializedName("id")
    public String id;
    @SerializedName("im_id")
    public String imId;
    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public String title;
    @SerializedName("date")
    public String date;
    @SerializedName("points")
    public String points;
    @SerializedName("slogan")
    public String slogan;
    /**
     * Both member counts are kept as strings, so any numeric comparison has to parse them first.
     */
    @SerializedName("member_now")
    public String memberNow;
    @SerializedName("member_max")
    public String memberMax;
    @SerializedName("type")
    public String type;
    /**
     * isSingin is read from the key sign and isHaveApply from the key tip; both are false when
     * their key is absent.
     */
    @SerializedName("sign")
    public boolean isSingin;
    @SerializedName("tip")
    public boolean isHaveApply;
    @SerializedName("member")
    public List<TeamMemberEntity> memberEntityList;
    @SerializedName("tag")
    public List<BaseTagEntity> tagEntityList;
}
