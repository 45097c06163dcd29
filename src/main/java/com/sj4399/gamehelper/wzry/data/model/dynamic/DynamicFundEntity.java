/*
 * Holds the six card fields of DynamicCardEntity (cardId, type, icon, title, content and status)
 * plus a dynamic id. All of them are set through the constructor.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

public class DynamicFundEntity extends DynamicIdEntity {

    public String cardId;
    public int type;
    public String icon;
    public String title;
    public String content;
    public String status;

    public DynamicFundEntity(String id, String cardId, int type, String icon, String title,
                             String content, String status) {
        super(id);
        this.cardId = cardId;
        this.type = type;
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.status = status;
    }

}
