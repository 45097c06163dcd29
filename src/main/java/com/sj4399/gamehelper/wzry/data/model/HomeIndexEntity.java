/*
 * Home screen data read by Gson: the slider and navigation item lists, a paged news list, and game
 * info taken from the JSON key game.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * data model
 */
public class HomeIndexEntity {
    @SerializedName("sliders")
    public List<SliderItemEntity> sliders;
    @SerializedName("navigations")
    public List<NavItemEntity> navigations;
    /**
     * news nests a PageListEntity, so its page number and hasNext flag come from the keys page and
     * hasNext inside the news object.
     */
    @SerializedName("news")
    public PageListEntity<NewsInfoEntity> news;
    @SerializedName("game")
    public GameInfoEntity gameInfo;

    @Override
    public String toString() {
        return "HomeIndexEntity{" +
                "sliders=" + sliders +
                ", navigations=" + navigations +
                ", gameInfo=" + gameInfo +
                ", news=" + news +
                '}';
    }

}
