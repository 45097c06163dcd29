/*
 * Top-level skin list response; Gson reads the JSON key hero into a list of job groups, each
 * holding its heroes.
 */
package com.sj4399.gamehelper.wzry.data.model.skin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 皮肤列表数据，按职业分组
 */
public class SkinListEntity {
    @SerializedName("hero")
    public List<SkinHeroJobEntity> heroes;

    @Override
    public String toString() {
        return "SkinListEntity{" +
                "skinJobList=" + heroes +
                '}';
    }
}
