/*
 * Carries one string read from the JSON key "qq" and is typed as a DisplayItem.
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class FundQqEntity implements DisplayItem {
    @SerializedName("qq")
    public String qq;

    /**
     * Prints the value in single quotes. A null qq shows as qq='null'.
     */
    @Override
    public String toString() {
        return "FundQqEntity{" +
            "qq='" + qq + '\'' +
            '}';
    }
}
