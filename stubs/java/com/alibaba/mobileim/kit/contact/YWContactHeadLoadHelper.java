// Stand-in for the IM SDK's YWContactHeadLoadHelper (com.alibaba.mobileim.kit.contact): puts a
// conversation's head picture into a view; the in-memory IM has no pictures, so the plain head.
package com.alibaba.mobileim.kit.contact;

import android.widget.ImageView;

import com.alibaba.mobileim.conversation.YWConversation;

public class YWContactHeadLoadHelper {
    public void setHeadView(ImageView headView, YWConversation conversation) {
        headView.setImageResource(com.sj4399.gamehelper.wzry.R.drawable.stubs_im_head);
    }
}
