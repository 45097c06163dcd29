/*
 * Binds each prize entry to a list row: its name, the relative time it was won, a hero label for
 * type 1, and a status area chosen from the entry's result code. Result 1 shows an action button
 * and the remaining time, 2 and 3 show colored status text, and any other value is treated as
 * expired and shows a details button. A click on the button either posts a LotteryResult on
 * RxEventBus with the row position, which MyPrizeFragment turns into a winning dialog, or opens
 * the prize-expired dialog.
 */
package com.sj4399.gamehelper.wzry.app.ui.myprize;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.event.LotteryResult;
import com.sj4399.gamehelper.wzry.data.model.MySkinPrizeEntity;
import com.sj4399.gamehelper.wzry.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;
import com.sj4399.gamehelper.wzry.utils.ViewUtils;

public class MyPrizeAdapter extends BaseRecyclerAdapter<MySkinPrizeEntity, SwordViewHolder> {

    /**
     * These codes are compared with MySkinPrizeEntity.result. STATUS_EXPIRED is never tested
     * directly; the final else branch handles it together with any unknown code.
     */
    private static final int STATUS_NO_GRANTING = 1;
    private static final int STATUS_GRANTING = 2;
    private static final int STATUS_GRANTED = 3;
    private static final int STATUS_EXPIRED = 4;

    public MyPrizeAdapter(Context context) {
        // Passes null as the initial items; MyPrizeFragment later fills the list through setItems
        // and addItems.
        super(context, null);
    }

    @Override
    protected void bindItemData(SwordViewHolder holder, final MySkinPrizeEntity item, final int position) {
        holder.setText(R.id.text_listitem_myprize_name, item.title);
        // The numeric win time is passed to formatRelativeTime as its decimal string, and the
        // relative text it returns is put into the my_prize_get_time pattern.
        holder.setText(R.id.text_listitem_myprize_time, ResourceUtil.getFormattedString(R.string.my_prize_get_time, TextFormatUtils.formatRelativeTime(String.valueOf(item.getPrizeTime))));
        TextView heroTextView = (TextView) holder.findView(R.id.text_listitem_myprize_hero);
        // Type 1 shows the hero field as text; type 2 hides the hero label.
        if (item.type == 1) {
            heroTextView.setText(String.valueOf(item.hero));
            heroTextView.setVisibility(View.VISIBLE);
        } else if (item.type == 2) {
            heroTextView.setVisibility(View.GONE);
        }
        TextView statusView = (TextView) holder.findView(R.id.text_listitem_myprize_status);//领取状态 未领取，已领取 ...
        Button writeButton = (Button) holder.findView(R.id.btn_listitem_myprize_write);
        TextView textExpireTime = (TextView) holder.findView(R.id.text_listitem_myprize_expire_time);//过期多久
        // Each branch sets the visibility of all three views, because rows are recycled and a view
        // left unset would keep the state of the entry it showed before.
        if (item.result == STATUS_NO_GRANTING) {
            ViewUtils.setViewVisible(statusView, false);
            ViewUtils.setViewVisible(textExpireTime, true);
            ViewUtils.setViewVisible(writeButton, true);
            writeButton.setText(R.string.write_information);
            writeButton.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.btn_orange_corner4_selector));
            // remainTime is shown exactly as given, followed by a fixed suffix.
            textExpireTime.setText(item.remainTime + "后过期");
        } else if (item.result == STATUS_GRANTING) {
            ViewUtils.setViewVisible(statusView, true);
            ViewUtils.setViewVisible(writeButton, false);
            ViewUtils.setViewVisible(textExpireTime, false);
            statusView.setText("发放中");
            statusView.setTextColor(ResourceUtil.getColor(R.color.font_color_blue));
        } else if (item.result == STATUS_GRANTED) {
            ViewUtils.setViewVisible(statusView, true);
            ViewUtils.setViewVisible(writeButton, false);
            ViewUtils.setViewVisible(textExpireTime, false);
            statusView.setText("已发放");
            statusView.setTextColor(ResourceUtil.getColor(R.color.font_color_gray_999));
        } else {
            ViewUtils.setViewVisible(writeButton, true);
            ViewUtils.setViewVisible(textExpireTime, true);
            ViewUtils.setViewVisible(statusView, false);
            writeButton.setText(R.string.show_detail);
            writeButton.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.btn_blue_corner4_selector));
            textExpireTime.setText(R.string.expired);
        }

        writeButton.setTag(item.result);
        // Each bind sets a new listener that captures this row's item and position, so a click
        // acts on the entry shown now and not on the one the recycled view held before.
        writeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 is STATUS_NO_GRANTING. The entry is copied into a SkinLotteryEntity, with id
                // and nums turned into strings, for the fragment's winning dialogs. The posted
                // position lets the fragment later mark this row as granting.
                if (item.result == 1) {
                    SkinLotteryEntity lott = new SkinLotteryEntity();
                    lott.id = String.valueOf(item.id);
                    lott.prizeName = item.title;
                    lott.prizeIcon = item.icon;
                    lott.prizeExpire = item.remainTime;
                    lott.nums = String.valueOf(item.nums);
                    lott.type = item.type;
                    RxEventBus.getInstance().post(new LotteryResult(lott, position));
                } else {//已过期
                    DialogFactory.createPrizeExpiredDialog(mContext).show();
                }

            }
        });

    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout; viewType is not consulted.
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_my_prize, parent, false));
    }
}
