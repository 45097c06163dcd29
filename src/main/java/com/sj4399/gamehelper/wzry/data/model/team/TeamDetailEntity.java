/*
 * Full team record as Gson reads it, inheriting id and imId from TeamCodeEntity and adding title,
 * points, icon, tags, date, slogan, member counts and list, tip and sign flags and a status.
 */
package com.sj4399.gamehelper.wzry.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.team.tag.BaseTagEntity;

import java.util.List;

public class TeamDetailEntity extends TeamCodeEntity {
    @SerializedName("title")
    public String title;
    @SerializedName("points")
    public String points;
    @SerializedName("icon")
    public String icon;
    @SerializedName("tag")
    public List<BaseTagEntity> tagEntityList;
    @SerializedName("date")
    public String date;
    /**
     * Member counts arrive as strings under member_max and member_now, so comparing them needs
     * parsing first.
     */
    @SerializedName("member_max")
    public String memberMax;
    @SerializedName("slogan")
    public String slogan;
    @SerializedName("member_now")
    public String memberNow;
    @SerializedName("member")
    public List<TeamMemberEntity> memberEntityList;
    @SerializedName("tip")
    public boolean tip;
    @SerializedName("sign")
    public boolean sign;
    @SerializedName("status")
    public String status;

    /**
     * Prints the inherited id and imId too, but omits icon, tip, sign and status.
     */
    @Override
    public String toString() {
        return "TeamDetailEntity{" +
                "id =" + id +
                ", title =" + title +
                ", points =" + points +
                ", tag =" + tagEntityList +
                ", slogan =" + slogan +
                ", memberNow =" + memberNow +
                ", memberMax =" + memberMax +
                ", date =" + date +
                ", member =" + memberEntityList +
                ", imId =" + imId +
                '}';
    }
}
