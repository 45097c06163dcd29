/*
 * Popup that asks whether to delete one conversation, delete all conversations, or cancel, and
 * reports the choice to a caller-supplied ClickResult. Each delete button calls back first and
 * then dismisses, while cancel only dismisses.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.conversationlist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.menu.equipment.BasePopup;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class DeleteConversationPopup extends BasePopup {

    TextView thisButton, allButton, cancelButton;
    private ClickResult clickResult;

    public DeleteConversationPopup(View anchorView) {
        super(anchorView);
        thisButton = ButterKnife.findById(contentView, R.id.conversation_popup_this);
        allButton = ButterKnife.findById(contentView, R.id.conversation_popup_all);
        cancelButton = ButterKnife.findById(contentView, R.id.conversation_popup_cancel);
        initListeners();
    }

    private void initListeners() {
        RxViewUtil.throttleClicks(thisButton, new Action1() {
            @Override
            public void call(Object o) {
                // Without a ClickResult the tap only closes the popup, so a caller must register
                // one before showing the popup for any deletion to happen.
                if (clickResult != null) {
                    clickResult.deleteThis();
                }
                dismiss();
            }
        });
        RxViewUtil.throttleClicks(allButton, new Action1() {
            @Override
            public void call(Object o) {
                if (clickResult != null) {
                    clickResult.deleteAll();
                }
                dismiss();
            }
        });
        // Cancel needs no callback. It just closes the window, as a tap on unhandled content does
        // through the base class listener.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_popup_delete_conversation;
    }


    /**
     * Implemented by the caller; each callback runs on the click, before the popup is dismissed.
     */
    public interface ClickResult {
        void deleteThis();

        void deleteAll();
    }

    public void setClickResult(ClickResult clickResult) {
        this.clickResult = clickResult;
    }

}
