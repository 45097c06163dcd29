package com.a4399.library_emoji.widget;

import com.a4399.library_emoji.provider.emoji.Emoji;

/**
 * Where an emoji stands in a text: from start (inclusive) to end (exclusive).
 */
public final class EmojiRange {
    public final int start;
    public final int end;
    public final Emoji emoji;

    public EmojiRange(int start, int end, Emoji emoji) {
        this.start = start;
        this.end = end;
        this.emoji = emoji;
    }
}
