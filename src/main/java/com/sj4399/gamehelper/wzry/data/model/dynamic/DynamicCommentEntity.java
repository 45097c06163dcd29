/*
 * Gson model for one comment. It inherits uid, nick, identity and sex from DynamicUserEntity and
 * adds its own id, date, text, praise state and images.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicCommentEntity extends DynamicUserEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("date")
    public String date;
    @SerializedName("levelShow")
    public String levelShow;
    @SerializedName("content")
    public String content;
    @SerializedName("praise")
    public boolean praise;
    @SerializedName("praiseNum")
    public String praiseNum;
    @SerializedName("self")
    public boolean self;
    /**
     * Images arrive in two forms: plain strings under img and DynamicMediaEntity objects under
     * imgNew. Each list is null when its key is missing.
     */
    @SerializedName("img")
    public List<String> imgList;
    @SerializedName("imgNew")
    public List<DynamicMediaEntity> mediaEntities;

    @SerializedName("nickTo")
    public String nickTo;
    @SerializedName("uidTo")
    public String uidTo;
}
