// Stand-in for the IM SDK's ReplyBarItem (com.alibaba.mobileim.aop.model): a button of the chat's
// reply bar (camera, picture, ...).
package com.alibaba.mobileim.aop.model;

import android.view.View;

public class ReplyBarItem {
    private final int itemId;
    private int itemImageRes;
    private boolean needHide;
    private View.OnClickListener onClickListener;

    public ReplyBarItem(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemImageRes(int itemImageRes) {
        this.itemImageRes = itemImageRes;
    }

    public void setNeedHide(boolean needHide) {
        this.needHide = needHide;
    }

    public void setOnClicklistener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }
}
