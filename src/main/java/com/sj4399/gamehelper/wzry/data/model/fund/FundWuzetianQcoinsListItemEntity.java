/*
 * Holds one item with a title, an id and an integer money value. It is Serializable, so any field
 * added later must also be serializable.
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FundWuzetianQcoinsListItemEntity implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("id")
    public String id;
    @SerializedName("money")
    public int money;
}
