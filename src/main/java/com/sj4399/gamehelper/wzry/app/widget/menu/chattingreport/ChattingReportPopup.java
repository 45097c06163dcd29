/*
 * Menu popup for one chat message that offers copy and report actions and hands both back to the
 * caller through ClickResult. The caller registers a ClickResult and calls updateButtons with the
 * message before showing the popup, so that buttons which do not apply are hidden. The popup
 * itself does no copying or reporting.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.chattingreport;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.menu.equipment.BasePopup;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.ChatMessageEntity;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

/**
 * 聊天室消息弹窗menu,有举报和复制功能
 */

public class ChattingReportPopup extends BasePopup {

    TextView copyView;
    TextView reportView;
    private ClickResult clickResult;

    public ChattingReportPopup(View anchorView) {
        super(anchorView);
        copyView = ButterKnife.findById(contentView, R.id.report_popup_copy);
        reportView = ButterKnife.findById(contentView, R.id.report_popup_report);
        initListeners();
    }

    private void initListeners() {
        RxViewUtil.throttleClicks(copyView, new Action1() {
            @Override
            public void call(Object o) {
                // Copy dismisses before calling back, while report calls back first. Without a
                // ClickResult, either button still dismisses the popup.
                dismiss();
                if (clickResult != null) {
                    clickResult.copyText();
                }
            }
        });
        RxViewUtil.throttleClicks(reportView, new Action1() {
            @Override
            public void call(Object o) {
                if (clickResult != null) {
                    clickResult.reportContent();
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_popup_chatting_report;
    }

    public interface ClickResult {
        void copyText();

        void reportContent();
    }

    /**
     * 更新弹窗的buttons选项,系统消息没有复制功能,自己的消息没有举报功能
     */
    public void updateButtons(ChatMessageEntity chatMessageEntity) {
        // The system-message check comes first: for type 1 only copy is hidden, even when the
        // sender is the current user. With no logged-in user, nothing is hidden for other types.
        // This method only hides views and never makes them visible again.
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (1 == chatMessageEntity.type) {
            copyView.setVisibility(View.GONE);
        } else if (userEntity != null && chatMessageEntity.userId.equals(userEntity.userId)) {
            reportView.setVisibility(View.GONE);
        }
    }

    public void setClickResult(ClickResult clickResult) {
        this.clickResult = clickResult;
    }

}
