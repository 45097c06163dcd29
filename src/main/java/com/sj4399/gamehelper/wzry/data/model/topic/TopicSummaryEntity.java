/*
 * Topic summary with icon and counts kept as strings; unlike most types here it does not implement
 * DisplayItem.
 */
package com.sj4399.gamehelper.wzry.data.model.topic;

import com.google.gson.annotations.SerializedName;

public class TopicSummaryEntity{

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String icon;

    @SerializedName("num")
    public String num;

    /**
     * Empty rather than null when "related_num" is absent.
     */
    @SerializedName("related_num")
    public String relatedNum = "";
}
