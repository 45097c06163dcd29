/*
 * Holds a config URL and its last_update value, read by Gson as a long, and is typed as a
 * DisplayItem; toString prints both fields.
 */
package com.sj4399.gamehelper.wzry.data.model.business;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class ConfigEntity implements DisplayItem {
    @SerializedName("url")
    public String url;

    @SerializedName("last_update")
    public long lastUpdate;

    @Override
    public String toString() {
        return "ConfigEntity{" +
                "url='" + url + '\'' +
                ", lastUpdate=" + lastUpdate +
                '}';
    }
}
