/*
 * Extends the full dynamic model with the list of praising users read from the praiseList key.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicContentEntity extends DynamicInfoEntity {
    @SerializedName("praiseList")
    public List<DynamicUserEntity> praiseEntities;
}
