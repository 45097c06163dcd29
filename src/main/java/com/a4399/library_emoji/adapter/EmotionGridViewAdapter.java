/*
 * Shows one page of emoji in a grid, with one cell per emoji in the list and one extra cell at the
 * end that shows the delete button. getView builds each cell anew as a square EmojiTextView,
 * itemWidth wide and tall, so convertView is never reused.
 */
package com.a4399.library_emoji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.a4399.library_emoji.R;
import com.a4399.library_emoji.provider.emoji.Emoji;
import com.a4399.library_emoji.widget.EmojiTextView;

import java.util.List;

public class EmotionGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<Emoji> emojis;
    private int itemWidth;
    private String categoryName;

    public EmotionGridViewAdapter(Context context, List<Emoji> emojis, int itemWidth, String categoryName) {
        this.context = context;
        this.emojis = emojis;
        this.itemWidth = itemWidth;
        this.categoryName = categoryName;
    }

    @Override
    public int getCount() {
        // The +1 is the trailing delete cell, so an empty list still gives a grid holding only
        // that cell.
        return emojis.size() + 1;
    }

    @Override
    public Emoji getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmojiTextView textView = new EmojiTextView(context);
        textView.setPadding(itemWidth / 8, itemWidth / 8, itemWidth / 8, itemWidth / 8);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, itemWidth);
        textView.setLayoutParams(params);

        // The last position is the delete cell, so it gets a background drawable instead of emoji
        // text.
        if (position == getCount() - 1) {
            textView.setBackgroundResource(R.drawable.compose_emotion_delete);
        } else {
            // The glyph fills what the eighth-per-side padding leaves: for itemWidth 80, the
            // padding is 10 on each side and the emoji size is 80 - 20 = 60.
            textView.setEmojiSize(itemWidth - itemWidth / 4);
            textView.setText(emojis.get(position).getUnicode());
        }
        return textView;
    }
}
