/*
 * Fills the header of a dynamic list item from a DynamicHeaderEntity: avatar, official badge,
 * nickname, recommend tag, relative date, level, delete control, folded or full content text,
 * follow button and gender icon. Clicks are not acted on here. They become RxEventBus events for
 * delete, follow and unfollow, carrying the adapter position, or navigation through AppRouter.
 * Follow state combines the entity's server flag with the local FollowManager set, so a follow
 * made in this process shows at once. Views come from a recycled holder, so most fields are reset
 * on every bind.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.a4399.library_emoji.widget.EmojiTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.DrawableCenterTextView;
import com.sj4399.gamehelper.wzry.app.widget.GenderImageView;
import com.sj4399.gamehelper.wzry.app.widget.MomentUserTextView;
import com.sj4399.gamehelper.wzry.app.widget.spannable.SpanTopicCallBack;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicHeaderEntity;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.event.NamedCounters;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.EditTextUtils;
import com.sj4399.gamehelper.wzry.utils.HalfWidthConverter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

/**
 * @ Desc dynamic header 绑定器
 */

public class DynamicHeaderBinder {

    /**
     * data must be a DynamicHeaderEntity or the cast throws ClassCastException. from names the
     * calling screen and decides detail versus list text behaviour and whether the follow button
     * is hidden. context must be an Activity, because the click handlers cast it.
     */
    public static void bindDynamicHeader(final Context context,
                                         SwordViewHolder holder,
                                         final int position,
                                         DisplayItem data,
                                         final String from) {

        final DynamicHeaderEntity header = (DynamicHeaderEntity) data;

        SimpleDraweeView draweeView = holder.findView(R.id.sdv_dynamic_user_icon);
        // The avatar is loaded at the 40dp dimension in pixels for both width and height.
        int imgWidth = context.getResources().getDimensionPixelSize(R.dimen.space_dp_40);
        FrescoHelper.loadImage(draweeView, AppUtils.buildImageUrl(header.uid), imgWidth, imgWidth);
        bindUserClick(context, draweeView, header.uid, from);

        TextView officialView = holder.findView(R.id.text_dynamic_user_official);
        // Only identity 0 and 1 are handled; any other value leaves the badge with whatever
        // visibility the recycled view already had.
        if ((header.identity) == 0) {
            officialView.setVisibility(View.INVISIBLE);
        } else if (header.identity == 1) {
            officialView.setVisibility(View.VISIBLE);
        }

        MomentUserTextView userNameView = holder.findView(R.id.text_dynamic_user_name);
        userNameView.setUserEntity(HalfWidthConverter.toHalfWidth(header.nick), header.uid, from);

        TextView recommend = (TextView) holder.findView(R.id.text_dynamic_user_recommend);
        recommend.setVisibility(header.recommend ? View.VISIBLE : View.GONE);

        holder.setText(R.id.text_dynamic_user_date, DateUtils.formatRelativeTime(header.date));

        TextView text_user_level = (TextView) holder.findView(R.id.text_user_level);
        // An empty or null levelShow hides the level view with GONE, so it takes no space.
        if (!TextUtils.isEmpty(header.levelShow)) {
            text_user_level.setText(header.levelShow);
            text_user_level.setVisibility(View.VISIBLE);
        } else {
            text_user_level.setVisibility(View.GONE);
        }

        TextView deleteView = holder.findView(R.id.text_dynamic_user_delete);
        // The delete control is shown only on the signed-in user's own posts.
        if (UserManager.getInstance().isCurrentUser(header.uid)) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }

        // The listener is attached even when the view is hidden. It only posts a NamedRank event
        // with the dynamic id and position through RxViewUtil.throttleClicks, and leaves the
        // actual delete request to whoever subscribes.
        RxViewUtil.throttleClicks(deleteView, new Action1() {
            @Override
            public void call(Object o) {
                RxEventBus.getInstance().post(new NamedCounters.NamedRank(header.id, position));
            }
        });


