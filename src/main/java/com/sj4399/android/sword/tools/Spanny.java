/*
 * A SpannableStringBuilder whose append methods return Spanny for chaining, with optional spans
 * added over just the new text. spanAll then styles each occurrence of a substring in the current
 * content. Every span uses SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span's edges stays
 * outside it.
 */
package com.sj4399.android.sword.tools;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class Spanny extends SpannableStringBuilder {

    public interface GetSpan{
        Object getSpan();
    }

    private int spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    public Spanny(){
        super("");
    }

    public Spanny(CharSequence charSequence){
        super(charSequence);
    }

    public Spanny(CharSequence charSequence, Object spans){
        super(charSequence);
        applySpan(spans, 0, charSequence.length());
    }

    public Spanny appendSpan(CharSequence charSequence, Object spans){
        append(charSequence);

        // After appending, the new text fills the last charSequence.length() characters: appending
        // "cd" to "ab" spans 2..4.
        applySpan(spans, length() - charSequence.length(), length());

        return this;
    }

    @Override
    public Spanny append(CharSequence charSequence){
        super.append(charSequence);
        return this;
    }

    private void applySpan(Object span, int spanStart, int spanEnd){
        setSpan(span, spanStart, spanEnd, spanFlags);
    }

    public Spanny spanAll(CharSequence spanText, GetSpan getSpan){
        int index = 0;
        while (index != -1){
            index = toString().indexOf(spanText.toString(), index);
            if(index != -1){
                // A fresh span is requested for each match because setting the same span object
                // again would move it rather than add another.
                applySpan(getSpan.getSpan(), index, index + spanText.length());

                // The search resumes after the match, so matches never overlap: "aa" in "aaa" is
                // styled only at 0.
                index += spanText.length();
            }
        }

        return this;
    }

}
