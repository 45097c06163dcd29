/*
 * Defines what an analytics backend must offer: activity and page timing hooks, events by id
 * alone, with a label or with a parameter map, an event with an int value, and a process-kill
 * hook.
 */
package com.sj4399.android.sword.extsdk.analytics;

import android.content.Context;

import java.util.Map;

public interface IAnalytic {
    void onResume(Context context);

    void onPause(Context context);

    void onPageStart(String params);

    void onPageEnd(String params);

    void onEvent(Context context, String eventId);

    void onEvent(Context context, String eventId, String label);

    void onEvent(Context context, String eventId, Map<String, String> params);

    void onEventValue(Context context, String eventId, Map<String, String> params, int v);

    void onKillProcess(Context context);
}
