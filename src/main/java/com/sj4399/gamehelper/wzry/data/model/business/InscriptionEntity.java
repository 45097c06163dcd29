/*
 * Maps one inscription from JSON: icon, integer color and degree, and two comma-joined strings
 * under attribute and attribute_adventure, with helpers that split each into an array.
 */
package com.sj4399.gamehelper.wzry.data.model.business;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InscriptionEntity extends BaseBusinessEntity {

    @SerializedName("icon")
    public String icon;

    @SerializedName("color")
    public int color;

    @SerializedName("degree")
    public int degree;

    @SerializedName("attribute")
    public String attribute;

    @SerializedName("attribute_adventure")
    public String attribute_adventure;

    @Expose
    public String commAttributeDesc;

    /**
     * Splits attribute at each comma; if attribute was missing from the JSON it is null and this
     * throws NullPointerException.
     */
    public String[] getCommonAttribute() {
        return attribute.split(",");
    }

    /**
     * Applies the same split to attribute_adventure, so "x,y,z" gives three items.
     */
    public String[] getAdventureAttribute() {
        return attribute_adventure.split(",");
    }

    @Override
    public String toString() {
        return "InscriptionEntity{" +
                "id=" + id +
                ", name='" + name + "'" +
                ",icon='" + icon + '\'' +
                ", color=" + color +
                ", degree=" + degree +
                ", attribute='" + attribute + '\'' +
                ", attribute_adventure='" + attribute_adventure + '\'' +
                "} ";
    }
}
