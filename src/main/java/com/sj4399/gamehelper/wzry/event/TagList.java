/*
 * Wraps an ArrayList of tag entities; the constructor keeps the caller's list reference, not a
 * copy.
 */
package com.sj4399.gamehelper.wzry.event;

import com.sj4399.gamehelper.wzry.data.model.team.tag.BaseTagEntity;

import java.util.ArrayList;

public class TagList {
    public ArrayList<BaseTagEntity> tags;

    public TagList(ArrayList<BaseTagEntity> tags) {
        this.tags = tags;
    }
}
