/*
 * Wraps the JSON "list" array as tag types, each of which carries its own list of tag items.
 */
package com.sj4399.gamehelper.wzry.data.model.team.tag;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public class TeamTagListEntity implements DisplayItem{

    @SerializedName("list")
    public List<TeamTagTypeEntity> tagTypeEntityList;
}
