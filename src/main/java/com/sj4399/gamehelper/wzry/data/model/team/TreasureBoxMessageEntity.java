/*
 * Carries a single string from JSON key msg; there is no toString override.
 */
package com.sj4399.gamehelper.wzry.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class TreasureBoxMessageEntity implements DisplayItem{
    @SerializedName("msg")
    public String msg;
}
