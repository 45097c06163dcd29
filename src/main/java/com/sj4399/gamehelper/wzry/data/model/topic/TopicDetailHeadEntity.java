/*
 * Holds the header data of a topic detail page. JSON keys map onto differently named fields, such
 * as "name" to mTitle and "img" to mBacImg.
 */
package com.sj4399.gamehelper.wzry.data.model.topic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class TopicDetailHeadEntity implements DisplayItem {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String mTitle;
    @SerializedName("icon")
    public String mIcon;
    @SerializedName("num")
    public String mJoinNum;
    /**
     * Stays an empty string, not null, when "related_num" is missing from the JSON.
     */
    @SerializedName("related_num")
    public String mRelatedNum = "";
    @SerializedName("author")
    public String mAuthor;
    @SerializedName("desc")
    public String mDes;
    @SerializedName("img")
    public String mBacImg;
}
