/*
 * Joins ids into comma-separated strings for requests: user uids from contacts and ids from tags.
 * Both append a comma after each id and then cut the last one off.
 */
package com.sj4399.gamehelper.wzry.utils;

import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.wzry.data.model.team.tag.BaseTagEntity;

import java.util.List;

public class IdListUtils {

    public static String joinContactUids(List<ContactEntity> contactEntities) {
        StringBuilder stringBuilder = new StringBuilder();
        int stringCount = contactEntities.size();
        // The early return is needed because an empty builder would make substring(0, -1) throw.
        if (stringCount == 0) return "";
        for (int i = 0; i < stringCount; i++) {
            ContactEntity entity = contactEntities.get(i);
            stringBuilder.append(entity.uid).append(",");
        }
        String tempStringBuilder = stringBuilder.toString();
        // Example: uids 3 and 5 build "3,5," and the cut leaves "3,5".
        String userIdStr = tempStringBuilder.substring(0, tempStringBuilder.length() - 1);
        return userIdStr;
    }

    public static String joinTagIds(List<BaseTagEntity> tags) {
        StringBuilder stringBuilder = new StringBuilder();
        int stringCount = tags.size();
        // Same empty-list guard as above; a null list throws at size().
        if (stringCount == 0) return "";
        for (int i = 0; i < stringCount; i++) {
            BaseTagEntity entity = tags.get(i);
            stringBuilder.append(entity.id).append(",");
        }
        String tempStringBuilder = stringBuilder.toString();
        String tagIdStr = tempStringBuilder.substring(0, tempStringBuilder.length() - 1);
        return tagIdStr;
    }
}
