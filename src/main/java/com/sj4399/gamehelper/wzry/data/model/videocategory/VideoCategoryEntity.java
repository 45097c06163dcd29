/*
 * A page of video category entries with the current page and a next-page flag from JSON.
 */
package com.sj4399.gamehelper.wzry.data.model.videocategory;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public class VideoCategoryEntity implements DisplayItem {
    /**
     * Kept as a string here, while CoinInfoEntity reads its page as an int.
     */
    @SerializedName("currentPage")
    public String currentPage;
    /**
     * Boxed, so it is null rather than false when "hasNext" is missing, and callers must check for
     * null before unboxing it.
     */
    @SerializedName("hasNext")
    public Boolean hasNext;
    @SerializedName("list")
    public List<VideoCategoryInfoEntity> list;

    @Override
    public String toString() {
        return "VideoCategoryEntity{" +
                "currentPage='" + currentPage + '\'' +
                ", hasNext=" + hasNext +
                ", list=" + list +
                '}';
    }
}
