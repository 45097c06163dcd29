package com.a4399.library_emoji.provider.emoji;

import android.graphics.Bitmap;

/**
 * What EmojiManager keeps per code point: the emoji's id, name, code bytes and, once loaded, its
 * image.
 */
public class EmojiData {
    private int id;
    private String name;
    private byte[] code;
    private Bitmap bitmap;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getCode() {
        return code;
    }

    public void setCode(byte[] code) {
        this.code = code;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
