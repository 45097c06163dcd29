/*
 * One entry of an inscription simulation list: a string id, a title and an integer total, each
 * read from the JSON key of the same name.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 铭文仿真列表
 */
public class InscriptionSimulateListEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    /**
     * total stays 0 when the key is absent, because Gson leaves a primitive int field at its
     * default.
     */
    @SerializedName("total")
    public int total;

    @Override
    public String toString() {
        return "InscriptionSimulateListEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", total=" + total +
                '}';
    }
}
