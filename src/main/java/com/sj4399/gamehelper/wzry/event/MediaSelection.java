/*
 * Pairs an int index with a list of media entries; the constructor keeps the caller's list
 * reference rather than a copy.
 */
package com.sj4399.gamehelper.wzry.event;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.List;

public class MediaSelection {
    public int index;
    public List<BaseMedia> media;

    public MediaSelection(int index, List<BaseMedia> media) {
        this.index = index;
        this.media = media;
    }

}
