/*
 * Welfare page data: slider items plus separate paged lists of activities and gifts. The two item
 * types share BaseGiftActivityEntity's fields but stay distinct types.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.SliderItemEntity;

import java.util.List;

public class WelfareEntity implements DisplayItem {

    @SerializedName("sliders")
    public List<SliderItemEntity> sliders;

    @SerializedName("activity")
    public PageListEntity<ActivityEntity> activity;

    @SerializedName("gift")
    public PageListEntity<GiftEntity> gift;
}
