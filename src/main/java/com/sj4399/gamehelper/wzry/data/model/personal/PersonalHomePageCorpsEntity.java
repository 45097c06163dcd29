/*
 * Gson model for the corps block of the personal home page, read from the "corps" key of
 * PersonalHomePageIndexEntity. All five fields are strings copied straight from the JSON keys of
 * the same names. So corpsId and type keep whatever text the server sends, and each is null when
 * its key is absent.
 */
package com.sj4399.gamehelper.wzry.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class PersonalHomePageCorpsEntity implements DisplayItem {
    @SerializedName("corpsName")
    public String corpsName;

    @SerializedName("type")
    public String type;

    @SerializedName("corpsId")
    public String corpsId;

    @SerializedName("rankIcon")
    public String rankIcon;

    @SerializedName("rankBgImg")
    public String rankBgImg;


    @Override
    public String toString() {
        return "PersonalHomePageCorpsEntity{" +
                "corpsName='" + corpsName + '\'' +
                ", type='" + type + '\'' +
                ", corpsId='" + corpsId + '\'' +
                ", icon='" + rankIcon + '\'' +
                ", rank='" + rankBgImg + '\'' +
                '}';
    }
}
