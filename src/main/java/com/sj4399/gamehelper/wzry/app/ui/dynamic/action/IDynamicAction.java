/*
 * Declares praise and delete actions for a post, on top of follow.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.action;

/**
 * desc: 圈子动态处理
 */

public interface IDynamicAction extends IDynamicFollow {

    void setDynamicPraise(String id, int position);

    void setDynamicDelete(String id, int position);
}
