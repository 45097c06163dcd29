package com.sj4399.gamehelper.wzry.app.widget.guide2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-window guide shown as a dialog: each item highlights one view and shows a tip image
 * beside it; a touch moves to the next item and the last one closes the guide.
 */
public class Guide {

    public enum State {
        CIRCLE, RECT, ROUND_RECT
    }

    /**
     * One step: the view to highlight, the highlight's shape, the tip image and its offset (px)
     * from the view's top-left corner, and the padding (px) around the view's highlight.
     */
    public static class GuideItem {
        public View view;
        public State state = State.RECT;
        public int imageRes;
        public int offsetX;
        public int offsetY;
        public int paddingTop;
        public int paddingLeft;
        public int paddingRight;
        public int paddingBottom;

        public GuideItem(View view) {
            this.view = view;
        }
    }

    private final Dialog dialog;
    private final GuideBackground background;

    private Guide(Builder builder) {
        dialog = new Dialog(builder.activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        background = new GuideBackground(builder.activity, builder.items, dialog);
        dialog.setContentView(background, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setListener(GuideBackground.GuideListener listener) {
        background.setListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Activity activity;
        private final List<GuideItem> items = new ArrayList<>();
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder addGuideItem(GuideItem item) {
            items.add(item);
            return this;
        }

        public Builder setItems(List<GuideItem> items) {
            this.items.clear();
            this.items.addAll(items);
            return this;
        }

        public Guide build() {
            return new Guide(this);
        }
    }
}
