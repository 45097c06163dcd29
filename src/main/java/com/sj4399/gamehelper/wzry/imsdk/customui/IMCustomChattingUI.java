/*
 * Sets the look of the IM SDK chat page: it hides the SDK title bar, picks bubble backgrounds by
 * sender, rounds chat images, and swaps in the app's own input-bar icons. It also relabels the
 * hold-to-talk button. Each hook returns a fixed answer, except the record-button drawing, which
 * reads the button's long-press state, and needShowName, which depends on the sender and the
 * conversation type.
 */
package com.sj4399.gamehelper.wzry.imsdk.customui;

import android.graphics.Canvas;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;
import com.sj4399.gamehelper.wzry.R;

public class IMCustomChattingUI extends IMChattingPageUI {

    public IMCustomChattingUI(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
        return true;
    }

	@Override
	public int getMsgBackgroundResId(YWConversation conversation,
			YWMessage message, boolean isMine) {
          // The current user's bubbles use dialogs2 and everyone else's use dialogs1.
          return isMine ? R.drawable.dialogs2 : R.drawable.dialogs1;
     }
     
     @Override
     public boolean needRoundChattingImage() {
    	 return true;
     }

     @Override
     public float getRoundRadiusDps() {
         // This is the corner radius used for chat images, since needRoundChattingImage returns
         // true.
         return 10;
     }

    @Override
    public void onCustomDrawRecordButton(Canvas canvas,
            RecordButton recordButton) {
        // Runs on each draw of the button: while it is long-pressed it reads "松开" (release) on the
        // selected background; otherwise it reads "按住" (hold) on the normal background.
        if (recordButton.isLongPress()) {
            recordButton.setText("松开");
            recordButton
                    .setBackgroundResource(R.drawable.lce_btn_blue_corner8_chatting_selected);
        } else {
            recordButton.setText("按住");
            recordButton
                    .setBackgroundResource(R.drawable.lce_btn_blue_corner8_normal);
        }
    }

    @Override
    public int getVoiceViewBgResId() {
        return R.drawable.icon_voice;
    }

    @Override
    public int getKeyboardViewBgResId() {
        return R.drawable.icon_keyboard;
    }

    @Override
    public int getFaceViewBgResId() {
        //表情输入按钮图片
        return R.drawable.icon_expression;
    }

    @Override
    public int getExpandViewCheckedBgResId() {
        //拓展按钮图片
        return R.drawable.icon_interject2;
    }

    @Override
    public int getExpandViewUnCheckedBgResId() {
        //拓展按钮图片
        return R.drawable.icon_interject;
    }

    @Override
    public int getSendButtonBgId() {
        //发送按钮的背景，状态选择器
        return R.drawable.lce_bg_btn_retry_selector;
    }

    @Override
    public int getGoneViewWhenSendBtnVisible() {
        // Keeps the SDK default unchanged.
        return super.getGoneViewWhenSendBtnVisible();
    }

    @Override
    public boolean needShowName(YWConversation conversation, boolean isMe) {
        // The user's own messages never show a name; other people's messages show a name only in
        // SHOP or tribe conversations, so a message from the other person in a P2P chat returns
        // false.
        if(!isMe) {
            YWConversationType conversationType = conversation.getConversationType();
            if (conversationType == YWConversationType.SHOP || conversationType == YWConversationType.Tribe) {
                return true;
            }
        }
        return false;
    }
}
