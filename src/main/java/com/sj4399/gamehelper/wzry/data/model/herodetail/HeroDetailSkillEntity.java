/*
 * Holds the skill block: base_skill becomes a list of HeroDetailBaseSkillEntity and add_skill
 * stays one string.
 */
package com.sj4399.gamehelper.wzry.data.model.herodetail;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public class HeroDetailSkillEntity implements DisplayItem {
    @SerializedName("base_skill")
    public List<HeroDetailBaseSkillEntity> skillItemList;
    @SerializedName("add_skill")
    public String addSkill;
}
