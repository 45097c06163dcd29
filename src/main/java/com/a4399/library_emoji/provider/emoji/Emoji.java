package com.a4399.library_emoji.provider.emoji;

/**
 * One emoji: its id (hex digits after a letter, e.g. "a12"; the image is named after it) and its
 * unified code points ("0x1F600", several separated by spaces). The text that stands for it is
 * the string of those code points.
 */
public class Emoji {
    private final String id;
    private final String unified;
    private final String unicode;

    public Emoji(String id, String unified) {
        this.id = id;
        this.unified = unified;
        StringBuilder text = new StringBuilder();
        for (String code : unified.split(" ")) {
            text.appendCodePoint(Integer.decode(code));
        }
        this.unicode = text.toString();
    }

    public String getId() {
        return id;
    }

    public String getUnified() {
        return unified;
    }

    public String getUnicode() {
        return unicode;
    }

    /**
     * "[:" + the id without its first char + "]", e.g. "[:12]" for "a12".
     */
    public String getName() {
        return "[:" + id.substring(1) + "]";
    }
}
