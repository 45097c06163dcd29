/*
 * One equipment build with an id, a title, a hero and a list of equipment items.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EquipmentSimulateListEntity implements DisplayItem {

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("hero")
    public SubEntity hero;
    @SerializedName("equipment")
    public List<SubEntity> equipment;

    /**
     * Shared shape, an icon and a title, for the hero and for every equipment entry.
     */
    public static class SubEntity implements DisplayItem{
        @SerializedName("icon")
        public String icon;
        @SerializedName("title")
        public String title;
    }

}
