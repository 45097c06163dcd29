/*
 * Binds the visitors card of a personal home page: a count label that opens the full visitor list,
 * and a horizontal RecyclerView of visitor avatars. Each bind creates a fresh LinearLayoutManager
 * and VisitorAdapter, fills it from entity.list, and wires item taps. Tapping an avatar opens that
 * visitor's personal home page, and tapping the count opens VisitorActivity for the profile owner.
 * The Context must be an Activity, since every launch casts it.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.visitor.VisitorActivity;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageVisitIndexEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class VisitorIndexDelegate extends ListAdapterDelegate<PersonalHomePageVisitIndexEntity, DisplayItem, SwordViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Owner uid sent to VisitorActivity; the "0" default is replaced by the constructor.
     */
    private String uid = "0";

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        return this.createHolder(viewGroup);
    }

    public VisitorIndexDelegate(Context context, String uid) {
        this.context = context;
        this.uid = uid;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof PersonalHomePageVisitIndexEntity;
    }

    @NonNull
    public SwordViewHolder createHolder(@NonNull ViewGroup group) {
        View view = inflater.inflate(R.layout.wzry_listitem_visitor_layout, group, false);
        return new SwordViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull final PersonalHomePageVisitIndexEntity entity, @NonNull SwordViewHolder holder) {
        TextView textView = (TextView) holder.findView(R.id.text_personal_home_page_visitor_num);
        // When num is null the label text is left as set by a previous bind; otherwise it is num
        // followed by the "people" string, e.g. num "5" shows "5" plus that suffix.
        if (entity.num != null) {
            textView.setText(entity.num + ResourceUtil.getString(R.string.people));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsManager.getInstance().trackPersonalHomePageSection(context, ResourceUtil.getString(R.string.personal_visitor_button));
                Bundle bundle = new Bundle();
                // Passes this delegate's uid, the profile owner, not any visitor's uid.
                bundle.putString("uid", uid);
                AppRouter.launchActivity((Activity) context, VisitorActivity.class, bundle);
            }
        });

        RecyclerView visitorList = (RecyclerView) holder.findView(R.id.visitor_recyclerview);
        // A new layout manager and adapter are created on every bind, replacing those from any
        // earlier bind of this holder.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        visitorList.setLayoutManager(linearLayoutManager);
        VisitorAdapter visitoradapter = new VisitorAdapter(context);
        visitorList.setAdapter(visitoradapter);
        // With a null list the adapter stays empty, so no avatars show and no item tap can occur.
        if (entity.list != null) {
            visitoradapter.addItems(entity.list);
        }
        visitoradapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemData, int position) {
                AnalyticsManager.getInstance().trackPersonalHomePageSection(context, ResourceUtil.getString(R.string.personal_visitor_image_button));
                Bundle bundle = new Bundle();
                // The position indexes entity.list directly, which lines up because the adapter
                // was filled from that same list in the same order; for example, tapping the third
                // avatar opens the home page of entity.list.get(2).uid.
                bundle.putString("uid", entity.list.get(position).uid);
                AppRouter.launchActivity((Activity) context, PersonalHomePageActivity.class, bundle);
            }
        });
    }
}
