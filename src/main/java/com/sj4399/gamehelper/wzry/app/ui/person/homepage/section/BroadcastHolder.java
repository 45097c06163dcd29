/*
 * Shows a profile's broadcast strings as a scrolling marquee header section, with one inflated
 * text view per string, and opens that profile's energy list when any item is tapped. The
 * constructor stores the lifecycle subject, uid and activity, then hands the list to setData.
 * bindData builds the marquee views and the click handler, and attachContentView adds the section
 * to parentView at full width.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.section;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.energy.EnergyListActivity;
import com.sj4399.gamehelper.wzry.app.widget.UpMarqueeView;
import com.sj4399.gamehelper.wzry.app.widget.base.BaseWidget;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;

public class BroadcastHolder extends BaseWidget<List<String>> {
    private UpMarqueeView marqueeView;


    private String uid;
    private Activity activity;


    public BroadcastHolder(Activity activity, ViewGroup parentView, PublishSubject<RxLifeCycleEvent> lifeCycleSubject, List<String> list,String uid) {
        super(parentView);
        this.lifeCycleSubject = lifeCycleSubject;
        this.uid = uid;
        this.activity = activity;
        setData(list);

    }

    @Override
    protected boolean shouldAttachToParent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_broadcast_layout;
    }

    @Override
    protected void initView(View view) {
        marqueeView = ButterKnife.findById(view, R.id.marquee_broadcast);
    }

    @Override
    protected void bindData(List<String> list) {
        // A null or empty list leaves the marquee without views and without a click listener.
        if (list != null&&list.size()!=0) {
            List<View> views = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Inflating with a null parent means the layout root's own layout params are not
                // applied; each view shows one broadcast string.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.wzry_index_broadcast_text, null);
                TextView msg = ButterKnife.findById(view, R.id.text_homehot_item_broadcast);
                msg.setText(list.get(i));
                views.add(view);
            }

            marqueeView.setViews(views);
            marqueeView.setOnItemClickListener(new UpMarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    AnalyticsManager.getInstance().trackHomePageEnergyModule(getContext(), ResourceUtil.getString(R.string.energy_broadcasting));
                    Bundle bundle = new Bundle();
                    bundle.putString("uid",uid);
                    AppRouter.launchActivity(activity, EnergyListActivity.class,bundle);

                }
            });
        }


    }

    @Override
    protected void attachContentView() {
        // Full width and content height, then the section is added straight to parentView.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(params);
        parentView.addView(contentView);
    }
}
