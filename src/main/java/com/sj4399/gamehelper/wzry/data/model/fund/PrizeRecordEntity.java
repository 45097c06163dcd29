/*
 * Holds one record: date and title strings, an integer state, and the "left_time" value kept as a
 * string.
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class PrizeRecordEntity implements DisplayItem {
    @SerializedName("date")
    public String date;
    @SerializedName("title")
    public String title;
    /**
     * Gson leaves state at 0 when the key is absent, so 0 also covers a missing value.
     */
    @SerializedName("state")
    public int state;
    @SerializedName("left_time")
    public String leftTime;

    /**
     * Prints all four fields. state appears unquoted as a number and the others appear quoted.
     */
    @Override
    public String toString() {
        return "PrizeRecordEntity{" +
            "date='" + date + '\'' +
            ", title='" + title + '\'' +
            ", state=" + state +
            ", leftTime='" + leftTime + '\'' +
            '}';
    }
}
