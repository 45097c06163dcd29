/*
 * Keeps one process-wide, ordered list of live activities, with the most recently pushed at the
 * end. Callers can read the top activity, test whether a class is present, or finish every
 * activity or all but the first. Methods that change or read the list are synchronized on the
 * single instance.
 */
package com.sj4399.android.sword.uiframework.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Activity 栈管理器
 */
public class ActivityStack {
    /**
     * Created lazily by getInstance, which is synchronized so two first calls cannot build two
     * stacks.
     */
    private static ActivityStack instance = null;

    /**
     * Index 0 holds the earliest pushed activity and the last index holds the top one.
     */
    private List<Activity> activities = new LinkedList<Activity>();

    private ActivityStack() {
    }

    public synchronized static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public int size() {
        return activities.size();
    }

    public synchronized Activity getTopActivity() {
        if (size() > 0) {
            return activities.get(size() - 1);
        } else {
            return null;
        }
    }

    public synchronized void push(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public synchronized void finishAll() {
        // The last index is re-read after each step, so the loop still ends when finish() removes
        // the activity a second time; remove skips entries that are already gone.
        int i = activities.size() - 1;
        while (i > -1) {
            Activity act = activities.get(i);
            remove(act);
            act.finish();
            i = activities.size() - 1;
        }
    }

    /**
     * 判断指定的activity是不是正在运行
     *
     * @param cls 要判断的activity
     * @return true表示正在运行。
     */
    public synchronized boolean containsActivity(Class<?> cls) {
        int i = activities.size() - 1;
        while (i > -1) {
            // This is a substring match, so a cls with simple name Detail also matches an activity
            // whose local class name is ui.DetailListActivity.
            if (activities.get(i).getLocalClassName().contains(cls.getSimpleName())) {
                return true;
            } else {
                i--;
            }
        }
        return false;
    }

    /**
     * 除掉最下面的全部Activity
     */
    public synchronized void finishAllExceptBottom() {
        int i = activities.size() - 1;
        // The loop stops at i > 0, so index 0, the earliest pushed activity, stays alive.
        while (i > 0) {
            Activity act = activities.get(i);
            remove(act);
            act.finish();
            i = activities.size() - 1;
        }
    }
}
