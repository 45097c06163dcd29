/*
 * One video entry in a category list, with its link, images, author, view count and length all
 * read as strings.
 */
package com.sj4399.gamehelper.wzry.data.model.videocategory;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class VideoCategoryInfoEntity implements DisplayItem {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("link")
    public String link;
    @SerializedName("pic")
    public String pic;
    @SerializedName("icon")
    public String icon;
    @SerializedName("publishTime")
    public String publishTime;
    /**
     * Read from the JSON key "icon_video_author", which toString also uses as its label.
     */
    @SerializedName("icon_video_author")
    public String author;
    @SerializedName("views")
    public String views;
    @SerializedName("seconds")
    public String seconds;

    /**
     * Has no annotation, so Gson maps it by its field name, and it starts false when that key is
     * absent.
     */
    public boolean isSelected;

    /**
     * Leaves out pic and isSelected.
     */
    @Override
    public String toString() {
        return "VideoCategoryInfoEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", icon='" + icon + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", icon_video_author='" + author + '\'' +
                ", views='" + views + '\'' +
                ", link='" + link + '\'' +
                ", seconds='" + seconds + '\'' +
                '}';
    }
}
