/*
 * Source-retained int constants that choose network or local loading for emoji bitmaps.
 */
package com.a4399.library_emoji.provider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EmotionConfig {
    int DATA_NETWORK = 1; //网络方式
    int DATA_LOCAL = 2; //本地方式
}
