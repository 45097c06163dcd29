/*
 * Callback for a tapped topic span; isHit tells whether the touch fell inside the span's text.
 */
package com.sj4399.gamehelper.wzry.app.widget.spannable;

import android.view.View;

import com.sj4399.gamehelper.wzry.data.model.topic.TopicEntity;

/**
 * 帖子文字中的话题span所用的回调
 */

public interface SpanTopicCallBack {

    void onClick(View v,TopicEntity topic,boolean isHit);
}
