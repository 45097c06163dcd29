/*
 * Builds the query-parameter maps passed to the API interfaces. It takes any caller parameters and
 * adds the app version, a millisecond timestamp and a sign. The sign comes from computeSign:
 * entries are sorted by key, their values are joined with "||", the secret from getSignSecret is
 * appended, and the result goes to HashUtils.hash.
 */
package com.sj4399.gamehelper.wzry.data.remote;

import com.sj4399.android.sword.tools.AppUtils;
import com.sj4399.android.sword.tools.HashUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

    /**
     * Yields only version, timestamp and sign, because no caller parameters are passed.
     */
    public static Map<String, String> buildCommonParams() {
        return buildSignedParams(null);
    }

    public static Map<String, String> buildPagedParams(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        return buildSignedParams(map);
    }

    public static Map<String, String> buildIdParams(String itemId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", itemId);
        return buildSignedParams(map);
    }

    /**
     * Caller entries go in first, so a caller key named version or timestamp is overwritten below.
     * The sign is computed before it is put, so it is never part of its own input.
     */
    public static Map<String, String> buildSignedParams(Map<String, String> argMap) {
        Map<String, String> map = new LinkedHashMap<>();
        if (argMap != null) {
            map.putAll(argMap);
        }
        map.put("version", AppUtils.getVersionName(WzryApplication.getContext()));
        map.put("timestamp", new Date().getTime() + "");
        String signSecret = getSignSecret();
        String sign = computeSign(map, signSecret);
        map.put("sign", sign);
        return map;
    }

    /**
     * The signing secret is assembled from two fixed parts and a string resource.
     */
    public static String getSignSecret() {
        StringBuilder builder = new StringBuilder();
        builder.append("SIGN_SECRET_PART_1").append("SIGN_SECRET_PART_2")
                .append(WzryApplication.getContext().getResources().getString(R.string.sign3));
        return builder.toString();
    }

    /**
     * Only the values reach the hashed string; the keys only set the order. Example: page=2,
     * version=1.0, timestamp=1000 sorts to page, timestamp, version and gives "2||1000||1.0||"
     * followed by the secret.
     */
    public static String computeSign(Map<String, String> map, String secret) {
        List<Map.Entry<String, String>> entries = sortEntries(map);
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : entries) {
            sb.append(entry.getValue()).append("||");
        }
        sb.append(secret);
        return HashUtils.hash(sb.toString());
    }

    private static List<Map.Entry<String, String>> sortEntries(Map<String, String> map) {
        List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(map.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                // Plain String.compareTo, so ordering is case-sensitive and by UTF-16 code unit;
                // map keys are unique, so there are no ties.
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        return entries;
    }
}
