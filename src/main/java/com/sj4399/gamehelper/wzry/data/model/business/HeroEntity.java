/*
 * Full hero record from JSON: price, card and diamond counts and a job string on top of
 * BaseHeroEntity's ratings, plus jobNames, which Gson maps by its field name.
 */
package com.sj4399.gamehelper.wzry.data.model.business;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeroEntity extends BaseHeroEntity {

    @SerializedName("price")
    public int price;

    @SerializedName("card")
    public int card;

    @SerializedName("diamond")
    public int diamond;

    @SerializedName("job")
    public String job;

    @Expose
    public String jobNames;

    @Override
    public String toString() {
        // Labels price as need in the output and appends the parent's toString after the closing
        // brace.
        return "HeroEntity{" +
                "icon='" + icon + '\'' +
                ", live=" + live +
                ", hurt=" + hurt +
                ", skill=" + skill +
                ", difficulty=" + difficulty +
                ", need=" + price +
                ", card=" + card +
                ", diamond=" + diamond +
                ", job='" + job + '\'' +
                "} " + super.toString();
    }

}
