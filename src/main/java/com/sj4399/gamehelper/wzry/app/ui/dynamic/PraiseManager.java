/*
 * Lazily created singleton, through the holder class, that keeps in memory the ids of dynamics
 * marked as praised.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic;

import java.util.HashSet;
import java.util.Set;

/**
 * @ Desc 点赞状态管理单例。
 */

public class PraiseManager {

    private static class PraiseManagerHolder {
        private static final PraiseManager INSTANCE = new PraiseManager();
    }

    public static PraiseManager getInstance() {
        return PraiseManagerHolder.INSTANCE;
    }

    private Set<String> praisedIds = new HashSet<>();

    private PraiseManager() {
    }

    public void clear() {
        praisedIds.clear();
    }

    /**
     * There is no single removal, so an id stays praised until clear empties the whole set. Adding
     * the same id again has no effect.
     */
    public void addPraised(String dynamicId) {
        praisedIds.add(dynamicId);
    }

    public boolean isPraised(String dynamicId) {
        return praisedIds.contains(dynamicId);
    }
}
