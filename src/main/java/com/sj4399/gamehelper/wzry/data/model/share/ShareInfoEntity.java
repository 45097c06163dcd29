/*
 * Holds the link, icon, description and title of a share, each filled by Gson from the JSON key
 * named in its @SerializedName; toString prints all four fields for logging.
 */
package com.sj4399.gamehelper.wzry.data.model.share;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class ShareInfoEntity implements DisplayItem {
    @SerializedName("link")
    public String link;
    @SerializedName("icon")
    public String icon;
    @SerializedName("desc")
    public String desc;
    @SerializedName("title")
    public String title;

    @Override
    public String toString() {
        return "ShareInfoEntity{" +
                "link='" + link + '\'' +
                ", icon='" + icon + '\'' +
                ", desc='" + desc + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
