package com.sj4399.gamehelper.wzry.event;

/**
 * A follow button was pressed: type 1 follows, 2 cancels a follow of uid; position is the row.
 */
public class FollowActionEvent {
    public int type;
    public String uid;
    public int position;

    public FollowActionEvent(int type, String uid, int position) {
        this.type = type;
        this.uid = uid;
        this.position = position;
    }
}
