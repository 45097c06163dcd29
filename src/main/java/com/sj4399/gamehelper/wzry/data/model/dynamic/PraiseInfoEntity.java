/*
 * Adds a date, levelShow and a follow flag to the user fields inherited from DynamicUserEntity.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

public class PraiseInfoEntity extends DynamicUserEntity {
    @SerializedName("date")
    public String date;
    @SerializedName("levelShow")
    public String levelShow;
    @SerializedName("follow")
    public boolean follow;
}
