/*
 * Reads follow and money from the JSON response as ints, both printed by toString;
 * TeamConditionItemEntity keeps the same keys as strings instead.
 */
package com.sj4399.gamehelper.wzry.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class TeamConditionConfirmEntity implements DisplayItem {
    @SerializedName("follow")
    public int follow;
    @SerializedName("money")
    public int money;

    @Override
    public String toString() {
        return "TeamConditionConfirmEntity{" +
                "follow =" + follow +
                ", money =" + money +
                '}';
    }
}
