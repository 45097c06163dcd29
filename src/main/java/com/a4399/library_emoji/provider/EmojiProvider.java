/*
 * Supplies the emoji categories that EmojiManager.Builder indexes.
 */
package com.a4399.library_emoji.provider;

import android.support.annotation.NonNull;

import com.a4399.library_emoji.provider.emoji.EmojiCategory;

public interface EmojiProvider {
    @NonNull
    EmojiCategory[] getCategories();
}
