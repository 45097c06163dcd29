/*
 * An EmojiEditText that lets the user insert colored topic strings, which it records in topicList
 * with a cap of three and no duplicates. A TextWatcher treats topics as single units. Deleting a
 * '#' that closes a run removes the whole run back to the previous '#'. A multi-character deletion
 * drops matching list entries, and typing '#' notifies onKeyInputListener so the host can offer
 * topics. A tap inside a topic moves the cursor to its end, and getNotTopicText returns the text
 * with every listed topic removed.
 */
package com.sj4399.gamehelper.wzry.app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.a4399.library_emoji.widget.EmojiEditText;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class RichEditText extends EmojiEditText{

    /**
     * Inserted topics in insertion order, stored as the exact strings that are searched for in the
     * text.
     */
    private List<String> topicList;
    private String colorTopic = "#507daf";

    public void setOnKeyInputListener(onKeyInputListener onKeyInputListener) {
        this.onKeyInputListener = onKeyInputListener;
    }

    private onKeyInputListener onKeyInputListener;

    /**
     * Called when a '#' has just been entered before the cursor.
     */
    public interface onKeyInputListener{
        void notifyTopic();
    }

    public RichEditText(Context context) {
        super(context);
        topicList = new ArrayList<String>();
        initListener();
    }



    public RichEditText(Context context, AttributeSet attrs){
        super(context,attrs);
        topicList = new ArrayList<String>();
        initListener();
    }

    private void initListener(){
        addTextChangedListener(new TextWatcher() {
            // Shared between beforeTextChanged and onTextChanged: previousLength lets the second
            // call tell growth from shrinkage, and topicStart/topicLength carry a pending topic
            // deletion from the first call to the second.
            int previousLength;
            boolean deleteByEnter;
            int topicLength = 0;
            int topicStart = -1;
            @Override
            public void beforeTextChanged(CharSequence pre, int start, int count, int after) {
                previousLength = pre.toString().length();
                // Exactly one character is being removed or replaced.
                if (count == 1) {
                    // 删除话题结尾的#时，记下整段话题的位置，以便一并删除
                    if ("#".equals(pre.toString().substring(start, start+1))
                            && !deleteByEnter) {
                        // In "ab#cd#", deleting the '#' at index 5 finds the opening '#' at 2,
                        // giving length 3, so onTextChanged later removes "#cd" and leaves "ab". A
                        // length of 1, as in "##", is not treated as a topic.
                        topicStart = pre.toString().lastIndexOf("#", start - 1);
                        topicLength = start - topicStart;
                        if (topicStart != -1 && topicLength > 1) {
                            // Runs while the text is still unchanged, using the cursor to find
                            // which list entry is being deleted.
                            resolveDeleteTopic();
                        }
                    }
                    deleteByEnter = false;
                } else if (after < count && count - after > 1) {
                    resolveDeleteList(pre.toString().substring(start, start + count));
                }
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                String string = text.toString();
                if (topicStart != -1) {
                    if (topicLength > 1) {
                        int deleteIndex = topicStart;
                        // Cleared before replace because replace changes the text again and
                        // re-enters this watcher, and the nested call must not see a pending
                        // deletion.
                        topicStart = -1;
                        try {
                            getText().replace(deleteIndex, deleteIndex + topicLength, "");
                            setSelection(deleteIndex);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        topicStart = -1;
                    }
                } else {
                    // The text grew or kept its length and the cursor is past 0; a '#' just before
                    // the cursor triggers the callback.
                    if (string.length() >= previousLength && getSelectionEnd() > 0) {
                        if (string.charAt(getSelectionEnd() - 1) == '#') {
                            if (onKeyInputListener != null) {
                                onKeyInputListener.notifyTopic();
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveEditTextClick();
            }
        });
    }

    // 点击落在话题内时，将光标移到话题末尾
    private void resolveEditTextClick() {
        if (!TextUtils.isEmpty(getText())) {
            int index = getSelectionStart();
            if (index>0){
                int before = 0;
                for (int i = 0; i < topicList.size(); i++) {
                    // Each search starts after the previous topic's match. A miss sets before to
                    // -1, which indexOf treats as 0, so the next search starts over from the
                    // beginning.
                    before = getText().toString().indexOf(topicList.get(i), before);
                    if (before != -1){
                        // The cursor lies anywhere from the topic's first character through its
                        // end.
                        if (index>=before && index<=topicList.get(i).length()+before){
                            setSelection(topicList.get(i).length() + before);
                        }
                        before += topicList.get(i).length();
                    }
                }
            }
        }
    }

    /**
     * Called before the deletion takes effect. Each mTopicPattern hit inside the removed span is
     * located in the full text, searching from the previous hit's end. A list entry equal to the
     * hit is removed only when getRangeOfClosestMentionString returns a range.
     */
    private void resolveDeleteList(String text) {
        if (topicList != null && topicList.size() > 0) {
            Matcher matcher = mTopicPattern.matcher(text);
            int endIndex = -1;
            String mentionString, nickName;
            while (matcher.find()) {
                mentionString = matcher.group();
                int startIndex = endIndex == -1 ? getText().toString().indexOf(mentionString) : getText().toString().indexOf(mentionString, endIndex);
                endIndex = startIndex + mentionString.length();
                for (int i = 0; i < topicList.size(); i++) {
                    nickName = topicList.get(i);
                    if (nickName.equals(mentionString)) {
                        if(getRangeOfClosestMentionString(startIndex, endIndex) != null) {
                            topicList.remove(nickName);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the first entry whose occurrence holds the cursor after its first character. After
     * each miss, the next topic's search resumes one character past the last match.
     */
    private void resolveDeleteTopic(){
        if (topicList != null ){
            int index = getSelectionStart();
            int before = 0;
            for (int i = 0; i < topicList.size(); i++){
                int found = getText().toString().indexOf(topicList.get(i), before);
                if (found != -1){
                    before = found;
                    if (index>before && index<=topicList.get(i).length()+before){
                        topicList.remove(i);
                        break;
                    }
                    before +=1;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent may intercept this view's touch events, both on every event and again on
        // release.
        getParent().requestDisallowInterceptTouchEvent(false);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Duplicates and a fourth topic are rejected with a toast. Otherwise the topic is recorded and
     * inserted at the cursor as HTML-escaped text in colorTopic, and the cursor moves past it.
     */
    public void resolveTopicText(String nowTopic){
        if (checkTopic(nowTopic)){
            ToastUtils.show(getContext(), R.string.topic_add_repeat);
        } else if (topicList.size() == 3){
            ToastUtils.show(getContext(), R.string.topic_add_max_num);
        } else {
            topicList.add(nowTopic);
            int start = getSelectionStart();
            // Building from getText keeps existing spans, so earlier topics keep their color.
            SpannableStringBuilder builder = new SpannableStringBuilder(getText());
            Spanned span = Html.fromHtml(String.format("<font color='%s'>%s</font>", colorTopic, TextUtils.htmlEncode(nowTopic)));
            builder.insert(start, span);
            setText(builder);
            // After HTML decoding the span has the topic's own length, so the cursor lands right
            // after the inserted topic.
            setSelection(start+span.length());
        }
    }

    /**
     * Exact, case-sensitive match against each recorded topic.
     */
    private boolean checkTopic(String target){
        boolean isRepeat = false;
        for (int i = 0; i < topicList.size(); i++){
            if (target.equals(topicList.get(i))){
                isRepeat = true;
                break;
            }
        }
        return isRepeat;
    }

    public String getNotTopicText(){
        String resultText = getText().toString();
        for (int i = 0; i < topicList.size();i++){
            // replace strips every occurrence of the topic, including copies the user typed by
            // hand.
            resultText = resultText.replace(topicList.get(i),"");
        }
        return resultText.trim();
    }

}
