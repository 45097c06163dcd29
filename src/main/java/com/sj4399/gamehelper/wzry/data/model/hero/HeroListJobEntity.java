/*
 * One job group from JSON: id becomes jobId, jobName keeps its name, and the heros key fills the
 * list of HeroTagInfoEntity entries.
 */
package com.sj4399.gamehelper.wzry.data.model.hero;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeroListJobEntity {

    @SerializedName("id")
    public String jobId;
    @SerializedName("jobName")
    public String jobName;

    @SerializedName("heros")
    public List<HeroTagInfoEntity> heroes;


    @Override
    public String toString() {
        // Labels jobName as title and heroes as heroInfos in the output.
        return "HeroListJobEntity{" +
                "id='" + jobId + '\'' +
                ", title='" + jobName + '\'' +
                ", heroInfos=" + heroes +
                '}';
    }
}
