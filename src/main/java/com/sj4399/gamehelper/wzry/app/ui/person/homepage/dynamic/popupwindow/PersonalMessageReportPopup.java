/*
 * Popup offering delete and report actions for a piece of content. The constructor lets BasePopup
 * build contentView from getLayoutId, finds the two buttons in it, attaches throttled click
 * handlers and then sets which buttons are visible. Each click is forwarded to the ClickResult
 * supplied through setClickResult; when none is set, a click only dismisses the popup.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.dynamic.popupwindow;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.menu.equipment.BasePopup;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class PersonalMessageReportPopup extends BasePopup {
    LinearLayout deleteButton;
    LinearLayout reportButton;
    private ClickResult clickResult;
    private String content = "";

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_popup_personal_message_report;
    }

    /**
     * content is passed as the second argument of updateButtonVisibility, so it is checked as a
     * uid against the current user.
     */
    public PersonalMessageReportPopup(String uid, View popupAnchorView, String content) {
        super(popupAnchorView);
        this.content = content;
        deleteButton = (LinearLayout) ButterKnife.findById(contentView, R.id.report_popup_delete);
        reportButton = (LinearLayout) ButterKnife.findById(contentView, R.id.report_popup_report);
        bindClickListeners();
        updateButtonVisibility(uid, content);
    }

    /**
     * Delete shows when either uid is the current user's. Report shows only when currentUserUid is
     * not the current user. For example, both uids belonging to the current user gives delete
     * only, and neither gives report only.
     */
    public void updateButtonVisibility(String authorUid, String currentUserUid) {
        if (UserManager.getInstance().isCurrentUser(authorUid)) {//当前页面是自己
            if (UserManager.getInstance().isCurrentUser(currentUserUid)) {//当前用户是自己
                deleteButton.setVisibility(View.VISIBLE);
                reportButton.setVisibility(View.GONE);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
                reportButton.setVisibility(View.VISIBLE);
            }
        } else {//当前页面是别人
            if (UserManager.getInstance().isCurrentUser(currentUserUid)) {//当前用户是自己
                deleteButton.setVisibility(View.VISIBLE);
                reportButton.setVisibility(View.GONE);
            } else {
                deleteButton.setVisibility(View.GONE);
                reportButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindClickListeners() {
        // Delete dismisses before calling back, while report calls back first and then dismisses.
        RxViewUtil.throttleClicks(deleteButton, new Action1() {
            @Override
            public void call(Object o) {
                dismiss();
                if (clickResult != null)
                    clickResult.deleteContent();
            }
        });
        RxViewUtil.throttleClicks(reportButton, new Action1() {
            @Override
            public void call(Object o) {
                if (clickResult != null)
                    clickResult.reportContent();
                dismiss();
            }
        });
    }

    /**
     * The handlers read this field at click time, so it can be set after construction.
     */
    public void setClickResult(ClickResult clickResult) {
        this.clickResult = clickResult;
    }

    public interface ClickResult {
        void deleteContent();

        void reportContent();
    }
}
