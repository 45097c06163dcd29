/*
 * Runs the topic list screen with a different search hint and without its create item, and both
 * changes are applied after super.onCreate has built the screen.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.create;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.topic.list.TopicListActivity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class TopicCreateActivity extends TopicListActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicListSearchEdtv.setHint(ResourceUtil.getString(R.string.topic_create_edit_hint));
        hideCreateItem();
    }
}
