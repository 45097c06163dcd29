/*
 * Adds a typeId, read from the JSON key "c_id", and a check flag to the inherited tag id and name.
 */
package com.sj4399.gamehelper.wzry.data.model.team.tag;

import com.google.gson.annotations.SerializedName;

public class TeamTagItemEntity extends BaseTagEntity{

    @SerializedName("c_id")
    public String typeId;

    /**
     * Starts false and stays false when "ischeck" is absent from the JSON.
     */
    @SerializedName("ischeck")
    public boolean isCheck = false;

    @Override
    public String toString() {
        return "TeamTagItemEntity{" +
                "tagId = " + id +
                ", typeId = " + typeId +
                ", title = " + name +
                '}';
    }
}
