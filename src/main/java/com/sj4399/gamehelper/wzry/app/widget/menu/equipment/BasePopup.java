/*
 * Base for the app's menu popups: it inflates the subclass layout, wraps it in a PopupWindow, and
 * shows it under an anchor view. Subclasses supply getLayoutId and may override initPopupWindow.
 * Both run inside this constructor, before any subclass field initializer or constructor body, so
 * they must not rely on subclass state. Tapping any part of the content view that no child handles
 * dismisses the popup.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.equipment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopup {

    protected Context context;
    protected PopupWindow popupWindow;
    protected View contentView;
    protected View anchorView;

    public BasePopup(View anchorView) {
        this.anchorView = anchorView;
        this.context = anchorView.getContext();
        this.contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        initPopupWindow(contentView);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Set after initPopupWindow so that subclasses which override it are focusable too.
        popupWindow.setFocusable(true);
    }

    protected void initPopupWindow(View contentView) {
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
    }

    protected abstract int getLayoutId();

    /**
     * Returns false if the window was never built.
     */
    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(onDismissListener);
        }

    }

    public void show() {
        if (popupWindow == null) {
            initPopupWindow(contentView);
        }
        // From API 24 the popup is placed explicitly at x 0, just under the anchor's bottom edge
        // in screen coordinates, and from API 25 its height is also cut to the space left below
        // that edge. Example: a display height of 1920 with the anchor's top at 200 and a height
        // of 100 gives y 300 and a height of 1620. Older versions use showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int height = windowManager.getDefaultDisplay().getHeight();
                popupWindow.setHeight(height - location[1] - anchorView.getHeight());
            }
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, location[1] + anchorView.getHeight());
        } else {
            popupWindow.showAsDropDown(anchorView, 0, 0);
        }
    }

    public void showAtLocation(int gravity, int x, int y) {
        if (popupWindow == null) {
            initPopupWindow(contentView);
        }
        popupWindow.showAtLocation(anchorView, gravity, x, y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}
