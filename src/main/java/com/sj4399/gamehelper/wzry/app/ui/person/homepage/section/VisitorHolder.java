/*
 * Shows a profile's recent visitors as a header section: a visitor count that opens the full
 * visitor list, and a horizontal row of visitors that each open that visitor's own home page. The
 * constructor passes the entity to setData, bindData wires the count, the RecyclerView and both
 * click handlers, and attachContentView appends the section to parentView at full width. The
 * profile uid goes to the visitor list, while a tapped visitor's own uid goes to
 * PersonalHomePageActivity.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.section;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.adapter.VisitorAdapter;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.visitor.VisitorActivity;
import com.sj4399.gamehelper.wzry.app.widget.base.BaseWidget;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageVisitIndexEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import rx.subjects.PublishSubject;

public class VisitorHolder extends BaseWidget<PersonalHomePageVisitIndexEntity> {

    private TextView numView;
    private RecyclerView visitorList;
    private String uid;
    private Activity activity;

    public VisitorHolder(Activity activity, ViewGroup parentView, PublishSubject<RxLifeCycleEvent> lifeCycleSubject,PersonalHomePageVisitIndexEntity entity,String uid) {
        super(parentView);
        this.lifeCycleSubject = lifeCycleSubject;
        this.uid = uid;
        setData(entity);
        this.activity = activity;
    }

    @Override
    protected boolean shouldAttachToParent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_visitor_layout;
    }

    @Override
    protected void initView(View view) {
        numView = ButterKnife.findById(view, R.id.text_personal_home_page_visitor_num);
        visitorList = ButterKnife.findById(view, R.id.visitor_recyclerview);
    }

    @Override
    protected void bindData(final PersonalHomePageVisitIndexEntity visit) {
        // The count text is the number followed by the people string. A null num leaves the text
        // as laid out.
        if (visit.num!=null){
            numView.setText(visit.num+ResourceUtil.getString(R.string.people));
        }


        // The count opens VisitorActivity for the profile owner, not for any single visitor.
        numView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyticsManager.getInstance().trackPersonalHomePageSection(getContext(),ResourceUtil.getString(R.string.personal_visitor_button));
                Bundle bundle =new Bundle();
                bundle.putString("uid",uid);
                AppRouter.launchActivity(activity, VisitorActivity.class,bundle);
            }
        });

        // Each bind installs a new horizontal layout manager and a new adapter, so rebinding
        // replaces the visitor row instead of adding to it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        visitorList.setLayoutManager(linearLayoutManager);
        final VisitorAdapter visitorAdapter =new VisitorAdapter(getContext());
        visitorList.setAdapter(visitorAdapter);
        // A null visitor list leaves the adapter empty.
        if (visit.list!=null){
            visitorAdapter.addItems(visit.list);
        }

        visitorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int position) {
                AnalyticsManager.getInstance().trackPersonalHomePageSection(getContext(),ResourceUtil.getString(R.string.personal_visitor_image_button));
                Bundle bundle = new Bundle();
                // The tapped position indexes visit.list directly. This works because the adapter
                // was filled from visit.list alone, in the same order.
                bundle.putString("uid",visit.list.get(position).uid);
                AppRouter.launchActivity(activity,PersonalHomePageActivity.class,bundle);

            }
        });

    }

    @Override
    protected void attachContentView() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(params);
        parentView.addView(contentView);
    }
}
