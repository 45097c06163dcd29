/*
 * Holds share data: a content string plus a card title, icon and body, each kept as a raw JSON
 * string.
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class FundShareEntity implements DisplayItem {
    @SerializedName("content")
    public String content;
    @SerializedName("card_title")
    public String cardTitle;
    @SerializedName("card_icon")
    public String cardIcon;
    @SerializedName("card_content")
    public String cardContent;

    /**
     * Prints all four fields in declaration order, each in quotes. Null fields print as 'null'.
     */
    @Override
    public String toString() {
        return "FundShareEntity{" +
            "content='" + content + '\'' +
            ", cardTitle='" + cardTitle + '\'' +
            ", cardIcon='" + cardIcon + '\'' +
            ", cardContent='" + cardContent + '\'' +
            '}';
    }
}
