/*
 * Binds ranking rows for list types "3" and "4" (the latter through TeamApplyDelegate). Binding
 * runs in bindItems rather than onBindItem because the row's position is needed. The first three
 * positions get badge images instead of a number, and type "4" also shows the team's increase
 * text.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.find.adapter;

import android.content.Context;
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
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.MCFlowLayout;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.team.TeamListItemEntity;
import com.sj4399.gamehelper.wzry.utils.ViewBackgroundUtils;

import java.util.List;

public class TeamRankDelegate extends ListAdapterDelegate<TeamListItemEntity, DisplayItem, SwordViewHolder> {

    public Context mContext;
    public LayoutInflater mInflater;
    public String mType;

    public TeamRankDelegate(Context context, String type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mType = type;
    }

    // 判断是否是本类型
    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // Claims rows only when the type is "3" and the item is a TeamListItemEntity; the subclass
        // widens this to "4".
        return mType.equals("3") && item instanceof TeamListItemEntity;
    }

    // 返回一个item ViewHolder实例
    @NonNull
    @Override
    public SwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new SwordViewHolder(mInflater.inflate(R.layout.wzry_listitem_team_rank_layout, parent, false));
    }

    /**
     * Left empty because all binding happens in bindItems, which also receives the position.
     */
    @Override
    protected void onBindItem(@NonNull TeamListItemEntity item, @NonNull SwordViewHolder viewHolder) {

    }

    /**
     * Casts the raw list item and holder directly, so rows reaching this method must be
     * TeamListItemEntity items held by SwordViewHolder.
     */
    @Override
    public void bindItems(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder) {
        TeamListItemEntity model = (TeamListItemEntity) items.get(position);
        SwordViewHolder viewHolder = (SwordViewHolder) holder;

        bindRank(model, viewHolder, position);
    }

    private void bindRank(TeamListItemEntity model, SwordViewHolder viewHolder, int position) {
        RelativeLayout rlayoutRankNum = (RelativeLayout) viewHolder.findView(R.id.rlayout_team_rank_num);
        TextView rankNum = (TextView) viewHolder.findView(R.id.text_team_rank_num);
        TextView honorPoints = (TextView) viewHolder.findView(R.id.text_team_honor_points);
        TextView up = (TextView) viewHolder.findView(R.id.text_team_up);

        // Any type other than "3" or "4" changes neither the visibility of the rank area nor of
        // the increase text, so those keep whatever state the layout or a recycled row left.
        if (mType.equals("3")) {
            rlayoutRankNum.setVisibility(View.VISIBLE);
            setRankNumber(rankNum, model.rank, position);
            up.setVisibility(View.GONE);
        } else if (mType.equals("4")) {
            rlayoutRankNum.setVisibility(View.VISIBLE);
            setRankNumber(rankNum, model.rank, position);
            up.setText(model.add);
            up.setVisibility(View.VISIBLE);
        }

        // Unlike the other delegates, this load passes no target size.
        FrescoHelper.loadImage((SimpleDraweeView) viewHolder.findView(R.id.sdv_team_icon), model.icon);
        viewHolder.setText(R.id.text_team_name, model.title);
        viewHolder.setText(R.id.text_number_member, model.memberNow);

        //标签布局
        MCFlowLayout tagLayout = (MCFlowLayout) viewHolder.findView(R.id.MCFLayout_team_label);
        int labelSize = model.tagEntityList.size();
        // Cleared before adding tags so that recycled rows do not pile up labels from earlier
        // bindings.
        tagLayout.clear();
        for (int i = 0; i < labelSize; i++) {
            tagLayout.addText(model.tagEntityList.get(i).name);
        }
    }

    /**
     * 为前三名排名添加装饰
     */
    private void setRankNumber(TextView rankNum, String rank, int position) {
        // Badges follow the adapter position, not the rank string. Position 0 gets the first badge
        // even if model.rank is "5", and position 4 with rank "5" shows the text "5" on a white
        // background.
        if (position == 0) {
            // Text is cleared because a recycled holder could still show a number from a row
            // further down.
            rankNum.setText("");
            ViewBackgroundUtils.setViewBackground(rankNum,R.drawable.icon_team_rank_number1);
        }else if(position == 1){
            rankNum.setText("");
            ViewBackgroundUtils.setViewBackground(rankNum,R.drawable.icon_team_rank_number2);
        }else if(position == 2){
            rankNum.setText("");
            ViewBackgroundUtils.setViewBackground(rankNum,R.drawable.icon_team_rank_number3);
        }else{
            // The background is reset as well as the text, so a holder that earlier showed a badge
            // loses it here.
            ViewBackgroundUtils.setViewBackground(rankNum,R.drawable.bg_text_white_shape);
            rankNum.setText(rank);
        }
    }
}
