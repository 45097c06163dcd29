/*
 * Wraps the JSON key list as TeamConditionItemEntity rows; there is no toString override.
 */
package com.sj4399.gamehelper.wzry.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public class TeamConditionListEntity implements DisplayItem {
    @SerializedName("list")
    public List<TeamConditionItemEntity> conditionItemEntityList;
}
