/*
 * Holds the author and text part of a dynamic as a plain object built by its constructor. It
 * carries user fields like those of DynamicUserEntity, the date, levelShow and level fields of
 * DynamicInfoEntity, and the attached topics. Nothing here is bound to JSON keys.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

import com.sj4399.gamehelper.wzry.data.model.topic.TopicEntity;

import java.util.List;

public class DynamicHeaderEntity extends DynamicIdEntity {
    public String uid;
    public String nick;
    public int sex;
    public int identity;
    public boolean recommend;
    public boolean follow;
    public String content;
    public String date;
    public String levelShow;
    public String level;
    public List<TopicEntity> topicEntities;

    /**
     * Sex comes before identity here, while DynamicUserEntity declares identity first. Both are
     * int, so swapping the arguments still compiles.
     */
    public DynamicHeaderEntity(String id, String uid, String nick, int sex, int identity,
                               boolean recommend, boolean follow, String content, String date,
                               String levelShow, String level, List<TopicEntity> topicEntities) {
        super(id);
        this.uid = uid;
        this.nick = nick;
        this.sex = sex;
        this.identity = identity;
        this.recommend = recommend;
        this.follow = follow;
        this.content = content;
        this.date = date;
        this.levelShow = levelShow;
        this.level = level;
        this.topicEntities = topicEntities;
    }

}
