/*
 * Binds one team-ranking row of a RecyclerView list, and what the row shows depends on the rank
 * type fixed at construction. onCreateViewHolder inflates the row layout. onBindViewHolder hands
 * the whole list and the position to bindTeamRank, which reads the entity at that position and
 * fills in the rank badge, points or creation date, weekly change, logo, name, member count and
 * tags. Holders are recycled, so every branch resets the visibility, drawables and tag views it
 * touches instead of relying on a fresh layout.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamrank;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.MCFlowLayout;
import com.sj4399.gamehelper.wzry.data.model.team.TeamListItemEntity;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

/**
 * desction:战队榜单 item Delegate
 */

public class TeamRankDelegate extends ListAdapterDelegate{
    /**
     * Built once from the constructor's context and reused for each new row.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * Hook for the typed bind path reached through onBindItem; it does nothing here, because all
     * row content is set in bindTeamRank.
     */
    protected void bindEntity(@NonNull TeamListItemEntity item, @NonNull SwordViewHolder holder) {}
    /**
     * Returns true for every item, so through isForItem this delegate claims every item of the
     * list it is given.
     */
    protected boolean shouldShowItem(@NonNull TeamListItemEntity item, List<TeamListItemEntity> items, int i) {
        return true;
    }

    /**
     * Compared against "1" and "2" in bindTeamRank; any other value, including the empty default,
     * takes the creation-date branch.
     */
    private String rankType = "";

    public TeamRankDelegate(Context context, String rankType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.rankType = rankType;
    }

    @NonNull
    public SwordViewHolder inflateHolder(@NonNull ViewGroup parent) {
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_team_rank_layout, parent, false));
    }

    @Override
    public void bindItems(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        bindTeamRank(items, (SwordViewHolder) viewHolder, position);
    }

    @Override
    protected boolean isForItem(@NonNull Object item, List items, int position) {
        return shouldShowItem((TeamListItemEntity) item, items, position);
    }

    @Override
    protected void onBindItem(@NonNull Object item, @NonNull RecyclerView.ViewHolder viewHolder) {
        bindEntity((TeamListItemEntity) item, (SwordViewHolder) viewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        bindItems((List) items, position, viewHolder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return inflateHolder(parent);
    }

    private void bindTeamRank(List<TeamListItemEntity> teams, SwordViewHolder holder, int position) {
        TeamListItemEntity entity = teams.get(position);
        //排名序号
        RelativeLayout rlayoutRankNum = holder.findView(R.id.rlayout_team_rank_num);
        TextView textTeamRankNum = holder.findView(R.id.text_team_rank_num);
        TextView textTeamPoint = holder.findView(R.id.text_team_honor_points);
        TextView textTeamUp = holder.findView(R.id.text_team_up);

        // Type "1": the rank badge and points are shown and the weekly change is hidden.
        if (rankType.equals("1")){
            rlayoutRankNum.setVisibility(View.VISIBLE);
            setRankBadge(textTeamRankNum,entity.rank);
            textTeamUp.setVisibility(View.GONE);
            // The label and the point value are joined into one string, and spanColors is given
            // the point value with a colour resource so that part of the text is coloured.
            textTeamPoint.setText(StringUtils.spanColors(ResourceUtil.getString(R.string.last_week_team_honor_points) + entity.point,
                    new String[]{entity.point},
                    new int[]{ResourceUtil.getColor(R.color.color_download_yellow)}));
        }else if (rankType.equals("2")){
            // Type "2": the same as type "1", plus the weekly change with an icon chosen by the
            // sign of add.
            rlayoutRankNum.setVisibility(View.VISIBLE);
            setRankBadge(textTeamRankNum,entity.rank);
            // Each branch below overwrites this; the negative branch shows the absolute value,
            // e.g. add = -3 shows "3" beside the drop icon, while add = 5 shows "5" beside the up
            // icon.
            textTeamUp.setText(String.valueOf(entity.add));
            if (entity.add < 0){
                Drawable drawable = ResourceUtil.getDrawable(R.drawable.icon_dropoff);
                // setCompoundDrawables draws with whatever bounds the drawable already has, so
                // they are set here to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textTeamUp.setCompoundDrawables(drawable, null, null, null);
                textTeamUp.setText(String.valueOf(Math.abs(entity.add)));
            }else if (entity.add == 0){
                Drawable drawable = ResourceUtil.getDrawable(R.drawable.icon_holdtheline);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textTeamUp.setCompoundDrawables(drawable, null, null, null);
                textTeamUp.setText(String.valueOf(entity.add));
            }else {
                Drawable drawable = ResourceUtil.getDrawable(R.drawable.icon_team_rank_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textTeamUp.setCompoundDrawables(drawable, null, null, null);
                textTeamUp.setText(String.valueOf(entity.add));
            }
            textTeamUp.setVisibility(View.VISIBLE);
            textTeamPoint.setText(StringUtils.spanColors(ResourceUtil.getString(R.string.last_week_team_honor_points) + entity.point,
                    new String[]{entity.point},
                    new int[]{ResourceUtil.getColor(R.color.color_download_yellow)}));
        }else {
            // Any other type hides both the rank block and the change, and the points text shows
            // the relative creation time instead.
            rlayoutRankNum.setVisibility(View.GONE);
            textTeamUp.setVisibility(View.GONE);
            //建队时间
            textTeamPoint.setText(ResourceUtil.getFormattedString(R.string.team_rank_create_date, DateUtils.
                    formatRelativeTime(entity.date)));
        }

        // 战队头像
        SimpleDraweeView logo = holder.findView(R.id.sdv_team_icon);
        // The same pixel size is requested for both the width and the height of the logo.
        int logoRadius  = context.getResources().getDimensionPixelSize(R.dimen.space_dp_60);
        FrescoHelper.loadImage(logo, entity.icon, logoRadius, logoRadius);
        // 战队名称
        holder.setText(R.id.text_team_name, entity.title);
        // 成员数量
        holder.setText(R.id.text_number_member, entity.memberNow);
        // 战队标签
        MCFlowLayout textLabelFLayout = holder.findView(R.id.MCFLayout_team_label);
        int index = entity.tagEntityList.size();
        // clear() runs first so a recycled row does not keep the tags of the team it showed
        // before.
        textLabelFLayout.clear();
        for (int i = 0; i < index; i++) {
            textLabelFLayout.addText(entity.tagEntityList.get(i).name);
        }
    }

    /**
     * Ranks "1", "2" and "3" get an icon with empty text; any other rank clears the icon and shows
     * the rank string, e.g. "4" shows the text "4". rank must not be null because equals is called
     * on it.
     */
    private void setRankBadge(TextView textTeamRankNum, String rank) {
        if (rank.equals("1")){
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.icon_team_rank_number1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textTeamRankNum.setCompoundDrawables(drawable, null, null, null);
            textTeamRankNum.setText("");
        }else if (rank.equals("2")){
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.icon_team_rank_number2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textTeamRankNum.setCompoundDrawables(drawable, null, null, null);
            textTeamRankNum.setText("");
        }else if (rank.equals("3")){
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.icon_team_rank_number3);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textTeamRankNum.setCompoundDrawables(drawable, null, null, null);
            textTeamRankNum.setText("");
        }else {
            // Clearing the drawable matters for a recycled view that last showed a top-three icon.
            textTeamRankNum.setCompoundDrawables(null, null, null, null);
            textTeamRankNum.setText(rank);
        }

    }

}
