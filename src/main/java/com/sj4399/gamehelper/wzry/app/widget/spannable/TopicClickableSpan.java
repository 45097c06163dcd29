/*
 * Topic span for post text, drawn in a given color without underline. On click it compares the
 * EmojiTextView's last recorded touch point with the area covered by the TextView's current
 * selection range and reports the topic plus a hit flag to the callback. Single-line and
 * line-wrapping selections use different horizontal bounds.
 */
package com.sj4399.gamehelper.wzry.app.widget.spannable;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.a4399.library_emoji.widget.EmojiTextView;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicEntity;

/**
 * 话题的span
 */

public class TopicClickableSpan extends ClickableSpan {

    private int color;
    private Context context;
    private TopicEntity topic;
    private SpanTopicCallBack callback;

    public TopicClickableSpan(Context context, TopicEntity topic,int  color, SpanTopicCallBack callback) {
        this.context = context;
        this.topic = topic;
        this.callback = callback;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        // With no callback the click is ignored and no hit test runs.
        if (callback != null){
            checkTouchHit((TextView) widget);
        }
    }

    /**
     * The widget must be an EmojiTextView or the later casts throw; the selection start and end
     * are taken as the span's character range.
     */
    private void checkTouchHit(TextView widget) {
        int start = widget.getSelectionStart();
        int end = widget.getSelectionEnd();
        Layout layout = widget.getLayout();
        int targetLineNum = 0;
        int targetLineNum2 = 0;

        Rect r = new Rect();
        targetLineNum = layout.getLineForOffset(start);
        targetLineNum2 = layout.getLineForOffset(end);

        // The vertical band runs from the top of the start line to the bottom of the end line; the
        // PointF stores top in x and bottom in y.
        layout.getLineBounds(targetLineNum, r);
        float top = r.top;
        int offset = r.bottom - r.top;
        layout.getLineBounds(targetLineNum2, r);
        float bottom = r.bottom;
        PointF pointF = new PointF(top, bottom);

        float touchX  = ((EmojiTextView)widget).getTouchX();
        float touchY  = ((EmojiTextView)widget).getTouchY();
        // On one line a hit needs the touch strictly between the start and end x positions, inside
        // the band.
        if (targetLineNum == targetLineNum2) {
            float left = (int) layout.getPrimaryHorizontal(start);
            float right = (int) layout.getSecondaryHorizontal(end);
            if (touchX > left && touchX < right && touchY > pointF.x && touchY < pointF.y) {
                callback.onClick(widget,topic,true);
            }else {
                callback.onClick(widget,topic,false);
            }
        } else {
            // Across lines a hit is either right of the start x up to the right padding edge, or
            // from the left padding to the end x. With start x 200, end x 80, width 500 and
            // padding 10, touch x 300 or 50 hits, while 150 misses.
            float left = (int) layout.getPrimaryHorizontal(start);
            float right = (int) layout.getSecondaryHorizontal(end);
            int line = widget.getWidth() - widget.getPaddingRight();
            int pad = widget.getPaddingLeft();
            if (touchX > left && touchX < line && touchY > pointF.x && touchY < pointF.y) {
                callback.onClick(widget,topic,true);
            }else if (touchX > pad && touchX < right && touchY > pointF.x && touchY < pointF.y){
                callback.onClick(widget,topic,true);
            }else {
                callback.onClick(widget,topic,false);
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
