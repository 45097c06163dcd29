/*
 * Holds one hero introduction: an id, name and content text; the integers live, hurt, skill and
 * difficulty; three attr strings; a job list; the integers diamond, card and price; and background
 * and tip text.
 */
package com.sj4399.gamehelper.wzry.data.model.herodetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 英雄详情简介数据
 */
public class HeroDetailIntroduceEntity implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("content")
    public String content;
    @SerializedName("live")
    public int live;
    @SerializedName("hurt")
    public int hurt;
    @SerializedName("skill")
    public int skill;
    @SerializedName("difficulty")
    public int difficulty;
    @SerializedName("attr1")
    public String attr1;
    @SerializedName("attr2")
    public String attr2;
    @SerializedName("attr3")
    public String attr3;
    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList for the job array.
     */
    @SerializedName("job")
    public ArrayList<String> job;
    @SerializedName("diamond")
    public int diamond;
    @SerializedName("card")
    public int card;
    @SerializedName("price")
    public int price;
    @SerializedName("background")
    public String background;
    /**
     * The JSON "tip" value is stored in tips.
     */
    @SerializedName("tip")
    public String tips;

    /**
     * The debug text leaves out diamond, card, price, background and tips, and prints content
     * after the three attr values.
     */
    @Override
    public String toString() {
        return "HeroDetailIntroduceEntity{" +
            "id=" + id +
            ", name='" + name + '\'' +
            ", live=" + live +
            ", hurt=" + hurt +
            ", skill=" + skill +
            ", difficulty=" + difficulty +
            ", attr1='" + attr1 + '\'' +
            ", attr2='" + attr2 + '\'' +
            ", attr3='" + attr3 + '\'' +
            ", content='" + content + '\'' +
            ", job=" + job +
            '}';
    }
}
