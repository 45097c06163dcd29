/*
 * Sizes and fills a message badge by count: zero or negative shows a bare 5dp dot, 1 to 9 an 18dp
 * square with the digit, 10 to 99 an 18dp-high view sized to its text, and 100 or more the text
 * 99+. A null view is ignored.
 */
package com.sj4399.android.sword.widget.tablayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sj4399.android.sword.widget.tablayout.widget.MsgView;

public class MsgViewHelper {

    public static void setMessageCount(MsgView msgView, int msgCount) {
        if (msgView != null) {

            // The cast assumes the badge sits inside a RelativeLayout; another parent's params
            // throw ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
            DisplayMetrics displayMetrics = msgView.getResources().getDisplayMetrics();

            msgView.setVisibility(View.VISIBLE);
            if (msgCount <= 0) {
                msgView.setStrokeWidth(0);
                msgView.setText("");
                // Pixel sizes scale by density and truncate: at density 2.75, 5dp gives 13.75,
                // cast to 13 px.
                layoutParams.width = (int) (5 * displayMetrics.density);
                layoutParams.height = (int) (5 * displayMetrics.density);
                msgView.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = (int) (18 * displayMetrics.density);
                if (msgCount > 0 && msgCount < 10) {
                    layoutParams.width = (int) (18 * displayMetrics.density);
                    msgView.setText(msgCount + "");
                } else if (msgCount > 9 && msgCount < 100) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // Wrap-content width needs the 6dp side padding so the text does not touch the
                    // edges.
                    msgView.setPadding((int) (6 * displayMetrics.density), 0, (int) (6 * displayMetrics.density), 0);
                    msgView.setText(msgCount + "");
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    msgView.setPadding((int) (6 * displayMetrics.density), 0, (int) (6 * displayMetrics.density), 0);
                    msgView.setText("99+");
                }
                msgView.setLayoutParams(layoutParams);
            }

        }
    }

}
