/*
 * Renders each winner row of the previous-prize list: an avatar, a nickname with a gender icon, a
 * follow toggle, and a score line whose prize text is highlighted. Binding runs from the
 * overridden onBindViewHolder through bindItems to bindEntity, which looks up the row by position
 * in the adapter's item list. The fundType given at construction picks the analytics label prefix
 * and the score label, with "1" as one case and every other value as the second. Clicks on the
 * avatar and the follow button cast the context to Activity, and the unfollow confirmation casts
 * it to LastPrizeActivity.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.lastprize;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.DrawableCenterTextView;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.LastPrizeListEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.FollowHelper;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class LastPrizeListDelegate extends LayoutAdapterDelegate {
    /**
     * Compared only through "1".equals(fundType), so a null type is tolerated and behaves like any
     * type other than "1".
     */
    private String fundType;

    public LastPrizeListDelegate(Context context, String type) {
        super(context);
        fundType = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_item_fund_last_prize_list;
    }

    @Override
    protected boolean isForItem(@NonNull Object entity, List items, int position) {
        // Accepts only LastPrizeListEntity rows; the presenter's top and header rows fail this
        // check and are drawn by their own delegates.
        return isListItem((DisplayItem) entity, items, position);
    }

    @Override
    protected void onBindItem(@NonNull Object entity, @NonNull RecyclerView.ViewHolder holder) {
        onBindEntity((LastPrizeListEntity) entity, (SwordViewHolder) holder);
    }

    protected boolean isListItem(@NonNull DisplayItem entity, List<DisplayItem> items,
                                 int position) {
        return entity instanceof LastPrizeListEntity;
    }

    protected void onBindEntity(@NonNull LastPrizeListEntity entity, @NonNull SwordViewHolder holder) {

    }

    /**
     * The item argument is treated as the whole adapter list, not a single row, and is handed on
     * with the position, so row content is drawn by bindEntity.
     */
    @Override
    public void onBindViewHolder(@NonNull Object item, int positions, @NonNull RecyclerView.ViewHolder holder) {
        bindItems((List) item, positions, holder);
    }

    /**
     * Every view is set in both branches of each check because holders are recycled; without the
     * else branches a reused row would keep the previous user's avatar, name, icon or follow
     * styling. The position is captured for the follow request.
     */
    private void bindEntity(@NonNull final LastPrizeListEntity entity, final int position, SwordViewHolder holder) {
        SimpleDraweeView iconUrl = (SimpleDraweeView) holder.findView(R.id.fund_last_prize_icon_img);
        TextView userName = (TextView) holder.findView(R.id.fund_last_prize_name_tv);
        TextView introduce = (TextView) holder.findView(R.id.fund_last_prize_score_tv);
        final DrawableCenterTextView follow = (DrawableCenterTextView) holder.findView(R.id.fund_last_prize_follow_view);

        if (!TextUtils.isEmpty(entity.uid)) {
            FrescoHelper.loadImage(iconUrl, AppUtils.buildImageUrl(entity.uid));
            // The avatar image URL is derived from the uid; a throttled tap logs analytics with
            // the fund-type prefix plus the avatar label, then opens that user's personal page.
            RxViewUtil.throttleClicks(iconUrl, new Action1() {
                @Override
                public void call(Object o) {

                    if ("1".equals(fundType)) {
                        AnalyticsManager.getInstance().trackClickFundLastPrizeModule(context, ResourceUtil.getString(R.string.fund_wuzetian) + ResourceUtil.getString(R.string.avatar));
                    } else {
                        AnalyticsManager.getInstance().trackClickFundLastPrizeModule(context, ResourceUtil.getString(R.string.fund_skin) + ResourceUtil.getString(R.string.avatar));
                    }
                    AppRouter.openPersonalHomePage((Activity) (context), entity.uid);
                }
            });
        } else {
            // With no uid, the image and click listener are cleared so a recycled holder neither
            // shows nor opens another user's profile.
            iconUrl.setImageURI((android.net.Uri) null);
            iconUrl.setOnClickListener(null);
        }

        if (!TextUtils.isEmpty(entity.nick)) {
            userName.setText(entity.nick);
        } else {
            userName.setText("");
        }
        // A sex value of 1 shows the man icon and 2 the woman icon; any other value removes the
        // right-hand drawable.
        if (1 == entity.sex) {
            userName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.icon_man), null);
        } else if (2 == entity.sex) {
            userName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.icon_woman), null);
        } else {
            userName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
        }

        // The follow flag selects icon, text, text colour and background as one set, so the four
        // always match.
        if (entity.follow) {
            follow.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(
                    R.drawable.iocn_new_focused), null, null, null);
            follow.setText(context.getString(R.string.dynamic_recommend_has_follow_text));
            follow.setTextColor(context.getResources()
                    .getColor(R.color.color_dynamic_follow_btn_focused_text));
            follow.setBackgroundResource(R.drawable.bg_dynamic_follow_focused_btn);
        } else {
            follow.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(
                    R.drawable.icon_dynamic_add), null, null, null);
            follow.setText(context.getString(R.string.dynamic_recommend_follow_text));
            follow.setTextColor(context.getResources()
                    .getColor(R.color.color_dynamic_recommend_word_text));
            follow.setBackgroundResource(R.drawable.bg_dynamic_follow_btn);
        }

        // INVISIBLE rather than GONE keeps the button's space, so the current user's own row lines
        // up with the others.
        if (UserManager.getInstance().isCurrentUser(entity.uid)) {
            follow.setVisibility(View.INVISIBLE);
        } else {
            follow.setVisibility(View.VISIBLE);
        }
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When loginIfNeeded returns true, the click ends before any analytics or follow
                // request. The button text is read at click time, so the analytics label records
                // whichever state the button currently shows.
                if (UserManager.getInstance().loginIfNeeded((Activity) context)) {
                    return;
                }

                if ("1".equals(fundType)) {
                    AnalyticsManager.getInstance().trackClickFundLastPrizeModule(context, ResourceUtil.getString(R.string.fund_wuzetian) + follow.getText().toString());
                } else {
                    AnalyticsManager.getInstance().trackClickFundLastPrizeModule(context, ResourceUtil.getString(R.string.fund_skin) + follow.getText().toString());
                }
                // Unfollowing needs confirmation: button 0 only dismisses, and any other button
                // dismisses and then calls followUser with 2. Following calls it at once with 1.
                // The row is not restyled here, and entity.follow is read at click time.
                if (entity.follow) {
                    DialogFactory.showCommonConfirm(((LastPrizeActivity) context).getSupportFragmentManager(),
                            ResourceUtil.getString(R.string.confirm_cancel_attention), new ConfirmDialogFragment.OnDialogClickListener() {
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
                } else {
                    FollowHelper.followUser(entity.uid, 1, position);
                }
            }
        });
        // For fundType "1", score 120 and content X, this builds "积分: 120   奖品: X"; other types
        // use the "能量: " label. spanColors then colours the content text with the skin-detail
        // colour.
        String word = "1".equals(fundType)?"积分: " + entity.score + "   奖品: " + entity.content:"能量: " + entity.score + "   奖品: " + entity.content;
        introduce.setText(StringUtils.spanColors(word, new String[]{entity.content}, new int[]{ResourceUtil.getColor(R.color.color_skin_detail_text)}));
    }

    @Override
    public void bindItems(@NonNull List items, int position,
                          @NonNull RecyclerView.ViewHolder holder) {
        // The list must hold a LastPrizeListEntity at this position, which isForItem ensures; an
        // out-of-range position throws from get.
        final LastPrizeListEntity item = (LastPrizeListEntity) items.get(position);
        bindEntity(item, position, (SwordViewHolder) holder);
    }
}
