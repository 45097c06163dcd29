/*
 * Groups one JSON response into three lists: two of PraiseEntity under the keys newRelation and
 * relationList, and one of ContactEntity under contacts. A key missing from the JSON leaves its
 * list null, so callers must check before iterating.
 */
package com.sj4399.gamehelper.wzry.data.model.contact;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.message.praise.PraiseEntity;

import java.util.List;

public class ContactListEntity implements DisplayItem {
    @SerializedName("newRelation")
    public List<PraiseEntity> newRelation;
    @SerializedName("relationList")
    public List<PraiseEntity> relationList;
    @SerializedName("contacts")
    public List<ContactEntity> contactList;

    @Override
    public String toString() {
        return "ContactListEntity{" +
                "newRelation=" + newRelation +
                ", relationList=" + relationList +
                ", contactList=" + contactList +
                '}';
    }
}
