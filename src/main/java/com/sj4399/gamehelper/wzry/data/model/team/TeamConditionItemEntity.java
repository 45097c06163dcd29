/*
 * One condition row listed by TeamConditionListEntity, holding levelShow, follow and money as
 * strings straight from JSON, so callers must parse follow and money before treating them as
 * numbers.
 */
package com.sj4399.gamehelper.wzry.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class TeamConditionItemEntity implements DisplayItem {
    @SerializedName("levelShow")
    public String levelShow;
    @SerializedName("follow")
    public String follow;
    @SerializedName("money")
    public String money;

    @Override
    public String toString() {
        return "TeamConditionItemEntity{" +
                "levelShow = " + levelShow +
                "follow = " + follow +
                "money = " + money +
                '}';
    }
}
