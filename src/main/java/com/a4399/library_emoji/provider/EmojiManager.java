/*
 * Indexes the emoji that an EmojiProvider supplies, and finds, replaces with images, renames or
 * strips emoji in text. Builder.build goes through every category: it maps each unicode string to
 * its Emoji and each unified code point to an EmojiData whose bitmap loads through a callback. It
 * then compiles one regex alternation of all unicode strings, longest first, and copies these
 * structures into a new manager. getInstance returns the manager the shared Builder holds when the
 * singleton holder first initializes, so build must run before the first getInstance call.
 * replace, toString and canInputEmoji scan code points and share the mSkip and mEmoji fields as
 * their cursor state.
 */
package com.a4399.library_emoji.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.TextUtils;

import com.a4399.library_emoji.provider.emoji.Emoji;
import com.a4399.library_emoji.provider.emoji.EmojiCategory;
import com.a4399.library_emoji.provider.emoji.EmojiData;
import com.a4399.library_emoji.provider.net.NetEmojiProvider;
import com.a4399.library_emoji.utils.EmotionUtils;
import com.a4399.library_emoji.utils.Util;
import com.a4399.library_emoji.widget.EmojiRange;
import com.a4399.library_emoji.widget.EmojiSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {

    /**
     * Initial capacity of the StringBuilder used to build the alternation pattern.
     */
    private static final int GUESSED_TOTAL_PATTERN_LENGTH = 12000;
    private Pattern mEmojiPattern;
    /**
     * The same alternation wrapped in a group with "+", so it matches a run of one or more
     * consecutive emoji.
     */
    private Pattern mEmojiRepetitivePattern;
    private EmojiCategory[] categories;
    private Map<String, Emoji> mEmojiMap = new LinkedHashMap<>(3000);
    private Map<String, EmojiCategory> mCategoryMap = new HashMap<>();
    private Map<Integer, EmojiData> mEmojiDataMap = new HashMap<>();
    /**
     * Read by replace with keys such as "emoji_1f44d_1f3fb"; a missing key counts as 0, which
     * means no modifier.
     */
    private Map<String, Integer> sEmojisModifiedMap = new HashMap<>();
    /**
     * Number of chars the last replace call consumed; it is always at least 1 after a call.
     */
    private int mSkip;
    /**
     * Emoji recognized by the last replace call, or null.
     */
    private Emoji mEmoji;
    private int mConfig;

    /**
     * Initialized on the first getInstance call and then fixed, so it holds whatever manager the
     * shared Builder had at that moment.
     */
    private static class SingletonHolder {
        private static final EmojiManager INSTANCE = EmojiManager.Builder.create().getEmojiManager();
    }

    private EmojiManager() {
    }

    public static EmojiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public EmojiCategory[] getCategories() {
        verifyInstalled();
        return categories;
    }

    public int getConfig() {
        return mConfig;
    }

    public void verifyInstalled() {
        // categories is set only by Builder.build, so this detects use before a build.
        if (categories == null) {
            throw new IllegalStateException("Please install an EmojiProvider through the EmojiManager.install() method first.");
        }
    }

    @Nullable
    public Emoji findEmoji(@NonNull CharSequence unicode) {
        verifyInstalled();
        // An exact match on the whole string; partial or longer sequences are not tried.
        return mEmojiMap.get(unicode.toString());
    }

    public Emoji[] getCategoryEmoji(String categoryName) {
        // An unknown name leaves emojiCategory null, so calling getEmojis on it throws
        // NullPointerException.
        EmojiCategory emojiCategory = mCategoryMap.get(categoryName);
        return Util.checkNotNull(emojiCategory.getEmojis(), "emojies == null");
    }

    public EmojiData getEmojisDataByUnicode(int code) {
        // The key is the code point that Integer.decode produced from one entry of an emoji's
        // unified string.
        return Util.checkNotNull(mEmojiDataMap.get(code), "Emojidata == null");
    }


    /*
     * 以图片的形式显示
     */
    public void replaceWithImages(Context context, Spannable text, float scaleRatio) {
        EmojiManager emojiManager = EmojiManager.getInstance();
        // Emoji that already have an EmojiSpan are recognized by their start index and skipped, so
        // calling this again does not stack spans.
        EmojiSpan[] spans = text.getSpans(0, text.length(), EmojiSpan.class);
        List<Integer> emojiSpanStartIndexes = new ArrayList<>(spans.length);
        for (EmojiSpan span : spans) {
            emojiSpanStartIndexes.add(text.getSpanStart(span));
        }
        // Matching uses the singleton's pattern, but bitmaps come from this instance's
        // mEmojiDataMap.
        List<EmojiRange> matches = emojiManager.findAllEmojis(text);
        for (int i = 0; i < matches.size(); i++) {
            EmojiRange emojiRange = matches.get(i);
            if (emojiSpanStartIndexes.contains(emojiRange.start)) {
                continue;
            }
            // The unified string is split on single spaces, and only its first code is used to
            // pick the bitmap.
            String[] unicodes = emojiRange.emoji.getUnified().split(" ");
            if (unicodes.length > 0) {
                // Integer.decode accepts decimal, "0x" or "#" hexadecimal, and leading-zero octal
                // forms.
                Integer emojiCode = Integer.decode(unicodes[0]);
                Bitmap drawable = mEmojiDataMap.get(emojiCode).getBitmap();
                text.setSpan(new EmojiSpan(context, drawable, scaleRatio), emojiRange.start, emojiRange.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @NonNull
    /* package */ List<EmojiRange> findAllEmojis(@Nullable CharSequence unicodeCandidates) {
        verifyInstalled();

        List<EmojiRange> matches = new ArrayList<>();

        if (TextUtils.isEmpty(unicodeCandidates))
            return matches;

        // The alternatives are ordered longest first, so a multi-code-point emoji is matched whole
        // instead of by its shorter prefix.
        Matcher matcher = mEmojiPattern.matcher(unicodeCandidates);
        while (matcher.find()) {
            CharSequence emojiUnicodeStr = unicodeCandidates.subSequence(matcher.start(), matcher.end());
            // Each matched substring is looked up again, and only matches with a map entry are
            // returned.
            Emoji emoji = findEmoji(emojiUnicodeStr);
            if (emoji != null) {
                matches.add(new EmojiRange(matcher.start(), matcher.end(), emoji));
            }
        }

        return matches;
    }

    public String toString(String input) {
        int inputLenght = input.length();
        reset();
        // The loop adds the skip that replace set, so it moves one code point or one whole
        // recognized sequence at a time.
        for (int i = 0; i < inputLenght; i += getSkip()) {
            if (replace(input, i, inputLenght)) {
                // String.replace swaps every occurrence of that substring, not only the one at i.
                input = input.replace(input.substring(i, i + getSkip()), mEmoji.getName());
                inputLenght += mEmoji.getName().length() - mSkip;
                // Example: a 2-char emoji at i=1 with a 5-char name gives i = 1+5-1-2 = 3; the
                // loop then adds 2, landing on index 5, the name's last char.
                i += mEmoji.getName().length() - 1 - mSkip;
            }
        }
        return input;
    }



    /**
     * Returns "" for null input. Otherwise it returns the text with unrecognized emoji characters
     * removed and recognized ones kept.
     */
    public String canInputEmoji(String mStringEditText) {
        if (mStringEditText == null)
            return "";
        String newString = mStringEditText;
        int lengthOfString = mStringEditText.length();
        reset();
        int i = 0;
        // Indices come from the unchanged original string while removals go into newString, so the
        // scan positions stay valid.
        while (i < lengthOfString) {
            if (replace(mStringEditText, i, lengthOfString)) {
                i += getSkip();
            } else {
                // 去掉无法识别的表情字符
                if (Util.hasEmoji(mStringEditText.substring(i, i + getSkip()))) {
                    // Removes every occurrence of that code point from newString.
                    newString = newString.replace(mStringEditText.substring(i, i + getSkip()), "");
                }
                i += getSkip();
            }
        }
        return newString;
    }

    public static final class Builder {
        /**
         * Network loading is used unless setConfig selects another value.
         */
        private static final int DEFAULT_CONFIG = EmotionConfig.DATA_NETWORK;
        //默认使用网络获取表情
        private static final Comparator<String> STRING_LENGTH_COMPARATOR = new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                int length1 = o1.length();
                int length2 = o2.length();
                // Sorts by descending length: for example, a 4-char key comes before a 2-char key,
                // so the longer alternative is tried first.
                return length1 < length2 ? 1 : (length1 == length2 ? 0 : -1);
            }
        };
        /**
         * create always returns this one shared Builder, so settings made in earlier calls
         * persist.
         */
        private static Builder mBuilder = null;
        private Pattern mEmojiPattern;
        private Pattern mEmojiRepetitivePattern;
        private EmojiProvider mProvider;
        private EmojiCategory[] categories;
        private int mConfig = DEFAULT_CONFIG;
        private final Map<String, Emoji> mEmojiMap = new LinkedHashMap<>(3000);
        private final Map<String, EmojiCategory> mCategoryMap = new HashMap<>();
        private Map<Integer, EmojiData> mEmojiDataMap = new HashMap<>();

        private EmojiManager mEmojiManager;

        private Builder() {
        }

        public static Builder create() {
            if (mBuilder == null)
                mBuilder = new Builder();
            return mBuilder;
        }


        /**
         * 表情配置
         */
        public Builder setConfig(int config) {
            mConfig = config;
            return this;
        }

        /**
         * 设置表情的提供者
         */
        public Builder setEmojiProvider(EmojiProvider provider) {
            // A null provider falls back to NetEmojiProvider, and its categories are fetched right
            // away.
            if (provider == null) {
                provider = new NetEmojiProvider();
            }
            mProvider = provider;
            categories = Util.checkNotNull(mProvider.getCategories(), "categories == null");
            return this;
        }

        /**
         * @return 构建EmojiManager
         */
        public EmojiManager build(Context mContext) {
            // A new manager is created on every call, but it gets the builder's own map objects by
            // reference, so a later build changes them for managers built earlier.
            mEmojiManager = new EmojiManager();
            initData(mContext);
            // mConfig is copied after initData, which reads the builder's own mConfig for the
            // bitmap source.
            mEmojiManager.mConfig = mConfig;
            mEmojiManager.categories = categories;//类目
            mEmojiManager.mEmojiMap = mEmojiMap;//unicode与表情的映射
            mEmojiManager.mEmojiDataMap = mEmojiDataMap; //所有的表情
            mEmojiManager.mCategoryMap = mCategoryMap;//类目
            mEmojiManager.mEmojiPattern = mEmojiPattern;
            mEmojiManager.mEmojiRepetitivePattern = mEmojiRepetitivePattern;
            return mEmojiManager;
        }

        public EmojiManager getEmojiManager() {
            return mEmojiManager;
        }

        private void initData(final Context context) {

            //如果没有设置则默认使用网络获取表情数据
            if (null == mProvider) {
                mProvider = new NetEmojiProvider();
                categories = Util.checkNotNull(mProvider.getCategories(), "categories == null");
            }

            // mEmojiDataMap is not cleared here, so its entries accumulate across builds.
            mEmojiMap.clear();
            mCategoryMap.clear();
            List<String> emojis = new ArrayList<>(3000);
            for (int i = 0, categoriesLength = categories.length; i < categoriesLength; i++) {
                Emoji[] emojiList = Util.checkNotNull(categories[i].getEmojis(), "emojies == null");
                for (Emoji emoji : emojiList) {
                    String unicode = emoji.getUnicode();
                    mEmojiMap.put(unicode, emoji);
                    emojis.add(unicode);
                    // Drops the first char of the id and wraps the rest; for example, an id
                    // "x1f600" gives "[:1f600]".
                    String name = "[:" + emoji.getId().substring(1) + "]";
                    if (!Util.isEmpty(emoji.getUnified())) {
                        String[] unicodes = emoji.getUnified().split(" ");
                        boolean isFirstCode = false;
                        for (String str : unicodes) {
                            final EmojiData emojiData = new EmojiData();
                            // Each space-separated unified code becomes a code point; getBytes
                            // encodes it with the platform default charset.
                            Integer emojiCode = Integer.decode(str);
                            byte[] code = new String(Character.toChars(emojiCode)).getBytes();
                            // The whole id is parsed as hexadecimal, so an id with non-hex
                            // characters throws NumberFormatException.
                            emojiData.setId(Integer.valueOf(emoji.getId(), 16));
                            emojiData.setName(name);
                            emojiData.setCode(code);
                            if (!isFirstCode) {
                                isFirstCode = true;
                                emojiData.getCode();
                            }
                            if (mConfig == EmotionConfig.DATA_NETWORK) {
                                // The bitmap is stored only when the callback runs, so an
                                // EmojiData can have no bitmap until its image has loaded.
                                EmotionUtils.loadImage(context, EmotionUtils.convertEmojiPath(emoji.getId()), new EmotionUtils.loadBitmapCallback() {
                                    @Override
                                    public void onComple(Bitmap bitmap) {
                                        emojiData.setBitmap(bitmap);
                                    }
                                });
                            } else if (mConfig == EmotionConfig.DATA_LOCAL) {
                                // Local mode resolves a drawable resource id from the emoji id;
                                // other config values load no bitmap.
                                int id = Util.getDrawableIdByStr(context, emoji.getId());
                                EmotionUtils.loadImage(context, id, new EmotionUtils.loadBitmapCallback() {
                                    @Override
                                    public void onComple(Bitmap bitmap) {
                                        emojiData.setBitmap(bitmap);
                                    }
                                });
                            }
                            // Keyed by code point, so when several emoji share one, the last one
                            // processed wins.
                            mEmojiDataMap.put(emojiCode, emojiData);
                        }
                    }

                }
                String categoryName = categories[i].getCategoryName();
                mCategoryMap.put(categoryName, categories[i]);
            }

            // This check also guarantees that the pattern below has at least one alternative.
            if (emojis.isEmpty()) {
                throw new IllegalArgumentException("Your EmojiProvider must at least have one category with at least one emoji.");
            }


            // Sort all known custom emoji by length
            Collections.sort(emojis, STRING_LENGTH_COMPARATOR);

            StringBuilder patternBuilder = new StringBuilder(GUESSED_TOTAL_PATTERN_LENGTH);
            for (int i = 0, emojisSize = emojis.size(); i < emojisSize; i++) {
                // Pattern.quote makes any regex metacharacters in the unicode strings match
                // literally.
                patternBuilder.append(Pattern.quote(emojis.get(i))).append('|');
            }

            // Remove the trailing '|'
            patternBuilder.deleteCharAt(patternBuilder.length() - 1);

            String emojiPatternString = patternBuilder.toString();
            mEmojiPattern = Pattern.compile(emojiPatternString);
            // Used for matching a run of one or more consecutive emoji.
            mEmojiRepetitivePattern = Pattern.compile("(" + emojiPatternString + ")+");
        }

    }


    /**
     * Reads the code point at startIndex and sets mSkip to its char count. Only code points above
     * 255 are looked up, by their text. mSkip is set even when nothing is found, so callers can
     * always advance.
     */
    public boolean replace(String text, int startIndex, int lengthOfString) {

        // mSkip was just zeroed, so the block below always runs.
        mSkip = 0;
        mEmoji = null;
        if (mSkip == 0) {
            // startIndex must be below the string length; every caller's loop keeps it so.
            int emojiChar = Character.codePointAt(text, startIndex);
            mSkip = Character.charCount(emojiChar);
            // get the emoji using the key
            String key = new String(Character.toChars(emojiChar));

            // get bare emoji if it exists
            if (emojiChar > 255)
                mEmoji = findEmoji(key);
            else
                mEmoji = null;


            // 65039 is U+FE0F (variation selector-16) and 8419 is U+20E3 (combining enclosing
            // keycap). For example, "1" U+FE0F U+20E3 gives mSkip 3 when key "1" is known;
            // otherwise the skip stays at 1.
            if (mSkip + startIndex < lengthOfString) {
                // get following char
                int nextEmoji = Character.codePointAt(text, mSkip + startIndex);
                if (nextEmoji == 65039) {
                    // get the following char
                    int skipPlus = Character.charCount(nextEmoji);

                    // The keycap is checked only if a char follows the variation selector.
                    if (mSkip + startIndex + skipPlus < lengthOfString) {
                        nextEmoji = Character.codePointAt(text, mSkip + startIndex + skipPlus);

                        if (nextEmoji == 8419) {
                            skipPlus += Character.charCount(nextEmoji);

                            Emoji sequenceEmoji = findEmoji(key);
                            if (sequenceEmoji == null) {
                                skipPlus = 0;
                            } else {
                                mEmoji = sequenceEmoji;
                            }

                            // When the key is unknown, skipPlus is 0, so only the base code point
                            // is consumed.
                            mSkip += skipPlus;
                        }
                    }
                } else if (nextEmoji == 8419) {
                    int skipPlus = Character.charCount(nextEmoji);

                    Emoji sequenceEmoji = findEmoji(key);
                    if (sequenceEmoji == null) {
                        skipPlus = 0;
                    } else {
                        mEmoji = sequenceEmoji;
                    }

                    mSkip += skipPlus;
                } else {
                    int skipPlus = Character.charCount(nextEmoji);
                    // Example: base 0x1F44D followed by 0x1F3FB gives the key "emoji_1f44d_1f3fb";
                    // a nonzero value raises mSkip from 2 to 4 while mEmoji stays the bare emoji.
                    String modifiedKey = "emoji_" + Integer.toHexString(emojiChar) + "_" + Integer.toHexString(nextEmoji);
                    Integer modifiedEmojiFound = sEmojisModifiedMap.containsKey(modifiedKey) ? sEmojisModifiedMap.get(modifiedKey) : 0;
                    int fitzpatrickAdd = (modifiedEmojiFound == 0) ? 0 : skipPlus;
                    mSkip += fitzpatrickAdd;
                }
            }
        }

        // True when either the bare lookup or a keycap sequence lookup found an emoji.
        return mEmoji != null;

    }

    public void reset() {
        // Only the skip is reset; mEmoji keeps the value from the last call until replace runs
        // again.
        mSkip = 0;
    }

    public int getSkip() {
        // Callers read this right after replace to know how many chars to advance.
        return mSkip;
    }
}
