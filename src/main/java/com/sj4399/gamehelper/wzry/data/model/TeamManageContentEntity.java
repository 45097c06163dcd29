/*
 * Wraps one TeamDetailEntity2 read from the JSON key content, for use as a DisplayItem.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

public class TeamManageContentEntity implements DisplayItem{

    @SerializedName("content")
    public TeamDetailEntity2 content;
}
