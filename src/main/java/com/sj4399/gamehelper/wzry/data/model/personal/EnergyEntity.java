/*
 * Gson model holding two string counts, nums and nums_now, read from the JSON keys of the same
 * names; a key missing from the JSON leaves its field null.
 */
package com.sj4399.gamehelper.wzry.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class EnergyEntity implements DisplayItem {

    @SerializedName("nums")
    public String nums;

    @SerializedName("nums_now")
    public String nums_now;

    @Override
    public String toString() {
        return "EnergyEntity{" +
                "nums=" + nums +
                '}';
    }
}
