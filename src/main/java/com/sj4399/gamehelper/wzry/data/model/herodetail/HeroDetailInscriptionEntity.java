/*
 * Inherits title and icon from HeroDetailTitledEntity and adds a name plus string lines from the
 * "attr" array.
 */
package com.sj4399.gamehelper.wzry.data.model.herodetail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 英雄详情的灵魂铭文数据
 */

public class HeroDetailInscriptionEntity extends HeroDetailTitledEntity {

    @SerializedName("name")
    public String name;
    @SerializedName("attr")
    public List<String> attrs;
}
