/*
 * Gson root model for the personal home page response. Each of the five JSON keys detail,
 * broadcast, corps, visit and dynamic is parsed into its own nested entity. dynamic uses the
 * generic PageListEntity of DynamicInfoEntity items, not PersonalHomePageDynamicEntity. A block
 * missing from the JSON leaves its field null, so callers need to null-check each one before use.
 */
package com.sj4399.gamehelper.wzry.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicInfoEntity;

public class PersonalHomePageIndexEntity implements DisplayItem {

    @SerializedName("detail")
    public PersonalHomePageDetailEntity detail;

    @SerializedName("broadcast")
    public PersonalHomePageBroadcastListEntity broadCastEntity;

    @SerializedName("corps")
    public PersonalHomePageCorpsEntity corpsEntity;

    @SerializedName("visit")
    public PersonalHomePageVisitIndexEntity visit;

    @SerializedName("dynamic")
    public PageListEntity<DynamicInfoEntity> dynamic;


    @Override
    public String toString() {
        return "PersonalHomePageIndexEntity{" +
                "detail=" + detail +
                ", broadCastEntity=" + broadCastEntity +
                ", corpsEntity=" + corpsEntity +
                ", visit=" + visit +
                ", dynamic=" + dynamic +
                '}';
    }
}
