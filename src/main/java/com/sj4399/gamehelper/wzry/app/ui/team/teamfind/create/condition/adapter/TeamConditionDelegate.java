/*
 * Renders one row of the team-creation condition list. The adapter asks isForItem whether a
 * DisplayItem belongs here, onCreateViewHolder inflates the row layout, and onBindItem fills the
 * row from a TeamConditionItemEntity. The row shows the rank text as it is, plus two formatted
 * lines for the follow count and the money; each inserted value is passed to colorKeyword along
 * with the blue color.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.condition.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.team.TeamConditionItemEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

/**
 * 开黑条件设置Delegate
 */
public class TeamConditionDelegate extends ListAdapterDelegate<TeamConditionItemEntity, DisplayItem, SwordViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;

    public TeamConditionDelegate(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> list, int position) {
        // Because the match is by type alone, every TeamConditionItemEntity in the list uses this
        // row layout, whatever its position.
        return item instanceof TeamConditionItemEntity;
    }

    @Override
    @NonNull
    public SwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params; RecyclerView attaches
        // the row itself and would reject a view that already has a parent.
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_team_create_condition, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull TeamConditionItemEntity item, @NonNull SwordViewHolder holder) {
        holder.setText(R.id.dan_description_text, item.levelShow);

        TextView followAccount = (TextView) holder.findView(R.id.follow_account);
        // item.follow is both the argument of the format string and the keyword handed to
        // colorKeyword, so the two must stay the same value; the money line below follows the same
        // pattern.
        CharSequence colorTextFollow = StringUtils.colorKeyword(item.follow,
                ResourceUtil.getFormattedString(R.string.team_create_condition_follow, item.follow),
                ResourceUtil.getColor(R.color.color_blue));
        followAccount.setText(colorTextFollow);

        TextView spendCoin = (TextView) holder.findView(R.id.dan_spend_coin);
        CharSequence colorTextSpend = StringUtils.colorKeyword(item.money,
                ResourceUtil.getFormattedString(R.string.team_create_condition_money, item.money),
                ResourceUtil.getColor(R.color.color_blue));
        spendCoin.setText(colorTextSpend);
    }
}
