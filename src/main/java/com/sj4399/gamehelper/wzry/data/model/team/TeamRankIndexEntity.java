/*
 * One page of team ranking: the page number, a hasNext flag for further pages, a single
 * TeamListItemEntity under myCorps, and the ranked TeamListItemEntity rows.
 */
package com.sj4399.gamehelper.wzry.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

/**
 * 战队排行
 */
public class TeamRankIndexEntity implements DisplayItem {
    @SerializedName("page")
    public int page;
    @SerializedName("hasNext")
    public boolean hasNext;
    @SerializedName("myCorps")
    public TeamListItemEntity myCorps;
    @SerializedName("list")
    public List<TeamListItemEntity> list;

}
