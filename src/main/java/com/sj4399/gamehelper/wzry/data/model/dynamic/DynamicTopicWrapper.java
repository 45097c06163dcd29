/*
 * Reads the value under dynamic as T, plus a topic list; Gson needs the full parameterized type to
 * resolve T.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicEntity;

import java.util.List;

public class DynamicTopicWrapper<T> {

    @SerializedName("dynamic")
    public T dynamic;
    @SerializedName("topic")
    public List<TopicEntity> topicEntities;

}
