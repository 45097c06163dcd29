/*
 * Two-field Gson model that reads the JSON keys get and days as strings; toString prints both, so
 * numeric values arrive as text and need parsing before arithmetic.
 */
package com.sj4399.gamehelper.wzry.data.model.sign;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class UserSignInEntity implements DisplayItem{
    @SerializedName("get")
    public String get;
    @SerializedName("days")
    public String days;

    @Override
    public String toString() {
        return "UserSignInEntity{" +
                "get='" + get + '\'' +
                ", days='" + days + '\'' +
                '}';
    }
}
