/*
 * Holds one row of three strings, title, follow and money, read by Gson from the JSON keys of the
 * same names. Money is kept as text, so it must be parsed before any arithmetic.
 */
package com.sj4399.gamehelper.wzry.data.model.dan;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class DanInfoEntity implements DisplayItem {
    @SerializedName("title")
    public String title;
    @SerializedName("follow")
    public String follow;
    @SerializedName("money")
    public String money;

    @Override
    public String toString() {
        return "DanInfoEntity{" +
                "title='" + title + '\'' +
                ", follow='" + follow + '\'' +
                ", money='" + money + '\'' +
                '}';
    }
}
