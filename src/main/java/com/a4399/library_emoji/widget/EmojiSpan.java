package com.a4399.library_emoji.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.DynamicDrawableSpan;

import com.a4399.library_emoji.R;

/**
 * Shows an emoji's image, size by size pixels, in place of its text. Until the image has loaded
 * the placeholder shape stands there.
 */
public class EmojiSpan extends DynamicDrawableSpan {
    private final Drawable drawable;

    public EmojiSpan(Context context, Bitmap bitmap, float size) {
        super(ALIGN_BOTTOM);
        if (bitmap != null) {
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.emoji_placeholder);
        }
        drawable.setBounds(0, 0, (int) size, (int) size);
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
