/*
 * Wraps one notice entity reference in a public field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

import com.sj4399.gamehelper.wzry.data.model.NoticeEntity;

public class NoticeWrapper {
    public NoticeEntity notice;

    public NoticeWrapper(NoticeEntity notice) {
        this.notice = notice;
    }
}
