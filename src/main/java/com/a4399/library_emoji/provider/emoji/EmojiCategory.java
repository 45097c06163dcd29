package com.a4399.library_emoji.provider.emoji;

import android.support.annotation.DrawableRes;

/**
 * A tab of the emoji board: its name, the icon of its tab and its emoji.
 */
public class EmojiCategory {
    private final String categoryName;
    private final int icon;
    private final Emoji[] emojis;

    public EmojiCategory(String categoryName, @DrawableRes int icon, Emoji[] emojis) {
        this.categoryName = categoryName;
        this.icon = icon;
        this.emojis = emojis;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    public Emoji[] getEmojis() {
        return emojis;
    }
}
