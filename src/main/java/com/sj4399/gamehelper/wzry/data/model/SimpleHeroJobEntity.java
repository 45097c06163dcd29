/*
 * A brief hero job record: an id, a job name, and the heroes in that job, read from the JSON key
 * heros.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 英雄职业介绍时简略的结构
 */
public class SimpleHeroJobEntity {

    @SerializedName("id")
    public String id;
    @SerializedName("jobName")
    public String jobName;
    /**
     * Without SerializedName, Gson matches this field by its own name; Expose only matters when
     * Gson is built to honour it.
     */
    @Expose
    public String jobTag;

    @SerializedName("heros")
    public List<SimpleHeroInfoEntity> heroes;

    @Override
    public String toString() {
        // jobName is printed under the label title, and jobTag is left out.
        return "SimpleHeroJobEntity{" +
                "id='" + id + '\'' +
                ", title='" + jobName + '\'' +
                ", heroInfos=" + heroes +
                '}';
    }
}
