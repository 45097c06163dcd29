/*
 * One entry of the carousel list in SignIndexInfoEntity: an id, title, picture and target url,
 * each read by Gson from the matching JSON key, with toString printing all four.
 */
package com.sj4399.gamehelper.wzry.data.model.sign;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class CarouselEntity implements DisplayItem {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("pic")
    public String pic;
    @SerializedName("url")
    public String url;

    @Override
    public String toString() {
        return "CarouselEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", pic='" + pic + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
