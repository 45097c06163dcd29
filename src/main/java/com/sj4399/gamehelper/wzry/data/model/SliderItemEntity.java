/*
 * Adds pic and id strings from JSON to BaseItemEntity.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 滑屏item
 */

public class SliderItemEntity extends BaseItemEntity {

    @SerializedName("pic")
    public String pic;
    @SerializedName("id")
    public String id;

    /**
     * Prints only pic, not id or inherited fields.
     */
    @Override
    public String toString() {
        return "SliderItemEntity{" +
                "pic='" + pic + '\'' +
                '}';
    }
}
