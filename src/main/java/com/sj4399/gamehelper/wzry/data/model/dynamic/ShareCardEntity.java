/*
 * Plain holder of six strings set once through the constructor. Its type is a String, while
 * DynamicCardEntity keeps type as an int, so a caller building one from a card must convert it.
 * Since every parameter is a String, the argument order is not checked by the compiler.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 用来构造分享卡片，只在界面展示，获取分享数据使用
 */
public class ShareCardEntity implements DisplayItem {

    public String type;
    public String cardId;
    public String cardTitle;
    public String cardContent;
    public String cardIcon;
    public String content;

    public ShareCardEntity(String type, String cardId, String cardTitle, String cardContent,
                           String cardIcon, String content) {
        this.type = type;
        this.cardId = cardId;
        this.cardTitle = cardTitle;
        this.cardContent = cardContent;
        this.cardIcon = cardIcon;
        this.content = content;
    }
}
