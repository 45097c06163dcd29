/*
 * Gson fills the four share fields by their SerializedName keys, so renaming a field in Java keeps
 * the mapping, while a changed JSON key does not.
 */
package com.sj4399.gamehelper.wzry.data.model.honorgame;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 分享内容：标题、正文、图片和链接
 */
public class ShareEntity implements DisplayItem {
    @SerializedName("shareTitle")
    public String shareTitle;
    @SerializedName("shareContent")
    public String shareContent;
    @SerializedName("sharePic")
    public String sharePic;
    @SerializedName("shareUrl")
    public String shareUrl;
}
