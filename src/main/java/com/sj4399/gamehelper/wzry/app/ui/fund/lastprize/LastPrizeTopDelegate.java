/*
 * Draws the card at the top of the list showing the current user's own result for the last period.
 * entity.flag chooses the state: null gives a login prompt with a clickable link, "0" gives a
 * no-prize message, and any other value shows the prize content with a share button. fundType sets
 * the prize text size and padding, the company label, share availability and the analytics prefix.
 * Clicks cast the context to Activity.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.lastprize;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.dynamic.ShareCardEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.LastPrizeTopEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class LastPrizeTopDelegate extends
        LayoutAdapterDelegate<LastPrizeTopEntity, DisplayItem> {
    /**
     * Used as the receiver of equals, so it must be non-null here.
     */
    private String fundType;

    public LastPrizeTopDelegate(Context context, String type) {
        super(context);
        fundType = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_item_fund_last_prize_top;
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem entity, List<DisplayItem> items,
                                int position) {
        return entity instanceof LastPrizeTopEntity;
    }

    @Override
    protected void onBindItem(@NonNull final LastPrizeTopEntity entity,
                              @NonNull SwordViewHolder holder) {
        TextView tips = (TextView) holder.findView(R.id.fund_last_prize_top_nothing_tips_tv);
        final TextView prize = (TextView) holder.findView(R.id.fund_last_prize_top_prize_tv);
        TextView header = (TextView) holder.findView(R.id.fund_last_prize_top_tv);
        final TextView share = (TextView) holder.findView(R.id.fund_last_prize_top_share_tv);
        RelativeLayout content = (RelativeLayout) holder.findView(R.id.fund_last_prize_top_prize_content);
        TextView company = (TextView) holder.findView(R.id.fund_last_prize_top_company_text);

        // Starts from the layout's own header text; toString drops spans from earlier binds, so
        // recolouring the fixed phrase does not stack on recycled holders.
        header.setText(StringUtils.spanColors(header.getText().toString(), new String[]{"以等价Q币形式发放"}, new int[]{
                ResourceUtil.getColor(R.color.color_bg_e954)}));

        /*
         * 用户未登录时
         */
        if (entity.flag == null) {
            // INVISIBLE keeps the prize area's space, so the card keeps the same height in every
            // state.
            tips.setVisibility(View.VISIBLE);
            content.setVisibility(View.INVISIBLE);
            share.setVisibility(View.GONE);
            // updateDrawState does not call super, so the link takes font_color_blue without
            // ClickableSpan's default underline. A tap logs analytics and starts login.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AnalyticsManager.getInstance().trackClickFundLastPrizeModule(context, "去登录");
                    UserManager.getInstance().login((Activity) context);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.font_color_blue));
                }
            };
            StringUtils.setClickableSpans(tips, "还未登录无法查看自己的中奖记录, 去登录?", new String[]{"去登录"},
                    new ClickableSpan[]{clickableSpan});
        } else {
            // Share is hidden for fundType "2" with entity type "3", and a null type counts as
            // shown. This runs before the flag check, so flag "0" below still forces GONE.
            if (fundType.equals("2") && entity.type != null && entity.type.equals("3")) {
                share.setVisibility(View.GONE);
            } else {
                share.setVisibility(View.VISIBLE);
            }

            if ("0".equals(entity.flag)) {
                tips.setText("很遗憾, 本期您未获得奖励, 请再接再厉");
                tips.setVisibility(View.VISIBLE);
                content.setVisibility(View.INVISIBLE);
                share.setVisibility(View.GONE);
            } else {
                tips.setVisibility(View.INVISIBLE);
                content.setVisibility(View.VISIBLE);
                // Type "1" shows the company label with 30sp prize text and 10dp top padding.
                // Other types hide the label and use 20sp text with 20dp padding, which dip2px
                // converts to pixels.
                if (fundType.equals("1")) {
                    company.setVisibility(View.VISIBLE);
                    prize.setText(entity.content);
                    prize.setTextSize(30);
                    prize.setPadding(0, DimenUtils.dip2px(context, 10), 0, 0);
                }else {
                    company.setVisibility(View.GONE);
                    prize.setText(entity.content);
                    prize.setTextSize(20);
                    prize.setPadding(0, DimenUtils.dip2px(context, 20), 0, 0);

                }

                // A share tap always logs analytics with the button's current text. Only when
                // shareEntity exists is a card built, with fundType and "-1", and opened in the
                // dynamic editor.
                RxViewUtil.throttleClicks(share, new Action1() {
                    @Override
                    public void call(Object o) {

                        if (fundType.equals("1")) {
                            AnalyticsManager.getInstance().trackClickFundLastPrizeModule(context, ResourceUtil.getString(R.string.fund_wuzetian) + share.getText().toString());
                        } else {
                            AnalyticsManager.getInstance().trackClickFundLastPrizeModule(context, ResourceUtil.getString(R.string.fund_skin) + share.getText().toString());
                        }
                        if (entity.shareEntity != null) {
                            ShareCardEntity card = new ShareCardEntity(
                                    fundType, "-1", entity.shareEntity.cardTitle,
                                    entity.shareEntity.cardContent, entity.shareEntity.cardIcon, entity.shareEntity.content);
                            AppRouter.openDynamicEditWithCard((Activity) context, card);
                        }
                    }
                });
            }
        }
    }
}
