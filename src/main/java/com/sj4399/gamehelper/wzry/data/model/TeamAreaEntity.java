/*
 * A ConversationListEntity plus gameNick and gameArea strings from JSON.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

public class TeamAreaEntity extends ConversationListEntity {

    /**游戏名称*/
    @SerializedName("gameNick")
    public String gameNick;
    @SerializedName("gameArea")
    public String gameArea;

}
