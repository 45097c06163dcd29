/*
 * Holds one titled set from the equipment array: a summon_skill entry, a list of
 * EquipmentItemEntity and a list of HeroDetailInscriptionEntity.
 */
package com.sj4399.gamehelper.wzry.data.model.herodetail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 英雄装备铭文数据
 */

public class HeroDetailEquipmentEntity {
    @SerializedName("title")
    public String title;
    @SerializedName("summon_skill")
    public HeroDetailSummonSkillEntity summonSkill;
    @SerializedName("equipment")
    public List<EquipmentItemEntity> equipmentList;
    @SerializedName("inscription")
    public List<HeroDetailInscriptionEntity> inscriptionList;

    /**
     * Declared static, so it is created without any enclosing HeroDetailEquipmentEntity instance.
     * price is an int, and the skill and attr arrays become string lists.
     */
    public static class EquipmentItemEntity {
        @SerializedName("title")
        public String title;
        @SerializedName("icon")
        public String icon;
        @SerializedName("price")
        public int price;
        @SerializedName("skill")
        public List<String> skills;
        @SerializedName("attr")
        public List<String> attrs;
    }
}
