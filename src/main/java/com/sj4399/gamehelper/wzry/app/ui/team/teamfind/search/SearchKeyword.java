/*
 * Holds one shared search keyword for the team search screen, created lazily through a nested
 * holder class on the first getInstance call.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.search;

import android.text.TextUtils;

public class SearchKeyword {
    private String keyword;

    private SearchKeyword() {
    }

    public static SearchKeyword getInstance() {
        return SearchKeyword.InstanceHolder2.INSTANCE;
    }

    private static class InstanceHolder2 {
        private static final SearchKeyword INSTANCE = new SearchKeyword();
    }

    public void clear() {
        keyword = "";
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * False whenever the keyword is null or empty, so nothing matches before a search is set.
     */
    public boolean containsKeyword(String result) {
        return !TextUtils.isEmpty(keyword) && result.contains(keyword);
    }

}
