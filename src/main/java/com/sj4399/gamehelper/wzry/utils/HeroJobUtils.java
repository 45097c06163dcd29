/*
 * Builds display strings from lists: job names from comma-separated ids, joined by "/", and a
 * general join of strings with any separator.
 */
package com.sj4399.gamehelper.wzry.utils;

import com.sj4399.gamehelper.wzry.data.model.business.HeroJobEntity;

import java.util.List;

public class HeroJobUtils {
    public static String jobNamesFromIds(String originString, List<HeroJobEntity> jobEntities) {
        String[] strings = originString.split(",");
        boolean isFirst = true;
        StringBuilder sb = new StringBuilder();
        for (String string : strings) {
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append("/");
            }
            // Example: ids "1,9" where only id 1 is named "A" gives "A/", because the separator is
            // added before the lookup. An id matching two entities appends both names with no
            // separator.
            for (HeroJobEntity jobEntity : jobEntities) {
                if (string.equals(String.valueOf(jobEntity.id))) {
                    sb.append(jobEntity.name);
                }
            }
        }
        return sb.toString();
    }

    public static String joinWithSeparator(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        // An empty list returns "", and a single element is returned with no separator.
        for (String string : list) {
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append(separator);
            }
            sb.append(string);
        }
        return sb.toString();
    }
}
