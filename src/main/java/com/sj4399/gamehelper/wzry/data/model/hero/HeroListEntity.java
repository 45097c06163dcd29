/*
 * Maps the JSON hero array into a list of HeroListJobEntity, one per job group.
 */
package com.sj4399.gamehelper.wzry.data.model.hero;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeroListEntity {


    @SerializedName("hero")
    public List<HeroListJobEntity> jobs;


    @Override
    public String toString() {
        return "HeroListEntity{" +
                "herojobList=" + jobs +
                '}';
    }
}
