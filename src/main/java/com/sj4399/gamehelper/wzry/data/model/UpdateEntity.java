/*
 * Version update info read by Gson: title, version, content text, size, a resource URL from the
 * key res_url, and the remind and force flags.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 版本更新实体
 */
public class UpdateEntity implements DisplayItem {
    @SerializedName("title")
    public String title;
    @SerializedName("version")
    public String version;
    @SerializedName("content")
    public String content;
    @SerializedName("size")
    public String size;
    @SerializedName("res_url")
    public String resurl;
    /**
     * remind and force both stay false when their keys are missing.
     */
    @SerializedName("remind")
    public boolean remind;
    @SerializedName("force")
    public boolean force;

    /**
     * Prints every field, with the string values in quotes.
     */
    @Override
    public String toString() {
        return "UpdateEntity{" +
                "title='" + title + '\'' +
                ", version='" + version + '\'' +
                ", content='" + content + '\'' +
                ", size='" + size + '\'' +
                ", resurl='" + resurl + '\'' +
                ", remind=" + remind +
                ", force=" + force +
                '}';
    }
}
