/*
 * Renders the SignIndexInfoEntity row of the sign-in list as a grid of carousel cards. Each bind
 * builds a fresh MoreCardAdapter over the entity's carousel list and sets the GridLayout columns
 * from the card count. A tapped card's url is opened through Routers.
 */
package com.sj4399.gamehelper.wzry.app.ui.signin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.sign.CarouselEntity;
import com.sj4399.gamehelper.wzry.data.model.sign.SignIndexInfoEntity;

import java.util.List;

public class SignIndexDelegate extends ListAdapterDelegate<SignIndexInfoEntity, DisplayItem, SwordViewHolder> {
    private LayoutInflater inflater;
    private Context context;

    public SignIndexDelegate(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // Claims only the header entity; menu entries are left to SignMenuDelegate.
        return item instanceof SignIndexInfoEntity;
    }

    /**
     * 自定义 viewHolder
     */
    @Override
    @NonNull
    public SwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createViewHolder(parent);
    }

    @NonNull
    public SwordViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_single_card_layout, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull SignIndexInfoEntity signIndex, @NonNull SwordViewHolder holder) {
        final List<CarouselEntity> carousels = signIndex.carousel;
        // A new adapter is made on every bind, so the grid always shows the carousels of the
        // entity being bound.
        MoreCardAdapter adapter = new MoreCardAdapter(context, carousels);
        GridLayout gridLayout = holder.findView(R.id.gridlayout);
        // One card fills a single column. Two or more use two columns of half the screen width
        // each, e.g. 540 px on a 1080 px screen, so three cards wrap into two rows. An empty list
        // leaves the column settings untouched.
        if (carousels.size() == 1) {
            gridLayout.setNumColumns(1);
        } else if (carousels.size() >= 2) {
            gridLayout.setNumColumns(2);
            gridLayout.setColumnWidth(DimenUtils.getScreenWidth(context) / 2);
        }
        gridLayout.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gridLayout.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same carousels list the adapter was built on, so it
                // matches the tapped card.
                Routers.open(context, carousels.get(position).url);
            }
        });
    }
}
