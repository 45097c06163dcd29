/*
 * Base Gson model for a user's uid, nick, identity and sex, reused by the comment, post and praise
 * models that extend it.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class DynamicUserEntity implements DisplayItem {
    @SerializedName("uid")
    public String uid;
    @SerializedName("nick")
    public String nick;
    @SerializedName("identity")
    public int identity;
    @SerializedName("sex")
    public int sex;

    /**
     * Uses the class literal, so subclasses still print DynamicUserEntity and only these four
     * fields.
     */
    @Override
    public String toString() {
        return DynamicUserEntity.class.getSimpleName() + "{" +
                "uid='" + uid + '\'' +
                ", nick='" + nick + '\'' +
                ", identity=" + identity +
                ", sex=" + sex +
                '}';
    }
}
