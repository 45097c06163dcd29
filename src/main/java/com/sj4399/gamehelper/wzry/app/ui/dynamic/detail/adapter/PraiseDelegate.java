/*
 * Binds the praise strip on a post's detail page: an eight-column grid of small avatars of users
 * who praised the post. PraiseImagesAdapter fills the cells and puts a "more" icon in the last
 * one. A click on an avatar opens that user's home page, and a click on the last cell opens the
 * full praise list for the post.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicPraiseEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicUserEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;

import java.util.List;

public class PraiseDelegate extends ListAdapterDelegate<DynamicPraiseEntity, DisplayItem, SwordViewHolder> {
    /**
     * Must be an Activity, because grid clicks cast it to start other pages.
     */
    protected Context context;
    protected LayoutInflater inflater;

    public PraiseDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // Claims an item only when it is a DynamicPraiseEntity.
        return item instanceof DynamicPraiseEntity;
    }

    @Override
    protected void onBindItem(@NonNull final DynamicPraiseEntity entity, @NonNull SwordViewHolder holder) {
        final GridLayout gridDynamicPraise = (GridLayout) holder.findView(R.id.grid_dynamic_praise_layout);
        // Eight 30dp columns fit the at most eight cells that PraiseImagesAdapter returns, all on
        // one row.
        gridDynamicPraise.setNumColumns(8);
        gridDynamicPraise.setColumnWidth(context.getResources().getDimensionPixelOffset(R.dimen.space_dp_30));
        PraiseImagesAdapter imagesAdapter = new PraiseImagesAdapter(context, entity.praiseEntities);
        gridDynamicPraise.setAdapter(imagesAdapter);

        gridDynamicPraise.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the user at the clicked position before checking which cell it is, so the
                // praise list must have an entry at that position even for the "more" cell.
                DynamicUserEntity entityUser = entity.praiseEntities.get(position);
                // the eighth cell is the "more" entry
                if (position == 7) {
                    // Opens the praise list for the post by its id, not a user page.
                    AppRouter.openPraiseList((Activity) context, entity.id);
                } else {
                    AppRouter.openPersonalHomePage((Activity) context, entityUser.uid);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createPraiseHolder(parent);
    }

    @NonNull
    public SwordViewHolder createPraiseHolder(@NonNull ViewGroup parent) {
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_dynamic_detail_praise, parent, false));
    }
}
