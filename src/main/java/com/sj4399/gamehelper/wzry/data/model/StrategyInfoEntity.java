/*
 * Strategy page data read by Gson: hero jobs that each list their heroes, plus one page of news
 * items. The page number and hasNext flag sit at the top level here, not inside a nested page
 * object.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 攻略信息model
 */
public class StrategyInfoEntity {

    @SerializedName("heroJob")
    public List<SimpleHeroJobEntity> heroJob;

    @SerializedName("page")
    public int page;

    @SerializedName("hasNext")
    public boolean hasNext;

    @SerializedName("list")
    public List<NewsInfoEntity> list;

    @Override
    public String toString() {
        return "StrategyInfoEntity{" +
                "heroJob=" + heroJob +
                ", page=" + page +
                ", hasNext=" + hasNext +
                ", list=" + list +
                '}';
    }
}
