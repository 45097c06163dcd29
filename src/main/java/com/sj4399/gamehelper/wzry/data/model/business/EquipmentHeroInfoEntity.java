/*
 * Hero data for a build, adding a list of job strings to BaseHeroEntity.
 */
package com.sj4399.gamehelper.wzry.data.model.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EquipmentHeroInfoEntity extends BaseHeroEntity {

    @SerializedName("job")
    public List<String> job;

}
