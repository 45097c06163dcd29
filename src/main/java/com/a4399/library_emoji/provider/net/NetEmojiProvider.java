package com.a4399.library_emoji.provider.net;

import android.support.annotation.NonNull;

import com.a4399.library_emoji.R;
import com.a4399.library_emoji.provider.EmojiProvider;
import com.a4399.library_emoji.provider.emoji.Emoji;
import com.a4399.library_emoji.provider.emoji.EmojiCategory;

/**
 * The emoji the app offers. Their images load from the network (EmotionUtils.convertEmojiPath of
 * each id), as EmotionConfig.DATA_NETWORK says.
 */
public class NetEmojiProvider implements EmojiProvider {

    @NonNull
    @Override
    public EmojiCategory[] getCategories() {
        return new EmojiCategory[]{
                category("表情", R.drawable.emoji_category_face, 1, 0x1F600, 0x1F64F),
                category("手势", R.drawable.emoji_category_gesture, 81, 0x1F446, 0x1F450)
        };
    }

    /**
     * The emoji of the code points firstCode to lastCode, with the ids "a" + firstNumber onwards.
     */
    private static EmojiCategory category(String name, int icon, int firstNumber, int firstCode, int lastCode) {
        Emoji[] emojis = new Emoji[lastCode - firstCode + 1];
        for (int i = 0; i < emojis.length; i++) {
            emojis[i] = new Emoji("a" + (firstNumber + i), "0x" + Integer.toHexString(firstCode + i).toUpperCase());
        }
        return new EmojiCategory(name, icon, emojis);
    }
}
