/*
 * Describes one skin with title, icon, an int type, tip and attr, mapped by Gson; it appears in
 * the SkinDetailEntity and SkinHeroEntity lists.
 */
package com.sj4399.gamehelper.wzry.data.model.skin;

import com.google.gson.annotations.SerializedName;

public class SkinEntity {
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
    @SerializedName("type")
    public int type;
    @SerializedName("tip")
    public String tip;
    @SerializedName("attr")
    public String attr;

    /**
     * Prints icon, type and tip only; title and attr are left out.
     */
    @Override
    public String toString() {
        return "SkinEntity{" +
                "icon='" + icon + '\'' +
                ", type=" + type +
                ", tip='" + tip + '\'' +
                '}';
    }
}
