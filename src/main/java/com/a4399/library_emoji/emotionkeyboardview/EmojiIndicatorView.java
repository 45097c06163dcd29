/*
 * A dot indicator for a category's pages. initIndicator rebuilds count dots with the first one
 * selected, and playByStartPointToNext moves the selection from one dot to another.
 */
package com.a4399.library_emoji.emotionkeyboardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.a4399.library_emoji.R;

/**
 * A row of dots, one per page of a category; the dot of the page shown stands out.
 */
public class EmojiIndicatorView extends LinearLayout {

    public EmojiIndicatorView(Context context) {
        super(context);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initIndicator(int count) {
        removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.emoji_indicator_point_size);
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // Half a dot of margin on each side puts neighbouring dots one dot size apart; for
            // example, 8 px dots get 4 px margins.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            point.setLayoutParams(params);
            point.setImageResource(i == 0 ? R.drawable.emoji_point_selected : R.drawable.emoji_point_normal);
            addView(point);
        }
    }

    /**
     * Both positions must be below the count last given to initIndicator. Otherwise getChildAt
     * returns null and the call fails with a NullPointerException.
     */
    public void playByStartPointToNext(int startPosition, int nextPosition) {
        ((ImageView) getChildAt(startPosition)).setImageResource(R.drawable.emoji_point_normal);
        ((ImageView) getChildAt(nextPosition)).setImageResource(R.drawable.emoji_point_selected);
    }
}
