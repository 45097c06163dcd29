/*
 * Holds a top prize entry: type, flag and content strings plus a nested FundShareEntity read from
 * the "share" key.
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class LastPrizeTopEntity implements DisplayItem {
    @SerializedName("type")
    public String type;
    @SerializedName("flag")
    public String flag;
    @SerializedName("content")
    public String content;
    @SerializedName("share")
    public FundShareEntity shareEntity;

    /**
     * Prints only flag and content. type and shareEntity are not included.
     */
    @Override
    public String toString() {
        return "PrizeEntity{" +
            "flag='" + flag + '\'' +
            ", content='" + content + '\'' +
            '}';
    }
}
