/*
 * Gson model for one inscription item, with numeric id, nums and degree and text title, icon and
 * attr.
 */
package com.sj4399.gamehelper.wzry.data.model.inscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 铭文
 */
public class InscriptionDetailItemEntity {

    /**
     * Expose only takes effect if the Gson instance is set to exclude unannotated fields. Without
     * SerializedName the field binds to the JSON key extra, and toString leaves it out.
     */
    @Expose
    public int extra; //保存额外的值，用作自己需要保存的东西

    @SerializedName("id")
    public int id;
    @SerializedName("nums")
    public int nums;
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
    @SerializedName("degree")
    public int degree;
    @SerializedName("attr")
    public String attr;

    @Override
    public String toString() {
        return "InscriptionDetailItemEntity{" +
                "id=" + id +
                ", nums=" + nums +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", degree=" + degree +
                ", attr='" + attr + '\'' +
                '}';
    }
}
