/*
 * Maps one page of favorites from JSON: the current page, whether a further page exists, and the
 * list of entries held in the nested FavoriteEntity class. Each entry carries string fields from
 * the server plus a checked flag that has no @SerializedName, so Gson fills it only from a key
 * named checked and it stays false otherwise.
 */
package com.sj4399.gamehelper.wzry.data.model.favorite;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavoriteInfoEntity {
    @SerializedName("currentPage")
    public String currentPage;
    /**
     * This is a boxed Boolean, so it is null rather than false when hasNext is missing from the
     * JSON.
     */
    @SerializedName("hasNext")
    public Boolean hasNext;
    @SerializedName("list")
    public List<FavoriteEntity> list;

    @Override
    public String
    toString() {
        return "FavoriteInfoEntity{" +
                "currentPage='" + currentPage + '\'' +
                ", hasNext='" + hasNext + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * Static nested, so Gson can create entries without an outer FavoriteInfoEntity.
     */
    public static class FavoriteEntity {
        /**
         * The JSON key id maps to favoriteId, which is kept apart from fid.
         */
        @SerializedName("id")
        public String favoriteId;
        @SerializedName("fid")
        public String fid;
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("icon")
        public String icon;
        @SerializedName("icon_video_author")
        public String iconVideoAuthor;
        @SerializedName("views")
        public String views;
        @SerializedName("publishTime")
        public String publishTime;
        @SerializedName("link")
        public String link;
        @SerializedName("seconds")
        public String seconds;

        public boolean checked;

        @Override
        public String toString() {
            return "FavoriteEntity{" +
                    "id='" + favoriteId + '\'' +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", icon='" + icon + '\'' +
                    ", publishTime='" + publishTime + '\'' +
                    ", icon_video_author='" + iconVideoAuthor + '\'' +
                    ", views='" + views + '\'' +
                    ", link='" + link + '\'' +
                    ", seconds='" + seconds + '\'' +
                    '}';
        }
    }
}
