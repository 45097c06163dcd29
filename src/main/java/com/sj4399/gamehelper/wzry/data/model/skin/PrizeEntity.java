/*
 * Gson model of the prize block in SkinDetailEntity.
 */
package com.sj4399.gamehelper.wzry.data.model.skin;

import com.google.gson.annotations.SerializedName;

public class PrizeEntity {

    /**
     * JSON key nums maps to remainNumbers; toString prints only this field, not level.
     */
    @SerializedName("nums")
    public int remainNumbers;
    @SerializedName("level")
    public int level;

    @Override
    public String toString() {
        return "PrizeEntity{" +
                "remainNumbers=" + remainNumbers +
                '}';
    }
}
