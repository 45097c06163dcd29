/*
 * Holds a team id and its im_id; TeamDetailEntity extends it to reuse both fields.
 */
package com.sj4399.gamehelper.wzry.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class TeamCodeEntity implements DisplayItem{
    @SerializedName("id")
    public String id;
    @SerializedName("im_id")
    public String imId;
}
