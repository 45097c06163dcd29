/*
 * Gson model for one exchange record listed by ExchangeRecordIndexEntity. get_time is an int while
 * left_time is a string, so the two time values parse differently: a missing get_time reads as 0
 * and a missing left_time as null.
 */
package com.sj4399.gamehelper.wzry.data.model.record;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class ExchangeRecordEntity implements DisplayItem {
    @SerializedName("id")
    public int id;

    @SerializedName("result")
    public String result;

    @SerializedName("title")
    public String title;

    @SerializedName("get_time")
    public int get_time;

    @SerializedName("left_time")
    public String left_time;

    @Override
    public String toString() {
        return "ExchangeRecordEntity{" +
                "id=" + id +
                ", result='" + result + '\'' +
                ", title='" + title + '\'' +
                ", get_time=" + get_time +
                ", left_time='" + left_time + '\'' +
                '}';
    }
}
