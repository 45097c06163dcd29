/*
 * Binds the report activity's views and routes clicks on the five reason items and the submit
 * button into its onViewClicked. For each clickable view, the constructor finds it, casts it into
 * the target field, keeps the raw view in a private field and installs a debouncing listener. The
 * other views are only looked up and stored. unbind clears the target's fields, then detaches
 * every listener it installed, drops the kept views, and refuses to run twice.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamchatting.teamreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;

public class ChattingReportActivity_ViewBinding<T extends ChattingReportActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views are kept here, apart from the target's fields, because unbind clears those
     * fields before it needs these views to remove the listeners.
     */
    private View submitButtonView;

    private View item0View;

    private View item1View;

    private View item2View;

    private View item3View;

    private View item4View;

    @UiThread
    public ChattingReportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Non-clickable views use a single find-and-cast call that throws if the id is missing or
        // holds a view of another class.
        target.mReportPicImageView = Utils.findRequiredViewAsType(source, R.id.chatting_report_pic, "field 'mReportPicImageView'", SimpleDraweeView.class);
        View view;
        // Finding first and casting afterwards lets the same raw view be kept for unbind and given
        // the listener. The quoted text names both the field and the method for the error raised
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.chatting_report_submit_btn, "field 'mReportCommitBtn' and method 'onViewClicked'");
        target.mReportCommitBtn = Utils.castView(view, R.id.chatting_report_submit_btn, "field 'mReportCommitBtn'", TextView.class);
        submitButtonView = view;
        // The debouncing listener blocks clicks on every debounced view until a runnable it posts
        // has run, so a fast double tap on submit reaches onViewClicked once. It passes the
        // clicked view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The back button gets no listener here; the activity attaches its own throttled one.
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.chatting_private_back_btn, "field 'mBackBtn'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.chatting_report_item_0, "field 'mReportItem0' and method 'onViewClicked'");
        target.mReportItem0 = Utils.castView(view, R.id.chatting_report_item_0, "field 'mReportItem0'", CheckedTextView.class);
        item0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.chatting_report_item_1, "field 'mReportItem1' and method 'onViewClicked'");
        target.mReportItem1 = Utils.castView(view, R.id.chatting_report_item_1, "field 'mReportItem1'", CheckedTextView.class);
        item1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.chatting_report_item_2, "field 'mReportItem2' and method 'onViewClicked'");
        target.mReportItem2 = Utils.castView(view, R.id.chatting_report_item_2, "field 'mReportItem2'", CheckedTextView.class);
        item2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.chatting_report_item_3, "field 'mReportItem3' and method 'onViewClicked'");
        target.mReportItem3 = Utils.castView(view, R.id.chatting_report_item_3, "field 'mReportItem3'", CheckedTextView.class);
        item3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.chatting_report_item_4, "field 'mReportItem4' and method 'onViewClicked'");
        target.mReportItem4 = Utils.castView(view, R.id.chatting_report_item_4, "field 'mReportItem4'", CheckedTextView.class);
        item4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mReportEditText = Utils.findRequiredViewAsType(source, R.id.chatting_report_edit_text, "field 'mReportEditText'", EditText.class);
        target.mInputLimitTextView = Utils.findRequiredViewAsType(source, R.id.chatting_report_input_limit_number, "field 'mInputLimitTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Repeat calls throw, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mReportPicImageView = null;
        target.mReportCommitBtn = null;
        target.mBackBtn = null;
        target.mReportItem0 = null;
        target.mReportItem1 = null;
        target.mReportItem2 = null;
        target.mReportItem3 = null;
        target.mReportItem4 = null;
        target.mReportEditText = null;
        target.mInputLimitTextView = null;

        // Each anonymous listener holds the target activity, so removing the listeners stops a
        // view that is still referenced elsewhere from calling onViewClicked on it.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        item0View.setOnClickListener(null);
        item0View = null;
        item1View.setOnClickListener(null);
        item1View = null;
        item2View.setOnClickListener(null);
        item2View = null;
        item3View.setOnClickListener(null);
        item3View = null;
        item4View.setOnClickListener(null);
        item4View = null;

        this.target = null;
    }
}
