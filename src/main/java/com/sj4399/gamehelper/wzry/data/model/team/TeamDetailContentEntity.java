/*
 * Wrapper whose only field, from JSON key content, holds the TeamDetailEntity.
 */
package com.sj4399.gamehelper.wzry.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 战队详情
 */
public class TeamDetailContentEntity implements DisplayItem {
    @SerializedName("content")
    public TeamDetailEntity content;
}
