/*
 * Maps one equipment build from JSON: a title, the hero it belongs to, attr and skill strings, and
 * a list of items, each with a title and icon.
 */
package com.sj4399.gamehelper.wzry.data.model.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 出装
 */
public class EquipmentGroupEntity {


        @SerializedName("title")
        public String title;

        @SerializedName("hero")
        public EquipmentHeroInfoEntity hero;
        @SerializedName("attr")
        public String attr;
        @SerializedName("skill")
        public String skill;
        @SerializedName("equipment")
        public List<EquipmentGroupItem> equipment;


    /**
     * Static nested, so Gson can build items without an outer instance.
     */
    public static class EquipmentGroupItem {

        @SerializedName("title")
        public String title;
        @SerializedName("icon")
        public String icon;
    }
}
