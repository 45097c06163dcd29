/*
 * Winner record with nickname, count and code, all kept as strings.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class TreasureWinnerEntity implements DisplayItem {
    /**
     * Filled from the JSON key "id", not "uid".
     */
    @SerializedName("id")
    public String uid;

    @SerializedName("nick")
    public String nick;

    @SerializedName("nums")
    public String nums;

    @SerializedName("code")
    public String code;
}
