/*
 * Renders the broadcast card of a personal home page: the adapter creates a holder from the
 * broadcast layout, and each bind turns the entity's list of strings into one text view per string
 * and hands them to an UpMarqueeView. A tap on any marquee item records an analytics event and
 * opens EnergyListActivity for the uid given to the constructor. The Context passed in must be an
 * Activity, because the click handler casts it to one.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.energy.EnergyListActivity;
import com.sj4399.gamehelper.wzry.app.widget.UpMarqueeView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageBroadcastListEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;

import java.util.ArrayList;
import java.util.List;

public class BroadcastDelegate extends ListAdapterDelegate<PersonalHomePageBroadcastListEntity, DisplayItem, SwordViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Profile uid forwarded as the "uid" extra to EnergyListActivity; the empty default is always
     * replaced by the constructor value.
     */
    private String uid = "";

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        return this.createHolder(viewGroup);
    }

    /**
     * The inflater is built once here and reused for every holder, so createHolder depends on this
     * constructor having run.
     */
    public BroadcastDelegate(Context context, String uid) {
        this.context = context;
        this.uid = uid;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof PersonalHomePageBroadcastListEntity;
    }

    @NonNull
    public SwordViewHolder createHolder(@NonNull ViewGroup group) {
        // Inflates with attachToRoot false, because RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.wzry_listitem_broadcast_layout, group, false);
        return new SwordViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull PersonalHomePageBroadcastListEntity itemData, @NonNull SwordViewHolder holder) {

        final List<String> broadCastList = itemData.broadCastList;
        // A null or empty list returns before the marquee is looked up, so a recycled holder keeps
        // whatever views and listener its last bind set.
        if (broadCastList == null || broadCastList.size() == 0) {
            return;
        }

        UpMarqueeView marqueeView = (UpMarqueeView) holder.findView(R.id.marquee_broadcast);
        List<View> views = new ArrayList<>();
        // Builds one inflated view per string, in list order; for example, three strings give the
        // marquee three views, each showing one string.
        for (int i = 0; i < broadCastList.size(); i++) {
            // Inflated with no parent because the marquee, not this method, decides where each
            // view is placed.
            View broadcastView = LayoutInflater.from(context).inflate(R.layout.wzry_index_broadcast_text, null);
            TextView textView = ButterKnife.findById(broadcastView, R.id.text_homehot_item_broadcast);

            textView.setText(broadCastList.get(i));
            views.add(broadcastView);
        }
        marqueeView.setViews(views);
        // The position and view are ignored: every item leads to the same energy list screen for
        // the same uid.
        marqueeView.setOnItemClickListener(new UpMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                AnalyticsManager.getInstance().trackHomePageEnergyModule(context,"能量广播");
                Bundle bundle = new Bundle();
                bundle.putString("uid", uid);
                AppRouter.launchActivity((Activity) context, EnergyListActivity.class, bundle);
            }
        });
    }
}
