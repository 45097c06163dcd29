package com.sj4399.gamehelper.wzry.data.model;

/**
 * 通用文字描述实体
 */

public class TextFieldsEntity {
     /**
      * There are no annotations, so any JSON mapping depends on these exact field names.
      */
     public String label;
     public String value;
     public String extra;
     public String remark;
     public String note;
     /** The IM notices' data (NoticeEntity.data) carries these. */
     public String text;
     public String imStopTime;
     public String corpsId;
     public String imId;
     /** "1" when the notice recommends something to the mine tab. */
     public String recommend;
}
