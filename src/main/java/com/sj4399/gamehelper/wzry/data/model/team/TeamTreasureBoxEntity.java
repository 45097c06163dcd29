/*
 * Gson model with four string fields; JSON key pic maps to image, while rank, type and flag keep
 * their names and are all held as strings.
 */
package com.sj4399.gamehelper.wzry.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class TeamTreasureBoxEntity implements DisplayItem{
    @SerializedName("rank")
    public String rank;
    @SerializedName("pic")
    public String image;
    @SerializedName("type")
    public String type;
    @SerializedName("flag")
    public String flag;
}
