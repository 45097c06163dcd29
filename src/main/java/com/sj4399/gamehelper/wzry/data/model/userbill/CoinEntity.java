/*
 * One coin record with title, amount and time, all kept as the raw strings from JSON.
 */
package com.sj4399.gamehelper.wzry.data.model.userbill;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class CoinEntity implements DisplayItem {

    @SerializedName("title")
    public String title;

    @SerializedName("coin")
    public String coin;

    @SerializedName("time")
    public String time;

    /**
     * Prints title, coin and time, with time as the only value not wrapped in quotes.
     */
    @Override
    public String toString() {
        return "CoinEntity{" +
                ", title='" + title + '\'' +
                ", coin='" + coin + '\'' +
                ", time=" + time +
                '}';
    }
}
