package com.sj4399.gamehelper.wzry.event;

/**
 * A request to delete the message with this id from the list of the given message type, at the
 * given row.
 */
public class DeleteCommentEvent {
    public int id;
    public int type;
    public int position;

    public DeleteCommentEvent(int id, int type, int position) {
        this.id = id;
        this.type = type;
        this.position = position;
    }
}
