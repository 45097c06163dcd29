/*
 * Gson reads list as entries that carry only a nums count; an entry's type is known only from its
 * position.
 */
package com.sj4399.gamehelper.wzry.data.model.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 未读消息数，按类型排好：赞、新粉丝、评论、@我、系统消息、留言。
 */
public class MessageTipIndexEntity {
    @SerializedName("list")
    public List<MessageTipEntity> list;

    public static class MessageTipEntity {
        @SerializedName("nums")
        public int nums;
    }
}
