/*
 * Shows a popup with a player's game area and in-game nickname, or a not-certified notice when
 * there is no area, and lets the user copy the nickname. The base class inflates the layout and
 * builds the window, and this class replaces the window setup with a full-width window whose
 * height wraps its content. The views are looked up in the constructor. Callers fill the popup
 * through setAreaInfo before showing it, and the copy button copies whatever nickname text is
 * currently displayed.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.areainfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.menu.equipment.BasePopup;
import com.sj4399.gamehelper.wzry.data.model.TeamAreaEntity;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

/**
 * 所在区服提示popup
 */
public class AreaInfoPopup extends BasePopup {
    private TextView titleView;
    private TextView noCertificationView;
    private TextView areaView, nickView, copyView;
    private RelativeLayout itemTwoLayout;
    private Activity activity;

    /**
     * initViews can only run after super returns, because the base constructor is what inflates
     * contentView.
     */
    public AreaInfoPopup(View anchorView) {
        super(anchorView);
        initViews();
    }

    @Override
    protected void initPopupWindow(View contentView) {
        // Overrides the base full-screen window: here the height wraps the content and touchable
        // is left at the platform default, though the base constructor still makes the window
        // focusable afterwards.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_menu_chatting_person_area_info;
    }

    protected void initViews() {
        titleView = (TextView) contentView.findViewById(R.id.area_info_ttt);
        noCertificationView = (TextView) contentView.findViewById(R.id.area_info_no_certification_text_view);
        areaView = (TextView) contentView.findViewById(R.id.area_info_area_text_view);
        nickView = (TextView) contentView.findViewById(R.id.area_info_game_nick_text_view);
        copyView = (TextView) contentView.findViewById(R.id.area_info_copy_text_view);
        itemTwoLayout = (RelativeLayout) contentView.findViewById(R.id.area_info_item_two);
        //复制监听
        RxViewUtil.throttleClicks(copyView, new Action1() {
            @Override
            public void call(Object o) {
                ClipboardManager clipboard = (ClipboardManager) contentView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                String nickStr = nickView.getText().toString();
                // An empty nickname copies nothing and shows no toast. If setText throws either
                // caught exception, the stack trace is printed and the success toast is skipped.
                if (!TextUtils.isEmpty(nickStr)) {
                    try {
                        clipboard.setText(nickStr);
                        ToastUtils.show(contentView.getContext(), "复制成功");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void setAreaInfo(Activity activity, TeamAreaEntity teamAreaEntity) {
        this.activity = activity;
        // A null entity and an entity with an empty gameArea are handled the same way: the area
        // row is hidden, the not-certified text is shown and the title is blanked. In this branch
        // the area and nickname views keep any text set earlier.
        if (teamAreaEntity == null || StringUtils.isEmpty(teamAreaEntity.gameArea)) {
            itemTwoLayout.setVisibility(View.GONE);
            noCertificationView.setVisibility(View.VISIBLE);
            titleView.setText("");
        } else {
            itemTwoLayout.setVisibility(View.VISIBLE);
            noCertificationView.setVisibility(View.GONE);
            titleView.setText("所在区服: ");
            areaView.setText(teamAreaEntity.gameArea);
            nickView.setText(teamAreaEntity.gameNick);
        }
    }

}
