/*
 * Gson wrapper that reads the "words" object into a PersonalMessageEntity. That type has no
 * toString override, so toString here prints words as a class name and hash.
 */
package com.sj4399.gamehelper.wzry.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class PersonalMessageIndexEntity implements DisplayItem {

    @SerializedName("words")
    public PersonalMessageEntity words;

    @Override
    public String toString() {
        return "PersonalMessageIndexEntity{" +
                "words=" + words +
                '}';
    }
}
