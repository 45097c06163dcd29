/*
 * Groups one hero response by mapping the detail, skill and equipment keys to an introduction, a
 * skill block and a list of equipment sets.
 */
package com.sj4399.gamehelper.wzry.data.model.herodetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HeroDetailEntity implements Serializable {

    @SerializedName("detail")
    public HeroDetailIntroduceEntity introduceEntity;
    @SerializedName("skill")
    public HeroDetailSkillEntity skillEntity;
    @SerializedName("equipment")
    public List<HeroDetailEquipmentEntity> equipmentItemEntity;

}
