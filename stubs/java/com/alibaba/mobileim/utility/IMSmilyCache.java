// Stand-in for the IM SDK's IMSmilyCache (com.alibaba.mobileim.utility): turns message text into
// displayable text; the in-memory IM has no smiley set of its own, so the text shows as written.
package com.alibaba.mobileim.utility;

import android.content.Context;
import android.text.SpannableString;

public class IMSmilyCache {
    private static final IMSmilyCache INSTANCE = new IMSmilyCache();

    public static IMSmilyCache getInstance() {
        return INSTANCE;
    }

    public CharSequence getSmilySpan(Context context, String content, int smilySize, boolean stickers) {
        return new SpannableString(content == null ? "" : content);
    }
}
