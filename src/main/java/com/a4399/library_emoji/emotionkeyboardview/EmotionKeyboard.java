/*
 * A builder that ties an activity, an emoji panel, the content above it, an EditText and an emoji
 * button into one toggle. with, setEmotionView, bindToContent, bindToEditText and
 * bindToEmotionButton set the parts, and build sets how the window handles the keyboard. Every
 * switch pins the content at its current height, swaps the panel and the keyboard, and restores
 * the content's own height and weight 200 ms later. setEmotionView, bindToContent and
 * bindToEditText must all run before the first switch.
 */
package com.a4399.library_emoji.emotionkeyboardview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.a4399.library_emoji.helper.InputManagerHelper;
import com.a4399.library_emoji.utils.Util;

/**
 * Switches an input between the soft keyboard and the emoji panel. The panel takes the height the
 * keyboard last had (InputManagerHelper keeps it), or its own where that is more, and the content
 * above keeps its height while one gives way to the other.
 */
public class EmotionKeyboard {
    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final long UNLOCK_DELAY = 200;
    private Activity mActivity;
    private SharedPreferences sp;
    private View mEmotionLayout;
    private View mContentView;
    private EditText mEditText;
    // The content's own height and weight, kept while it is locked.
    private boolean mContentLocked;
    private int mContentHeight;
    private float mContentWeight;
    // The panel's own height, which its pages, their dots and the category bar need.
    private int mEmotionHeight;

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.mActivity = activity;
        keyboard.sp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return keyboard;
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        // Read from the layout params, so it must be a pixel height there. A match or wrap value
        // is negative and loses to any saved keyboard height.
        mEmotionHeight = emotionView.getLayoutParams().height;
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    /**
     * A touch on the input closes the panel and brings the keyboard back.
     */
    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only when the touch ends and the panel is open. Returning false lets the
                // EditText handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionView();
                    Util.showInputMethodImmediately(mActivity, mEditText);
                    unlockContentHeightDelayed();
                }
                return false;
            }
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrHideLayout();
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        // ADJUST_RESIZE shrinks the window above the keyboard, which is what the content lock
        // works against. STATE_HIDDEN keeps the keyboard down when the window opens.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Util.hideInputKeyboard(mActivity);
        return this;
    }

    /**
     * Opens the panel in place of the keyboard, or closes it and opens the keyboard.
     */
    public void showOrHideLayout() {
        lockContentHeight();
        if (mEmotionLayout.isShown()) {
            hideEmotionView();
            Util.showInputMethodImmediately(mActivity, mEditText);
        } else {
            int softInputHeight = sp.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 0);
            // A saved keyboard height of 0 means none is known, and the panel keeps its current
            // height. Otherwise the larger one wins: a saved 800 px against an own 600 px gives
            // 800, and a saved 500 px gives 600.
            if (softInputHeight > 0) {
                mEmotionLayout.getLayoutParams().height = Math.max(softInputHeight, mEmotionHeight);
            }
            Util.hideInputKeyboard(mActivity);
            mEmotionLayout.setVisibility(View.VISIBLE);
        }
        unlockContentHeightDelayed();
    }

    /**
     * Closes the panel if it is open; true if it was.
     */
    public boolean interceptBackPress() {
        // A true result means the back press closed the panel and needs no further handling.
        if (mEmotionLayout.isShown()) {
            hideEmotionView();
            return true;
        }
        return false;
    }

    public void hideEmotionView() {
        mEmotionLayout.setVisibility(View.GONE);
    }

    public boolean isSoftInputShown() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // The keyboard height is the screen height minus the bottom of the visible frame and the
        // navigation bar. For example, 1920 - 1100 - 120 = 700 means shown, while 1920 - 1800 -
        // 120 = 0 means hidden.
        int softInputHeight = InputManagerHelper.getScreenHeight(mActivity) - r.bottom
                - InputManagerHelper.getNavigationBarHeight(mActivity);
        return softInputHeight > 0;
    }

    private void lockContentHeight() {
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        // The original height and weight are saved only on the first lock, so a second switch
        // within the 200 ms does not save the pinned values as the originals.
        if (!mContentLocked) {
            mContentLocked = true;
            mContentHeight = params.height;
            if (params instanceof LinearLayout.LayoutParams) {
                mContentWeight = ((LinearLayout.LayoutParams) params).weight;
            }
        }
        // The content is fixed at its current measured height with weight 0, so a LinearLayout
        // cannot stretch or squeeze it while the panel and the keyboard trade places.
        params.height = mContentView.getHeight();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = 0;
        }
        mContentView.setLayoutParams(params);
    }

    private void unlockContentHeightDelayed() {
        // Posted on the EditText, so bindToEditText must have run. The 200 ms let the keyboard
        // open or close before the content follows the window again.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = mContentView.getLayoutParams();
                params.height = mContentHeight;
                if (params instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) params).weight = mContentWeight;
                }
                mContentLocked = false;
                mContentView.setLayoutParams(params);
            }
        }, UNLOCK_DELAY);
    }
}
