// Stand-in for the IM SDK's IMChattingPageUI (com.alibaba.mobileim.aop.custom): the look of the
// chat page, which the app overrides. 0 for a resource means the chat's own default.
package com.alibaba.mobileim.aop.custom;

import android.graphics.Canvas;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;

public class IMChattingPageUI {
    public IMChattingPageUI(Pointcut pointcut) {
    }

    public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
        return false;
    }

    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean isMine) {
        return 0;
    }

    public boolean needRoundChattingImage() {
        return false;
    }

    public float getRoundRadiusDps() {
        return 0;
    }

    public void onCustomDrawRecordButton(Canvas canvas, RecordButton recordButton) {
    }

    public int getVoiceViewBgResId() {
        return 0;
    }

    public int getKeyboardViewBgResId() {
        return 0;
    }

    public int getFaceViewBgResId() {
        return 0;
    }

    public int getExpandViewCheckedBgResId() {
        return 0;
    }

    public int getExpandViewUnCheckedBgResId() {
        return 0;
    }

    public int getSendButtonBgId() {
        return 0;
    }

    public int getGoneViewWhenSendBtnVisible() {
        return 0;
    }

    public boolean needShowName(YWConversation conversation, boolean isMe) {
        return false;
    }
}
