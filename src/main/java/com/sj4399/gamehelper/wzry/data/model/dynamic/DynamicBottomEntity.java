/*
 * Pairs a dynamic id with its praise and comment counts, kept as strings, and a praise flag. All
 * values come from the constructor, not from Gson.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

public class DynamicBottomEntity extends DynamicIdEntity {

    public String praiseNum;
    public String commentNum;
    public boolean praise;

    public DynamicBottomEntity(String id, String praiseNum, String commentNum,
                               boolean praise) {
        super(id);
        this.praiseNum = praiseNum;
        this.commentNum = commentNum;
        this.praise = praise;
    }
}
