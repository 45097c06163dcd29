/*
 * Holds six unread counters as plain ints, all set at once by the constructor and changed one at a
 * time through the setters.
 */
package com.sj4399.gamehelper.wzry.data.model.message;

/**
 * 各类未读消息数：赞、新粉丝、评论、@我、系统消息、留言。
 */
public class MessageEntity {
    /**
     * Counts are stored as given; nothing here keeps them non-negative or adds them up.
     */
    private int praiseNum;
    private int fansNum;
    private int commentsNum;
    private int mentionsNum;
    private int systemNum;
    private int leaveNum;

    /**
     * All six parameters are ints, so callers must keep this exact order; swapped arguments still
     * compile and put a count under the wrong type.
     */
    public MessageEntity(int praiseNum, int fansNum, int commentsNum, int mentionsNum, int systemNum, int leaveNum) {
        this.praiseNum = praiseNum;
        this.fansNum = fansNum;
        this.commentsNum = commentsNum;
        this.mentionsNum = mentionsNum;
        this.systemNum = systemNum;
        this.leaveNum = leaveNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public int getMentionsNum() {
        return mentionsNum;
    }

    public void setMentionsNum(int mentionsNum) {
        this.mentionsNum = mentionsNum;
    }

    public int getSystemNum() {
        return systemNum;
    }

    public void setSystemNum(int systemNum) {
        this.systemNum = systemNum;
    }

    public int getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(int leaveNum) {
        this.leaveNum = leaveNum;
    }
}
