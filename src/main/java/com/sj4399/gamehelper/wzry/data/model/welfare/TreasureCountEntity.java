/*
 * Holds a single int count read from the JSON key "nums".
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;

public class TreasureCountEntity {

    @SerializedName("nums")
    public int nums;
}
