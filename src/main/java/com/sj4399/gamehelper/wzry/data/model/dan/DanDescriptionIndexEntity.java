/*
 * Holds a heading block parsed by Gson: a title, two level strings, and a list of DanInfoEntity
 * rows taken from the JSON key list.
 */
package com.sj4399.gamehelper.wzry.data.model.dan;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public class DanDescriptionIndexEntity implements DisplayItem {
    @SerializedName("levelShow")
    public String levelShow;//大标题
    @SerializedName("level1")
    public String level1;
    @SerializedName("level2")
    public String level2;//一级标题后的描述
    /**
     * Each element is parsed as a DanInfoEntity holding title, follow and money strings.
     */
    @SerializedName("list")
    public List<DanInfoEntity> list;


    @Override
    public String toString() {
        return "DanDescriptionIndexActivity{" +
                "levelShow='" + levelShow + '\'' +
                ", level='" + level1 + '\'' +
                ", list=" + list +
                '}';
    }
}
