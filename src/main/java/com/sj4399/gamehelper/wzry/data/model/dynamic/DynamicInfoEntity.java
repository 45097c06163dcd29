/*
 * Gson model for one dynamic post. It inherits the author's uid, nick, identity and sex from
 * DynamicUserEntity and adds text, flags, counts, a card, images, users under the at key and
 * topics. The praiseNum and commentNum counts are kept as strings. A missing key leaves its object
 * or list field null and its boolean false.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicEntity;

import java.util.List;

public class DynamicInfoEntity extends DynamicUserEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("date")
    public String date;
    @SerializedName("levelShow")
    public String levelShow;
    @SerializedName("level")
    public String level;
    @SerializedName("content")
    public String content;
    @SerializedName("praise")
    public boolean praise;
    @SerializedName("follow")
    public boolean follow;
    @SerializedName("recommend")
    public boolean recommend;
    @SerializedName("praiseNum")
    public String praiseNum;
    @SerializedName("commentNum")
    public String commentNum;

    @SerializedName("card")
    public DynamicCardEntity cardEntity;
    @SerializedName("imgNew")
    public List<DynamicMediaEntity> mediaEntities;
    @SerializedName("img")
    public List<String> imgList;
    @SerializedName("at")
    public List<DynamicUserEntity> atEntities;
    @SerializedName("topic_info")
    public List<TopicEntity> topicEntities;

}
