/*
 * Plain data holder that Gson fills from one system-message JSON object by the keys in each
 * @SerializedName; nothing here checks type, url or any other field.
 */
package com.sj4399.gamehelper.wzry.data.model.message.system;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 系统消息；type 1 显示 content，type 2 为反馈回复（reply），url 不为空时点击打开
 */
public class SystemMessageEntity implements DisplayItem {
    @SerializedName("id")
    public String id;
    /**
     * type stays 0 when the key is absent, so it matches neither case 1 nor case 2 of the class
     * rule.
     */
    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
    @SerializedName("level1")
    public String level1;
    @SerializedName("level2")
    public String level2;
    @SerializedName("img")
    public String img;
    @SerializedName("date")
    public long date;
    @SerializedName("content")
    public String content;
    @SerializedName("reply")
    public String reply;
    @SerializedName("url")
    public String url;
}
