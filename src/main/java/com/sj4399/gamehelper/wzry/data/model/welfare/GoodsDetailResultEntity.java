/*
 * Wraps the "detail" object of a goods detail response in the nested GoodsDetailEntity. That
 * nested type repeats GoodsInfoEntity's id, title, icon, need and left and adds content and rule
 * text. It does not extend GoodsInfoEntity, so it has no current-quantity helper.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;

/**
 * 夺宝，积分公用商品详情实体
 */
public class GoodsDetailResultEntity {

    @SerializedName("detail")
    public GoodsDetailEntity detail;


    /**
     * Static, so Gson can create it without an outer instance.
     */
    public static class GoodsDetailEntity {

        @SerializedName("id")
        public String id;

        @SerializedName("title")
        public String title;

        @SerializedName("icon")
        public String icon;

        @SerializedName("need")
        public int need;

        /**
         * Read alongside need; need minus left gives the amount already taken, as in
         * GoodsInfoEntity.
         */
        @SerializedName("left")
        public int left;

        @SerializedName("content")
        public String content;

        @SerializedName("rule")
        public String rule;

        @Override
        public String toString() {
            return "GoodsDetail{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", icon='" + icon + '\'' +
                    ", need=" + need +
                    ", left=" + left +
                    ", content='" + content + '\'' +
                    ", rule='" + rule + '\'' +
                    '}';
        }
    }


}
