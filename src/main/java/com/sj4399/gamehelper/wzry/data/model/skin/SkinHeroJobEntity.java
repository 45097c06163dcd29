/*
 * One job group of SkinListEntity: an id, a job name and the heroes in it, read by Gson from the
 * keys id, jobName and heros.
 */
package com.sj4399.gamehelper.wzry.data.model.skin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkinHeroJobEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("jobName")
    public String jobName;
    @SerializedName("heros")
    public List<SkinHeroEntity> heros;

    @Override
    public String toString() {
        // jobName is printed under the label title.
        return "SkinHeroJobEntity{" +
                "id='" + id + '\'' +
                ", title='" + jobName + '\'' +
                ", heros=" + heros +
                '}';
    }
}
