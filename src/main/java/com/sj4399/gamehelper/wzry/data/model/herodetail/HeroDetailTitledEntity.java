package com.sj4399.gamehelper.wzry.data.model.herodetail;

import com.google.gson.annotations.SerializedName;

/**
 * Base for hero detail items that carry a title and an icon.
 */
public class HeroDetailTitledEntity {
    /**
     * Subclasses inherit these mappings, since Gson also reads superclass fields.
     */
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
}
