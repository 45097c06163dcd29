/*
 * A short hero record: an id and a name, both strings read from the JSON keys heroId and heroName.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 英雄简介
 */
public class SimpleHeroInfoEntity {

    @SerializedName("heroId")
    public String heroId;
    @SerializedName("heroName")
    public String heroName;

    /**
     * Both values are printed inside quotes.
     */
    @Override
    public String toString() {
        return "SimpleHeroInfoEntity{" +
                "heroId='" + heroId + '\'' +
                ", heroName='" + heroName + '\'' +
                '}';
    }
}
