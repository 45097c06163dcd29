/*
 * Keeps per-type search history as one string in SearchHistoryPreference, newest entry first, each
 * entry followed by the ;@ separator. addHistory moves or prepends entries, and getHistoryList
 * splits and caps them. clear and isEmpty work on the raw stored string. The singleton holds the
 * preference and the application context.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.content.Context;
import android.text.TextUtils;

import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.data.preferences.SearchHistoryPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 搜索历史管理类
 */
public class SearchHistoryManager {

    private Context context;

    private SearchHistoryPreference store;

    private SearchHistoryManager() {
        store = SearchHistoryPreference.getInstance();
        context = WzryApplication.getContext();
    }

    public static SearchHistoryManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final SearchHistoryManager instance = new SearchHistoryManager();
    }

    public List<String> getHistoryList(String type, int maxCount) {
        List<String> strings = new ArrayList<String>();

        String histories = getValue(type);

        // split drops trailing empty strings, so c;@b;@a;@ gives [c, b, a].
        String[] historyArr = histories.split(";@");

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < historyArr.length; i++) {
            stringBuilder.append(historyArr[i]);
        }
        //如果历史记录都是空的字符串" "，则直接返回历史数据为空
        if (stringBuilder.toString().trim().equals("")) {
            histories = "";
        }
        String[] saledHistoryArr;
        // Entries that are all spaces join to a blank string and yield an empty list, as does an
        // empty stored value.
        if (histories == null || histories.length() <= 0) {
            return strings;
        }
        // Keeps the newest maxCount entries: with [c, b, a] and maxCount 2 the list is [c, b].
        if (historyArr.length > maxCount) {
            saledHistoryArr = new String[maxCount];
            System.arraycopy(historyArr, 0, saledHistoryArr, 0, maxCount);
        } else {
            saledHistoryArr = historyArr;
        }
        for (int i = 0; i < saledHistoryArr.length; i++) {
            strings.add(saledHistoryArr[i]);
        }
        return strings;
    }

    public String getValue(String type) {
        return store.getHistory(type);
    }


    /**
     * 该输入项加入历史
     */
    public void addHistory(String type, String input) {
        String histories = store.getHistory(type);
        if (histories.contains(input + ";@")) {// 已经存过则置顶
            if (!histories.startsWith(input + ";@")) {// 忽略频繁置顶
                // Replacing ;@input;@ with one separator drops the older copy from the middle,
                // then input;@ goes in front; a;@b;@c;@ with input c becomes c;@a;@b;@.
                String startStr = ";@" + input + ";@";
                String endStr = ";@";
                String temp = histories.replace(startStr, endStr);
                StringBuilder stringBuilder = new StringBuilder(temp);
                stringBuilder.insert(0, input + ";@");
                store.putHistory(type, stringBuilder.toString());
            }
        } else {
            StringBuilder stringBuilder = new StringBuilder(histories);
            stringBuilder.insert(0, input + ";@");
            store.putHistory(type, stringBuilder.toString());
        }
    }

    /**
     * 清空历史
     **/
    public void clear(String type) {
        // Stores an empty string, so isEmpty becomes true for that type.
        store.putHistory(type, "");
    }

    public boolean isEmpty(String type) {
        return TextUtils.isEmpty(store.getHistory(type));
    }

}
