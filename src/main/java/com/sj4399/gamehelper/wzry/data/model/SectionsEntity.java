/*
 * A titled section read from JSON, with a CardEntity under "card" and ListBean entries under
 * "list".
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 热门视频实体
 */
public class SectionsEntity implements DisplayItem {

    @SerializedName("title")
    public String title;

    @SerializedName("card")
    public CardEntity cardEntity;

    @SerializedName("list")
    public List<ListBean> list;


    /**
     * list prints through List.toString, which calls each ListBean's toString; a null list or card
     * prints as null.
     */
    @Override
    public String toString() {
        return "SectionsEntity{" +
                "title='" + title + '\'' +
                ", list=" + list +
                ", cardEntity=" + cardEntity +
                '}';
    }

    /**
     * Static nested, so it can be created without a SectionsEntity.
     */
    public static class CardEntity implements DisplayItem {
        @SerializedName("id")
        public String id;
        @SerializedName("type")
        public String type;
        @SerializedName("icon")
        public String icon;
        @SerializedName("name")
        public String name;

        @Override
        public String toString() {
            return "CardEntity{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", icon='" + icon + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * An inner, non-static class: creating one with new needs an enclosing SectionsEntity
     * instance, unlike CardEntity.
     */
    public class ListBean implements DisplayItem {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("icon")
        public String icon;
        @SerializedName("seconds")
        public String seconds;
        @SerializedName("publishTime")
        public String publishTime;
        @SerializedName("views")
        public long views;
        @SerializedName("mp4")
        public String mp4;

        /**
         * Prints every field, with views unquoted as a number.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", icon='" + icon + '\'' +
                    ", seconds='" + seconds + '\'' +
                    ", publishTime='" + publishTime + '\'' +
                    ", views=" + views +
                    ", mp4='" + mp4 + '\'' +
                    '}';
        }
    }


}
