/*
 * Renders each user row of a fund ranking and wires its taps. bindRankingItem first resets views a
 * recycled holder may have changed, then styles the rank cell by adapter position: row 1 is the
 * viewer's own entry and rows from 3 on are ranked users. It then fills the avatar, name, gender
 * icon, score and follow button. The ranking id switches the score label between "积分" for id "1"
 * and "能量" otherwise, and picks the analytics event names. Follow taps go to FollowHelper with the
 * row position, using action 1 to follow, or action 2 to unfollow after a confirmation dialog.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.ranking;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.widget.DrawableCenterTextView;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.fund.FundRankingListEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.FollowHelper;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class FundRankingItemDelegate extends LayoutAdapterDelegate {

    /**
     * Compared with "1" throughout to choose the first ranking's labels and event names over the
     * second's.
     */
    private String rankId;

    public FundRankingItemDelegate(Context context, String rankId) {
        super(context);
        this.rankId = rankId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_item_fund_ranking;
    }

    protected boolean isItemOfType(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // Claims every FundRankingListEntity row, including the viewer's own entry at position 1.
        return item instanceof FundRankingListEntity;
    }

    protected void bindEntity(@NonNull FundRankingListEntity entity, @NonNull SwordViewHolder holder) {

    }

    private void bindRankingItem(@NonNull final FundRankingListEntity entity, final int position, final SwordViewHolder holder) {
        TextView rankIconTv = (TextView) holder.findView(R.id.fund_ranking_icon_tv);
        View dividerView = holder.findView(R.id.fund_ranking_divider);
        SimpleDraweeView iconImg = (SimpleDraweeView) holder.findView(R.id.fund_ranking_icon_img);
        TextView nameTv = (TextView) holder.findView(R.id.fund_ranking_name_tv);
        TextView scoreTv = (TextView) holder.findView(R.id.fund_ranking_score_tv);
        final DrawableCenterTextView followView = (DrawableCenterTextView) holder.findView(R.id.fund_ranking_follow_view);
        ImageView myToIcon = (ImageView) holder.findView(R.id.fund_ranking_my_to_icon);
        RelativeLayout contentLayout = (RelativeLayout) holder.findView(R.id.fund_ranking_content);

        // Resets state a recycled holder may carry from another row; the branches below only set
        // what differs.
        myToIcon.setVisibility(View.GONE);
        contentLayout.setOnClickListener(null);
        followView.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);

        // The condition is true only for positions above 5, which are ranks 4 onward, since
        // position 3 holds rank 1. The rank is position minus 2, padded with two spaces below
        // position 12 (single-digit ranks) and one space from 12 on, so digits line up: position 6
        // gives "  4" and position 12 gives " 10".
        if(4 <= position && 5<position){
            rankIconTv.setText(position < 12?"  "+ String.valueOf(position -2):" "+ String.valueOf(position -2));
            rankIconTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            rankIconTv.setTextColor(ResourceUtil.getColor(R.color.font_color_gray));
        }else if(1 == position){
            rankIconTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            followView.setVisibility(View.INVISIBLE);
            dividerView.setVisibility(View.INVISIBLE);
            rankIconTv.setTextColor(ResourceUtil.getColor(R.color.font_color_blue));
            // An empty uid means no signed-in user. The row shows placeholders, and tapping it
            // records the event and opens login.
            if(TextUtils.isEmpty(entity.uid)){
                myToIcon.setVisibility(View.VISIBLE);
                rankIconTv.setText("  -");
                nameTv.setText("未登录");
                nameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                if("1".equals(rankId)){
                    scoreTv.setText("积分: -");
                }else {
                    scoreTv.setText("能量: -");
                }
                iconImg.setActualImageResource(R.drawable.img_nobody_back);
                RxViewUtil.throttleClicks(contentLayout, new Action1() {
                    @Override
                    public void call(Object o) {
                        if("1".equals(rankId)){
                            AnalyticsManager.getInstance().trackFundRankModule(context,
                                    "武则天基金_排行榜_未登录按钮");
                        }else {
                            AnalyticsManager.getInstance().trackFundRankModule(context,
                                    "皮肤基金_排行榜_未登录按钮");
                        }
                        UserManager.getInstance().login((Activity) context);
                    }
                });
                // Returns before the avatar, name, score and follow bindings, which need a user.
                return;
            }else {
                // An empty ranking is shown as "100+"; otherwise the rank is padded to match the
                // other rows.
                if(TextUtils.isEmpty(entity.ranking)){
                    rankIconTv.setText("100+");
                }else {
                    rankIconTv.setText("  "+entity.ranking);
                }
                rankIconTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }else if(3 == position){//第一名
            rankIconTv.setText("");
            rankIconTv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_rank_number1),null, null, null);
        }else if(4 == position){//第二名
            rankIconTv.setText("");
            rankIconTv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_rank_number2),null, null, null);
        }else if(5 == position){//第三名
            rankIconTv.setText("");
            rankIconTv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_rank_number3),null, null, null);
        }

        // Only a non-empty uid gets an avatar load and a click that opens that user's home page.
        // The listener casts the context to Activity.
        if(!TextUtils.isEmpty(entity.uid)){
            FrescoHelper.loadImage(iconImg, AppUtils.buildImageUrl(entity.uid));
            RxViewUtil.throttleClicks(iconImg, new Action1() {
                @Override
                public void call(Object o) {
                    if("1".equals(rankId)){
                        AnalyticsManager.getInstance().trackFundRankModule(context,
                                "武则天基金_排行榜_用户头像");
                    }else {
                        AnalyticsManager.getInstance().trackFundRankModule(context,
                                "皮肤基金_排行榜_用户头像");
                    }
                    AppRouter.openPersonalHomePage((Activity) context, entity.uid);
                }
            });
        }

        // The viewer cannot follow themself, so their row hides the button even in the ranked
        // list.
        if(UserManager.getInstance().isCurrentUser(entity.uid)){
            followView.setVisibility(View.INVISIBLE);
        }

        if(!TextUtils.isEmpty(entity.nick)){
            nameTv.setText(entity.nick);
        }else {
            nameTv.setText("");
        }
        // Sex 1 shows the male icon and 2 the female icon to the right of the name. Any other
        // value clears the icon, which recycled rows need.
        if(1 == entity.sex){
            nameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_man), null);
        }else if(2 == entity.sex){
            nameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_woman), null);
        }else {
            nameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        if("1".equals(rankId)){
            scoreTv.setText("积分: "+ entity.integral);
        }else {
            scoreTv.setText("能量: "+ entity.integral);
        }

        // Both the followed and unfollowed styles set the drawable, text, text colour and
        // background, so a recycled button never mixes the two.
        if(entity.follow){
            followView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.iocn_new_focused), null, null, null);
            followView.setText(context.getString(R.string.dynamic_recommend_has_follow_text));
            followView.setTextColor(context.getResources().getColor(R.color.color_dynamic_follow_btn_focused_text));
            followView.setBackgroundResource(R.drawable.bg_dynamic_follow_focused_btn);
        }else {
            followView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_dynamic_add), null, null, null);
            followView.setText(context.getString(R.string.dynamic_recommend_follow_text));
            followView.setTextColor(context.getResources().getColor(R.color.color_dynamic_recommend_word_text));
            followView.setBackgroundResource(R.drawable.bg_dynamic_follow_btn);
        }

        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When loginIfNeeded returns true, the tap stops here, before any tracking or
                // follow request.
                if (UserManager.getInstance().loginIfNeeded((Activity) context)) {
                    return;
                }
                // The event name ends with the button's current text, so it records whether the
                // tap was on the follow label or the followed label.
                if("1".equals(rankId)){
                    AnalyticsManager.getInstance().trackFundRankModule(context,
                            "武则天基金_排行榜_"+followView.getText().toString());
                }else {
                    AnalyticsManager.getInstance().trackFundRankModule(context,
                            "皮肤基金_排行榜_"+followView.getText().toString());
                }

                //已关注则确认取关，否则关注
                if(entity.follow){
                    // The context is cast to FundRankingActivity for its fragment manager, so the
                    // host must be that activity. Button 0 only closes the dialog; any other
                    // button closes it and sends an unfollow with action 2.
                    DialogFactory.showCommonConfirm((((FundRankingActivity)context)).getSupportFragmentManager(), ResourceUtil.getString(R.string.confirm_cancel_attention),
                            new ConfirmDialogFragment.OnDialogClickListener() {
                                @Override
                                public void onDialogButtonClick(DialogInterface dialog, int which) {
                                    if (which == 0) {
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                        FollowHelper.followUser(entity.uid, 2, position);
                                    }
                                }
                            });
                }else {
                    // Not yet followed: follows straight away with action 1 and no confirmation.
                    FollowHelper.followUser(entity.uid, 1, position);
                }

            }
        });

    }


    @Override
    public void bindItems(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Casts the row at this position to FundRankingListEntity; only rows accepted by isForItem
        // should reach here.
        bindRankingItem((FundRankingListEntity) items.get(position), position, (SwordViewHolder) holder);
    }

    @Override
    protected boolean isForItem(@NonNull Object item, List items, int viewType) {
        return isItemOfType((DisplayItem) item, items, viewType);
    }

    @Override
    protected void onBindItem(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder) {
        bindEntity((FundRankingListEntity) item, (SwordViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The item argument is the whole list, which bindItems indexes by position.
        bindItems((List) item, position, viewHolder);
    }
}
