/*
 * Maps one equipment item from JSON: icon, integer type and price, text content and compound, and
 * a comma-joined attribute string, on top of the inherited id and name.
 */
package com.sj4399.gamehelper.wzry.data.model.business;

import com.google.gson.annotations.SerializedName;

public class EquipmentEntity extends BaseBusinessEntity {

    @SerializedName("icon")
    public String icon;

    @SerializedName("type")
    public int type;

    @SerializedName("price")
    public int price;

    @SerializedName("content")
    public String content;

    @SerializedName("compound")
    public String compound;

    @SerializedName("attribute")
    public String attribute;

    /**
     * Splits attribute at each comma, so "a,b" gives two entries; String.split drops trailing
     * empty strings, and a null attribute throws NullPointerException.
     */
    public String[] getAttributes() {
        return attribute.split(",");
    }


    @Override
    public String toString() {
        return "EquipmentEntity{" +
                "id=" + id +
                ", name='" + name +
                "'icon='" + icon + '\'' +
                ", type=" + type +
                ", price=" + price +
                ", content='" + content + '\'' +
                ", compound='" + compound + '\'' +
                ", attribute='" + attribute + '\'' +
                '}';
    }
}
