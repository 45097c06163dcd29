/*
 * Header widget that attaches its own layout into a parent ViewGroup once and shows a formatted
 * line with two record counts, each colored blue. initView finds the text view and attaches the
 * header. updateRecordCount builds the text, and colorKeyword colors every occurrence of each
 * number.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility.header;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.base.BaseWidget;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class MessageRecordHeaderView extends BaseWidget {

    private TextView recordNumView;

    public MessageRecordHeaderView(ViewGroup parentView) {
        super(parentView);
    }

    @Override
    protected void bindData(Object data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_record_list_header_layout;
    }

    @Override
    protected void initView(View contentView) {
        recordNumView = ButterKnife.findById(contentView, R.id.text_shielding_record_num);
        attachHeader();
    }

    private void attachHeader() {
        // The index check means calling attachHeader again never adds the same view a second time.
        if (parentView.indexOfChild(contentView) == -1) {
            parentView.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public void updateRecordCount(int count, int complexCount) {
        String content;
        content = ResourceUtil.getFormattedString(R.string.shielding_record_num, count, complexCount);
        SpannableString recordText = new SpannableString(content);
        // Each number is colored wherever it occurs in the text: with count 2 and complexCount 12,
        // this first call colors both the lone 2 and the 2 inside 12.
        colorKeyword(recordText, String.valueOf(count), ResourceUtil.getColor(R.color.color_blue));
        colorKeyword(recordText, String.valueOf(complexCount), ResourceUtil.getColor(R.color.color_blue));
        recordNumView.setText(recordText);
    }

    private static void colorKeyword(SpannableString text, String keyword, int color) {
        String plain = text.toString();
        int start = plain.indexOf(keyword);
        // Searching resumes after each match, so matches never overlap. The keyword is never
        // empty, because it comes from String.valueOf of an int, which keeps start advancing.
        while (start >= 0) {
            text.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = plain.indexOf(keyword, start + keyword.length());
        }
    }
}
