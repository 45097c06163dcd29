/*
 * Gson model for one post in a personal feed, with author data, text, a long date, counts, flags,
 * an image list and mentioned users. Unlike in PersonalHomePageDetailEntity, identity is a String
 * here, so the same JSON key parses to text in this type and to an int there. imgList and atList
 * map from the keys "img" and "at" and are null when absent, and each atList entry is a
 * DynamicUserEntity.
 */
package com.sj4399.gamehelper.wzry.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicUserEntity;

import java.util.List;

public class PersonalHomePageDynamicEntity implements DisplayItem {
    @SerializedName("id")
    public String id;
    @SerializedName("uid")
    public String uid;
    @SerializedName("nick")
    public String nick;
    @SerializedName("self")
    public boolean self;
    @SerializedName("identity")
    public String identity;
    @SerializedName("sex")
    public int sex;
    @SerializedName("recommend")
    public boolean recommend;
    @SerializedName("praise")
    public boolean praise;
    @SerializedName("follow")
    public boolean follow;
    @SerializedName("content")
    public String content;
    /**
     * date is a long, so values past the int range parse without overflow, unlike the int counters
     * below.
     */
    @SerializedName("date")
    public long date;
    @SerializedName("praiseNum")
    public int praiseNum;
    @SerializedName("commentNum")
    public int commentNum;
    @SerializedName("img")
    public List<String> imgList;
    @SerializedName("at")
    public List<DynamicUserEntity> atList;


    @Override
    public String toString() {
        return "PersonalHomePageDynamicEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", nick='" + nick + '\'' +
                ", self=" + self +
                ", identity='" + identity + '\'' +
                ", sex=" + sex +
                ", recommend=" + recommend +
                ", praise=" + praise +
                ", follow=" + follow +
                ", content='" + content + '\'' +
                ", date=" + date +
                ", praiseNum=" + praiseNum +
                ", commentNum=" + commentNum +
                ", imgList=" + imgList +
                ", atList=" + atList +
                '}';
    }
}
