/*
 * Gson model for the object under the card key of DynamicInfoEntity. The JSON key id is read into
 * the field cardId, type is numeric and status is text.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class DynamicCardEntity implements DisplayItem {
    @SerializedName("id")
    public String cardId;
    @SerializedName("type")
    public int type;
    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("status")
    public String status;
}
