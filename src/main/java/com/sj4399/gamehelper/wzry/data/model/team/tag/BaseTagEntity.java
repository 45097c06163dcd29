/*
 * Holds a tag's id and name read from JSON; TeamTagItemEntity extends it with its own fields.
 */
package com.sj4399.gamehelper.wzry.data.model.team.tag;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class BaseTagEntity implements DisplayItem{

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;
}
