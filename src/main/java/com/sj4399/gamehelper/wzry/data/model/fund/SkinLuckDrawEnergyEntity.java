/*
 * Holds the "num" and "numGet" values, both kept as strings. Callers must parse them before any
 * arithmetic.
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class SkinLuckDrawEnergyEntity implements DisplayItem {
    @SerializedName("num")
    public String num;
    @SerializedName("numGet")
    public String numGet;

    /**
     * Prints both values in quotes. Nulls show as 'null'.
     */
    @Override
    public String toString() {
        return "SkinLuckDrawEnergyEntity{" +
            "num='" + num + '\'' +
            ", numGet='" + numGet + '\'' +
            '}';
    }
}
