/*
 * Returns the reference unchanged when it is non-null, and otherwise throws NullPointerException
 * carrying the given message.
 */
package com.sj4399.android.sword.rx.view.check;

/**
 * 参数检查辅助类
 */

public final class Preconditions {
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
