/*
 * A single shared instance routes emoji-grid taps into one EditText. attachToEditText must be
 * called before any grid is tapped, because the listeners read mEditText when a tap happens, not
 * when they are made. Attaching another field redirects every listener already handed out.
 */
package com.a4399.library_emoji.utils;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.a4399.library_emoji.adapter.EmotionGridViewAdapter;

/**
 * Sends the taps on the emoji board's grids to the input attached last: an emoji is put in at
 * the cursor, the last cell deletes what stands before the cursor.
 */
public class GlobalOnItemClickManagerUtils {
    private static GlobalOnItemClickManagerUtils instance;
    private EditText mEditText;

    public static GlobalOnItemClickManagerUtils getInstance() {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils();
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        mEditText = editText;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener(String categoryName) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EmotionGridViewAdapter adapter = (EmotionGridViewAdapter) parent.getAdapter();
                // The adapter's last position is the delete cell. It sends a DEL key press, so the
                // EditText removes the character or selection before the cursor as a keyboard
                // would.
                if (position == adapter.getCount() - 1) {
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    // A selection index is -1 when there is no cursor, and clamping puts the emoji
                    // at the start. Min and max order the bounds because a backwards selection has
                    // its start after its end. Replace then swaps any selected text for the
                    // emoji's characters.
                    int start = Math.max(mEditText.getSelectionStart(), 0);
                    int end = Math.max(mEditText.getSelectionEnd(), 0);
                    mEditText.getText().replace(Math.min(start, end), Math.max(start, end), adapter.getItem(position).getUnicode());
                }
            }
        };
    }
}
