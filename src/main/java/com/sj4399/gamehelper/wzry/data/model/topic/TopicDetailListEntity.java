/*
 * Extends a topic's paged list with the "detail" header and a "hot_list" whose items share the
 * page's element type T.
 */
package com.sj4399.gamehelper.wzry.data.model.topic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;

import java.util.List;

public class TopicDetailListEntity<T> extends PageListEntity<T> {

    @SerializedName("detail")
    public TopicDetailHeadEntity head;

    @SerializedName("hot_list")
    public List<T> hotList;


}
