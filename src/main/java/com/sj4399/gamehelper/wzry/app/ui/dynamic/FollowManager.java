/*
 * Lazily created singleton that keeps in memory the uids marked as followed; header binding checks
 * it to override the entity's follow flag.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic;

import java.util.HashSet;
import java.util.Set;

/**
 * @ Desc 用来管理 关注行为
 */

public class FollowManager {

    private static class FollowManagerHolder {
        private static final FollowManager INSTANCE = new FollowManager();
    }

    public static FollowManager getInstance() {
        return FollowManagerHolder.INSTANCE;
    }

    /**
     * This is a plain HashSet, so repeated follow calls keep one entry, unfollow of an absent uid
     * does nothing, and clear empties it.
     */
    private Set<String> followedIds = new HashSet<>();

    private FollowManager() {
    }

    public void clear() {
        followedIds.clear();
    }

    public void follow(String uid) {
        followedIds.add(uid);
    }

    public void unfollow(String uid) {
        followedIds.remove(uid);
    }

    public boolean isFollowed(String uid) {
        return followedIds.contains(uid);
    }

}
