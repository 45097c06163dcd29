/*
 * Binds one team card in the search results inside a delegating list adapter. It claims every
 * TeamListItemEntity in the list, inflates the card layout for it, and fills in the icon, title,
 * member count, slogan and tag chips. The title is coloured using the keyword held by the
 * SearchKeyword singleton, so rows show whatever keyword that singleton holds when they are bound.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.search.SearchKeyword;
import com.sj4399.gamehelper.wzry.app.widget.MCFlowLayout;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.team.TeamListItemEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class TeamListItemDelegate extends ListAdapterDelegate<TeamListItemEntity, DisplayItem, SwordViewHolder> {
    protected Context context;
    protected LayoutInflater inflater;

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Delegates to the public inflateViewHolder, so both entry points build the same kind of
        // holder.
        return inflateViewHolder(parent);
    }

    public TeamListItemDelegate(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // Matching is by runtime type only; the position and the rest of the list are ignored.
        return item instanceof TeamListItemEntity;
    }

    @NonNull
    public SwordViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row view itself; parent is
        // passed only so the layout's root params resolve.
        SwordViewHolder holder = new SwordViewHolder(this.inflater.inflate(R.layout.wzry_listitem_team_seatch, parent, false));
        return holder;
    }

    @Override
    protected void onBindItem(@NonNull TeamListItemEntity entity, @NonNull SwordViewHolder holder) {
        SimpleDraweeView teamIcon = (SimpleDraweeView) holder.findView(R.id.sdv_team_icon);
        // The icon is requested as a square 60dp wide in pixels, for example 180 px on a 3x
        // screen, rather than at its source size.
        int size = context.getResources().getDimensionPixelSize(R.dimen.space_dp_60);
        FrescoHelper.loadImage(teamIcon, entity.icon, size, size);


        TextView teamName = (TextView) holder.findView(R.id.text_team_name);
        // Titles that contain the keyword get it coloured blue; all others are set as plain text.
        if (SearchKeyword.getInstance().containsKeyword(entity.title)) {
            teamName.setText(StringUtils.colorKeyword(SearchKeyword.getInstance().getKeyword(), entity.title, ResourceUtil.getColor(R.color.color_blue)));
        } else {
            teamName.setText(entity.title);
        }

        holder.setText(R.id.text_number_member, ResourceUtil.getFormattedString(R.string.team_member_hint, entity.memberNow, entity.memberMax));

        holder.setText(R.id.text_team_slogan, entity.slogan);

        MCFlowLayout mcFlowLayout = (MCFlowLayout) holder.findView(R.id.MCFLayout_team_label);
        int labelListSize = entity.tagEntityList.size();
        // Holders are recycled, so the chips from the row last bound to this holder are removed
        // first; without this, several teams' tags would pile up. tagEntityList must not be null.
        mcFlowLayout.clear();
        for (int i = 0; i < labelListSize; i++) {
             mcFlowLayout.addText(entity.tagEntityList.get(i).name);
        }
    }
}
