/*
 * Two-tab header for a video detail screen, with summary and comment tabs inflated from a layout
 * into this LinearLayout. Clicks are reported to the listener as tab constants, while the selected
 * look changes only through setSelectTab, so a click alone does not move the highlight.
 */
package com.sj4399.gamehelper.wzry.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sj4399.gamehelper.wzry.R;

public class VideoDetailTabLayout extends LinearLayout implements View.OnClickListener {

    public static final int TAB_SUMMARY = 0;
    public static final int TAB_COMMENT = 1;

    private LinearLayout mSummaryTab;
    private LinearLayout mCommentTab;
    private OnTabSelectedListener listener;

    public VideoDetailTabLayout(Context context) {
        this(context, null);
    }

    public VideoDetailTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDetailTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        inflate(context, R.layout.wzry_layout_detail_tab, this);
        mSummaryTab = ButterKnife.findById(this, R.id.layout_videodetail_tab_summary);
        mCommentTab = ButterKnife.findById(this, R.id.layout_videodetail_tab_comment);

        mSummaryTab.setOnClickListener(this);
        mCommentTab.setOnClickListener(this);
    }

    /**
     * Both tabs are cleared first so exactly one stays selected; any value other than TAB_COMMENT,
     * such as 5, selects the summary tab.
     */
    public void setSelectTab(int tab) {
        clearTabSelected();
        if (tab == TAB_COMMENT) {
            mCommentTab.setSelected(true);
        } else {
            mSummaryTab.setSelected(true);
        }

    }

    private void clearTabSelected() {
        mSummaryTab.setSelected(false);
        mCommentTab.setSelected(false);
    }

    @Override
    public void onClick(View view) {
        // Any click source other than the comment tab maps to TAB_SUMMARY.
        int selectedTab = TAB_SUMMARY;
        if (view.getId() == R.id.layout_videodetail_tab_comment) selectedTab = TAB_COMMENT;


        // Without a listener the click is dropped, and selection state is not touched here either
        // way.
        if (listener != null) {
            listener.onTabSelected(selectedTab);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int tab);
    }

}