        EmojiTextView emojiTextView = holder.findView(R.id.text_dynamic_content);
        // The text is cleared and multiline restored first, so a recycled view does not keep the
        // previous item's content or line limit.
        emojiTextView.setText("");
        emojiTextView.setSingleLine(false);
        // On the detail screen, where from equals the dynamic_detail string, the full text is
        // shown and only topic spans react, opening the topic page.
        if (context.getResources().getString(R.string.dynamic_detail).equals(from)) {//详情的需要不折叠
            emojiTextView.setMaxLines(Integer.MAX_VALUE);
            EditTextUtils.setTopicText(context, emojiTextView, header.content, header.topicEntities, new SpanTopicCallBack() {
                @Override
                public void onClick(View view, TopicEntity target, boolean isTopic) {
                    if (isTopic)
                        AppRouter.openTopicDetail((Activity) context, target.id);

                }
            });
        } else {//非详情的需要折叠
            emojiTextView.setMaxLines(4);

            // setFourLine calls back with the text to display. Topic spans are applied to that
            // value, and tapping a non-topic span opens the dynamic's detail page.
            emojiTextView.setFourLine(header.content, emojiTextView, new EmojiTextView.onTextLineChangeOver() {

                @Override
                public void over(EmojiTextView target, String value) {

                    EditTextUtils.setTopicText(context, target, value, header.topicEntities, new SpanTopicCallBack() {
                        @Override
                        public void onClick(View view, TopicEntity target, boolean isTopic) {
                            if (isTopic)
                                AppRouter.openTopicDetail((Activity) context, target.id);
                            else
                                AppRouter.openDynamicDetail((Activity) context, header.id, false);
                        }
                    });
                }
            });

        }

        DrawableCenterTextView followBtn = (DrawableCenterTextView) holder.findView(R.id.text_dynamic_btn_follow);

        // The button is hidden on the personal home page, on the user's own post, or when the
        // entity says followed but the local FollowManager set lacks the uid. For example,
        // follow=true with the uid absent gives GONE, and follow=true with the uid present shows
        // the followed style. follow=false with the uid absent shows the add style.
        if (from.equals(ResourceUtil.getString(R.string.personal_home_page_info))
                || UserManager.getInstance().isCurrentUser(header.uid)
                || (header.follow && !FollowManager.getInstance().isFollowed(header.uid))) {
            followBtn.setVisibility(View.GONE);
        } else {
            followBtn.setVisibility(View.VISIBLE);
            // The local set alone decides the style. A uid in it shows the followed drawable, text
            // and background, and a click posts FollowActionEvent with action 2; otherwise the add
            // style posts action 1.
            if (FollowManager.getInstance().isFollowed(header.uid)) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.iocn_new_focused);
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds are
                // set first, here to its minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                followBtn.setCompoundDrawables(drawable, null, null, null);
                followBtn.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.space_dp_2));
                followBtn.setText(context.getString(R.string.dynamic_recommend_has_follow_text));
                followBtn.setTextColor(context.getResources().getColor(R.color.color_dynamic_follow_btn_focused_text));
                followBtn.setBackgroundResource(R.drawable.bg_dynamic_follow_focused_btn);
                RxViewUtil.throttleClicks(followBtn, new Action1() {
                    @Override
                    public void call(Object o) {
                        RxEventBus.getInstance().post(new FollowActionEvent(2, header.uid, position));
                    }
                });

            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_dynamic_follow_add);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                followBtn.setCompoundDrawables(drawable, null, null, null);
                followBtn.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.space_dp_4));
                followBtn.setText(context.getString(R.string.dynamic_recommend_follow_text));
                followBtn.setTextColor(context.getResources().getColor(R.color.color_dynamic_recommend_word_text));
                followBtn.setBackgroundResource(R.drawable.bg_dynamic_follow_btn);
                RxViewUtil.throttleClicks(followBtn, new Action1() {
                    @Override
                    public void call(Object o) {
                        RxEventBus.getInstance().post(new FollowActionEvent(1, header.uid, position));
                    }
                });
            }
        }
        GenderImageView genderImg = holder.findView(R.id.image_dynamic_user_sex);
        genderImg.setGender(header.sex);


    }

    /**
     * Does nothing for a null view. Otherwise a click records an analytics event labelled with
     * from plus the user_icon string, then opens that uid's personal home page.
     */
    private static void bindUserClick(final Context context, View view, final String uid, final String from) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsManager.getInstance().trackUserIcon(context, from + ResourceUtil.getString(R.string.user_icon));
                    AppRouter.openPersonalHomePage((Activity) context, uid);
                }
            });
        }
    }

}
