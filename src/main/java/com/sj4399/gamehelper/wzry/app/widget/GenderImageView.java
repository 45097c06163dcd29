/*
 * Shows a gender icon for an integer gender code, or hides itself when the code is 0.
 */
package com.sj4399.gamehelper.wzry.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.sj4399.gamehelper.wzry.R;

public class GenderImageView extends ImageView {


    public GenderImageView(Context context) {
        this(context, null);
    }

    public GenderImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenderImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGender(int gender) {
        // 0 removes the view from layout. 1 and 2 pick icon_user_men and icon_user_female. Any
        // other value makes the view visible but keeps whatever image it already had.
        if (gender == 0) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            if (gender == 1) {
                this.setImageResource(R.drawable.icon_user_men);
            } else if (gender == 2) {
                this.setImageResource(R.drawable.icon_user_female);
            }
        }
    }
}
