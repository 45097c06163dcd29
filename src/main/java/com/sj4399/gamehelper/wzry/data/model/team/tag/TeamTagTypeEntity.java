/*
 * Groups tag items under one type. The JSON key "tag" becomes a list of TeamTagItemEntity, kept
 * next to the type's id and title.
 */
package com.sj4399.gamehelper.wzry.data.model.team.tag;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public class TeamTagTypeEntity implements DisplayItem{

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("tag")
    public List<TeamTagItemEntity> tagItemEntityList;

    /**
     * The tag list must be non-null here, since its toString is called directly.
     */
    @Override
    public String toString() {
        return "TeamTagTypeEntity{" +
                "id = " + id +
                "title = " + title +
                "tag = " + tagItemEntityList.toString() +
                "}";
    }
}
