/*
 * Binds the JSON string array under the key icon to the icons list, which stays null when that key
 * is absent.
 */
package com.sj4399.gamehelper.wzry.data.model.dan;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.ArrayList;

public class DanCertificationIconEntity implements DisplayItem {
    @SerializedName("icon")
    public ArrayList<String> icons;

    @Override
    public String toString() {
        return "DanCertificationIconEntity{" +
                "icons=" + icons +
                '}';
    }
}
