/*
 * Minimal topic reference with only the id and name read from JSON.
 */
package com.sj4399.gamehelper.wzry.data.model.topic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class TopicEntity implements DisplayItem {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;
}
