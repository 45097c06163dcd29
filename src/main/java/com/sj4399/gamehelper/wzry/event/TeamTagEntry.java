/*
 * Pairs a team tag item entity with an int index; the constructor takes the item first, then the
 * index.
 */
package com.sj4399.gamehelper.wzry.event;

import com.sj4399.gamehelper.wzry.data.model.team.tag.TeamTagItemEntity;

public class TeamTagEntry {
    public TeamTagItemEntity item;
    public int index;

    public TeamTagEntry(TeamTagItemEntity item, int index) {
        this.item = item;
        this.index = index;
    }

}
