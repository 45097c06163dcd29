/*
 * Renders one selectable tag as a grid cell in a delegating list adapter. The adapter asks
 * isForItem which delegate owns each DisplayItem, then creates a holder and binds it. The bound
 * text view shows the tag name and takes its colour and background from the entity's isCheck flag.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.tag.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.team.tag.TeamTagItemEntity;

import java.util.List;

public class TeamTagItemDelegate extends ListAdapterDelegate<TeamTagItemEntity, DisplayItem, SwordViewHolder> {

    protected LayoutInflater inflater;
    protected Context context;

    public TeamTagItemDelegate(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // Claims only TeamTagItemEntity rows, so type heading rows in the same list fall through
        // to the title delegate registered beside this one.
        return item instanceof TeamTagItemEntity;
    }

    @NonNull
    @Override
    public SwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.wzry_griditem_team_list_tags, parent, false);
        return new SwordViewHolder(itemView);
    }

    @Override
    protected void onBindItem(@NonNull TeamTagItemEntity entity, @NonNull SwordViewHolder viewHolder) {
        TextView nameText = (TextView) viewHolder.findView(R.id.text_team_tag);
        nameText.setText(entity.name);
        // Both branches set the text colour and the background, so a recycled holder never keeps
        // the selected or unselected look of the tag it showed before.
        if (entity.isCheck) {
            //选中
            nameText.setTextColor(context.getResources().getColor(R.color.white));
            nameText.setBackgroundResource(R.drawable.bg_tag_selected);
        } else {
            //未选中
            nameText.setTextColor(context.getResources().getColor(R.color.font_color_dark));
            nameText.setBackgroundResource(R.drawable.bg_tag_normal);
        }
    }
}
