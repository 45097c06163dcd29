// Stand-in for the IM SDK's IYWContactService (com.alibaba.mobileim.contact): contact profiles,
// the blacklist and online status, kept in memory.
package com.alibaba.mobileim.contact;

import android.text.TextUtils;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IYWContactService {
    private static boolean blackListEnabled;

    private final Map<String, IYWContact> profiles = Collections.synchronizedMap(new HashMap<String, IYWContact>());
    private final Set<String> blackList = Collections.synchronizedSet(new HashSet<String>());
    private IYWContactHeadClickListener headClickListener;

    public static void enableBlackList() {
        blackListEnabled = true;
    }

    public void addBlackContact(String userId, String appKey, IWxCallback callback) {
        if (!blackListEnabled) {
            callback.onError(-1, "blacklist not enabled");
            return;
        }
        blackList.add(userId);
        callback.onSuccess(contactOf(userId, appKey));
    }

    public void removeBlackContact(String userId, String appKey, IWxCallback callback) {
        if (!blackListEnabled) {
            callback.onError(-1, "blacklist not enabled");
            return;
        }
        blackList.remove(userId);
        callback.onSuccess(contactOf(userId, appKey));
    }

    public boolean isBlackContact(String userId, String appKey) {
        return blackList.contains(userId);
    }

    /** Null for a user this IM has not been told the name of. */
    public IYWContact getContactProfileInfo(String userId, String appKey) {
        return profiles.get(userId);
    }

    private IYWContact contactOf(String userId, String appKey) {
        IYWContact contact = profiles.get(userId);
        return contact != null ? contact : new YWContact(userId, appKey, "");
    }

    /**
     * Answers a map from user id to status, in the order asked, 0 for users signed in to this IM.
     * Contacts that carry a name are remembered as profiles.
     */
    public void syncContactsOnlineStatus(List<IYWContact> contacts, IWxCallback callback) {
        Map<String, IYWOnlineContact> statuses = new LinkedHashMap<>();
        for (IYWContact contact : contacts) {
            if (!TextUtils.isEmpty(contact.getShowName())) {
                profiles.put(contact.getUserId(), contact);
            }
            statuses.put(contact.getUserId(), new IYWOnlineContact(YWAPI.isOnline(contact.getUserId()) ? 0 : 1));
        }
        callback.onSuccess(statuses);
    }

    public void setContactHeadClickListener(IYWContactHeadClickListener listener) {
        headClickListener = listener;
    }

    public IYWContactHeadClickListener getContactHeadClickListener() {
        return headClickListener;
    }
}
