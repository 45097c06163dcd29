/*
 * Groups a skin detail response: the list of SkinEntity items, one PrizeEntity, and a prize_list
 * of CategoryEntity items, all filled by Gson.
 */
package com.sj4399.gamehelper.wzry.data.model.skin;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.CategoryEntity;

import java.util.List;

/**
 * 皮肤详情信息
 */
public class SkinDetailEntity {
    @SerializedName("skin")
    public List<SkinEntity> skins;
    @SerializedName("prize")
    public PrizeEntity prize;
    /**
     * Not included in the toString output.
     */
    @SerializedName("prize_list")
    public List<CategoryEntity> prizeList;
    @Override
    public String toString() {
        return "SkinDetailEntity{" +
                "skins=" + skins +
                ", prize=" + prize +
                '}';
    }
}
