/*
 * Shared goods fields with need and left counts, extended by ExchangeGoodsEntity and
 * TreasureGoodsEntity.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 积分，实物夺宝公用商品信息实体
 */
public class GoodsInfoEntity implements DisplayItem {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    @SerializedName("need")
    public int need;

    @SerializedName("left")
    public int left;

    /**
     * 获取当前已投数量
     */
    public int getCurrentQuantity() {
        // With need 100 and left 30 this returns 70. Nothing clamps the result, so if left
        // exceeded need it would be negative.
        return need - left;
    }

    /**
     * Subclasses inherit this method, so TreasureGoodsEntity's coin and status do not appear in
     * the string.
     */
    @Override
    public String toString() {
        return "ExchangeGoodsEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", need=" + need +
                ", left=" + left +
                '}';
    }
}
