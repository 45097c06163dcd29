/*
 * Wraps a TeamChattingInfoEntity found under the JSON "content" key.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

public class TeamChattingInfoContentEntity implements DisplayItem{

    @SerializedName("content")
    public TeamChattingInfoEntity content;
}
