/*
 * Renders the type heading rows of the tag list. isForItem selects TeamTagTypeTitleEntity items,
 * and each holder makes its heading span every column when the list uses a staggered grid. That
 * places each heading on its own row instead of beside the tag cells.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.tag.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.team.tag.TeamTagTypeTitleEntity;

import java.util.List;

public class TeamTagTitleItemDelegate extends ListAdapterDelegate<TeamTagTypeTitleEntity, DisplayItem, TeamTagTitleItemDelegate.TitleHolder> {
    protected LayoutInflater inflater;
    protected Context context;

    public TeamTagTitleItemDelegate(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof TeamTagTypeTitleEntity;
    }

    @NonNull
    @Override
    public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the inflated view layout params from
        // the parent without attaching it. TitleHolder inspects those params right after.
        View titleView = inflater.inflate(R.layout.wzry_listitem_team_tag, parent, false);
        return new TitleHolder(titleView);
    }

    @Override
    protected void onBindItem(@NonNull TeamTagTypeTitleEntity entity, @NonNull TitleHolder viewHolder) {
        TextView titleText = (TextView) viewHolder.findView(R.id.text_team_tag_type);
        titleText.setText(entity.title);
    }

    /**
     * The full span is set once, when the holder is created, because every holder of this type
     * shows a heading and rebinding never changes that.
     */
    static class TitleHolder extends SwordViewHolder {

        public TitleHolder(View view) {
            super(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Under any other layout manager the params are not staggered grid params, so the view
            // keeps its normal span.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) params;
                lp.setFullSpan(true);
            }
        }
    }
}
