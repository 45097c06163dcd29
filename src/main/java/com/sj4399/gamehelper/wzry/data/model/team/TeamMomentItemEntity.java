/*
 * Adds a self flag, read from JSON key self, to the fields of DynamicInfoEntity.
 */
package com.sj4399.gamehelper.wzry.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicInfoEntity;

public class TeamMomentItemEntity extends DynamicInfoEntity {

    @SerializedName("self")
    public boolean self;
}
