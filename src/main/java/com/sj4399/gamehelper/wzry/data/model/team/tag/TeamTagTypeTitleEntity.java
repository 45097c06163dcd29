/*
 * Holds a type id and title set only through the constructor, with no JSON key mapping and no tag
 * list.
 */
package com.sj4399.gamehelper.wzry.data.model.team.tag;

import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class TeamTagTypeTitleEntity implements DisplayItem{

    public String id;

    public String title;

    public TeamTagTypeTitleEntity(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
