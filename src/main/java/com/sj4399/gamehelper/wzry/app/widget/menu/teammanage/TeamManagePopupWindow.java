/*
 * Shows a popup menu for managing one team member: muting or unmuting them and, in the type "1"
 * layout, changing their vice-leader status or moving them out of the team. The constructor
 * inflates one of two layouts and wires throttled click handlers; setUnAllowStatus must then be
 * called with the member before the mute item is clicked, because that handler reads mData. Each
 * menu action dismisses the popup and then either calls the registered listener or opens the
 * ban-time screen. Showing the popup sets the host Activity window's alpha to 0.6 and dismiss sets
 * it back to 1.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.teammanage;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.MemberProfileEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class TeamManagePopupWindow extends PopupWindow {

    private FrameLayout mViceLeaderFramelayoutItem;
    private TextView mViceLeaderTV;
    private TextView mTimeTextView;
    private TextView mUnallowedTV;
    private FrameLayout mUnallowedFramelayoutItem;
    private TeamMemberBanPoupListener mPopupListener;
    private String mTeamId;
    private MemberProfileEntity mData;
    private FrameLayout mMoveTeamFramelayoutItem;
    private Context mContext;

    public TeamManagePopupWindow(final Context context, String type) {
        mContext = context;
        View view = null;
        // Type "1" inflates the full layout with the vice-leader and move-out items; any other
        // value inflates the second layout and leaves those three fields null. A null type throws
        // here.
        if(type.equals("1")){
            view =  LayoutInflater.from(context).inflate(R.layout.wzry_popup_team_manage, null);
            mViceLeaderFramelayoutItem = (FrameLayout) view.findViewById(R.id.team_manager_vice_leader_framelayout_item);
            mMoveTeamFramelayoutItem = (FrameLayout) view.findViewById(R.id.team_manager_vice_move_team_framelayout_item);
            mViceLeaderTV = (TextView) view.findViewById(R.id.team_manager_vice_leader);
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.wzry_popup_team_manage_two, null);
        }
        // These three views are looked up in whichever layout was inflated, so both layouts must
        // contain these ids.
        mTimeTextView = (TextView) view.findViewById(R.id.team_manager_unallowed_time_text_view);
        mUnallowedTV = (TextView) view.findViewById(R.id.team_manager_unallowed);
        mUnallowedFramelayoutItem = (FrameLayout) view.findViewById(R.id.team_manager_unallowed_framelayout_item);

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimateDialog);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));

        // Measuring with UNSPECIFIED gives the content view a natural measured size before the
        // popup is first shown.
        this.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The popup is dismissed first; a member counts as muted when unallowed is non-empty and
        // not "0", in which case the listener is asked to cancel the ban, otherwise the ban-time
        // screen opens. The context must be an Activity for that cast.
        RxViewUtil.throttleClicks(mUnallowedFramelayoutItem, new Action1() {
            @Override
            public void call(Object o) {
                dismiss();
                if (!StringUtils.isEmpty(mData.unallowed) && !"0".equals(mData.unallowed)) {
                    if (mPopupListener != null) {
                        mPopupListener.onCancelBan();
                    }
                } else {
                    AppRouter.openTeamMemberBanTime((Activity) context, mTeamId, mData.uid, mData.nick);
                }
            }
        });

        // The vice-leader and move-out items exist only in the type "1" layout, so their handlers
        // are wired only then.
        if(type.equals("1")){
            initClickEvent();
        }
    }

    /**
     * Both handlers dismiss before notifying; with no listener set, a click just closes the popup.
     */
    private void initClickEvent() {
        RxViewUtil.throttleClicks(mViceLeaderFramelayoutItem, new Action1() {
            @Override
            public void call(Object o) {
                dismiss();
                if (mPopupListener != null) {
                    mPopupListener.onNominate();
                }
            }
        });

        RxViewUtil.throttleClicks(mMoveTeamFramelayoutItem, new Action1() {
            @Override
            public void call(Object o) {
                dismiss();
                if (mPopupListener != null) {
                    mPopupListener.onMoveOutTeam();
                }
            }
        });
    }

    /**
     * unallowed holds an end time in seconds, multiplied by 1000 for milliseconds: "1500000000"
     * becomes 1500000000000 ms. A non-numeric, non-empty value throws NumberFormatException. This
     * uses the same muted test as the click handler, so the label always matches the action.
     */
    public void setUnAllowStatus(String teamId, MemberProfileEntity data) {
        mTeamId = teamId;
        mData = data;
        Drawable drawable;
        if (!StringUtils.isEmpty(data.unallowed) && !"0".equals(data.unallowed)) {
            mTimeTextView.setVisibility(View.VISIBLE);
            mTimeTextView.setText("该用户被禁言至" + DateUtils.formatDate(Long.parseLong(data.unallowed) * 1000, "yyyy-MM-dd HH:mm:ss"));
            drawable = YWChannel.getResources().getDrawable(R.drawable.icon_banned);
            mUnallowedTV.setText(ResourceUtil.getString(R.string.team_member_cancel_unallowed));
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the popup height does not
            // change with mute state.
            mTimeTextView.setVisibility(View.INVISIBLE);
            drawable = YWChannel.getResources().getDrawable(R.drawable.icon_cancel_banned);
            mUnallowedTV.setText(ResourceUtil.getString(R.string.team_member_unallowed));
        }

        mUnallowedTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // Type "2" shows the cancel-vice-leader text and "0" the appoint text; any other type
        // leaves the text from the previous call. mViceLeaderTV is null in the second layout.
        if (mViceLeaderTV != null && "2".equals(data.type)) {
            mViceLeaderTV.setText(ResourceUtil.getString(R.string.team_member_cancel_leader));
        } else if (mViceLeaderTV != null && "0".equals(data.type)) {
            mViceLeaderTV.setText(ResourceUtil.getString(R.string.team_member_vice_leader));
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Window alpha is a fraction from 0 to 1; the cast means mContext must be an Activity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void showAsDropDown(View parent, int xoff, int yoff) {
        super.showAsDropDown(parent, xoff, yoff);
        // 设置背景颜色变暗
        backgroundAlpha(0.6f);
    }

    /**
     * PopupWindow消失监听方法
     */
    @Override
    public void dismiss() {
        // Every close through this method, including each menu click, restores the window alpha to
        // 1.
        super.dismiss();
        backgroundAlpha(1f);
    }


    public void setManageListener(TeamMemberBanPoupListener listener) {
        mPopupListener = listener;
    }

    /**
     * Muting itself has no callback because it opens the ban-time screen directly; onCancelBan
     * fires only for an already muted member.
     */
    public interface TeamMemberBanPoupListener {

        void onNominate();

        void onMoveOutTeam();

        void onCancelBan();
    }
}
