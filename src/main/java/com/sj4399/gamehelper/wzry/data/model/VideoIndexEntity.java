/*
 * Video home page data read by Gson: sliders, sections, categories from the key category, and one
 * page of videos.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * data model
 */
public class VideoIndexEntity {
    @SerializedName("sliders")
    public List<SliderItemEntity> sliders;
    @SerializedName("sections")
    public List<SectionsEntity> sections;
    @SerializedName("category")
    public List<CategoryEntity> categories;
    /**
     * Uses CurrentPageListEntity, so the page number comes from the key currentPage inside videos,
     * unlike the key page that PageListEntity reads.
     */
    @SerializedName("videos")
    public CurrentPageListEntity<VideosEntity> videos;

    @Override
    public String toString() {
        return "VideoIndexEntity{" +
                "sliders=" + sliders +
                ", sections=" + sections +
                ", videos=" + videos +
                ", categorys=" + categories +
                '}';
    }
}
