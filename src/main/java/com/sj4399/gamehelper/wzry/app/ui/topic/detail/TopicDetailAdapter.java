/*
 * Extends the dynamic list adapter with three more row delegates for the topic detail list: the
 * topic head, an empty-list row and a header row.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.detail;

import android.content.Context;

import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter.DynamicListAdapter;

public class TopicDetailAdapter extends DynamicListAdapter {


    public TopicDetailAdapter(Context context, String title) {
        super(context, title);
        delegatesManager.addDelegate(new TopicDetailHeadDelegate(context));
        delegatesManager.addDelegate(new TopicEmptyDelegate(context));
        delegatesManager.addDelegate(new TopicDetailHeaderDelegate(context));

    }
}
