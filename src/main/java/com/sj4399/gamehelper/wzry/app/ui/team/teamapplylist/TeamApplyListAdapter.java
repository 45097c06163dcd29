package com.sj4399.gamehelper.wzry.app.ui.team.teamapplylist;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.TeamApplyListEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * One row per applicant. The agree and refuse buttons call back into the hosting activity's
 * fragment, so this adapter only works inside TeamApplyListActivity.
 */
public class TeamApplyListAdapter extends BaseRecyclerAdapter<TeamApplyListEntity, SwordViewHolder> {

    public TeamApplyListAdapter(Context context, List<TeamApplyListEntity> dataSource) {
        super(context, dataSource);
    }

    @Override
    protected void bindItemData(SwordViewHolder holder, final TeamApplyListEntity entity, int position) {
        SimpleDraweeView iconView = (SimpleDraweeView) holder.findView(R.id.apply_list_protrait_icon);
        TextView nickTv = (TextView) holder.findView(R.id.apply_list_nick_text_view);
        TextView segmentTv = (TextView) holder.findView(R.id.apply_list_segment_text_view);
        TextView agreeTv = (TextView) holder.findView(R.id.apply_list_agree_text_view);
        TextView refuseTv = (TextView) holder.findView(R.id.apply_list_refuse_text_view);
        TextView reasonTv = (TextView) holder.findView(R.id.apply_list_apply_reason_text_view);

        // The avatar URL is built from uid, so no image request is made when uid is empty.
        if (!StringUtils.isEmpty(entity.uid)) {
            FrescoHelper.loadImage(iconView, AppUtils.buildImageUrl(entity.uid));
        }
        nickTv.setText(entity.nick);
        segmentTv.setText(entity.level);
        reasonTv.setText("申请理由：" + entity.reason);

        RxViewUtil.throttleClicks(iconView, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackTeamApplyListAbout(mContext, "点击头像");
                // This requires mContext to be an Activity.
                AppRouter.openPersonalHomePage((Activity) mContext, entity.uid);
            }
        });
        RxViewUtil.throttleClicks(agreeTv, new Action1() {
            @Override
            public void call(Object o) {
                // This cast fails if the adapter is created with any context other than
                // TeamApplyListActivity.
                TeamApplyListActivity activity = (TeamApplyListActivity) mContext;
                TeamApplyListFragment fragment = (TeamApplyListFragment) activity.getContentFragment();
                // 1 is the agree code. The presenter shows the server's message only for this
                // code.
                fragment.applyHandler(entity.id, 1);
                AnalyticsManager.getInstance().trackTeamApplyListAbout(mContext, "同意");
            }
        });

        RxViewUtil.throttleClicks(refuseTv, new Action1() {
            @Override
            public void call(Object o) {
                TeamApplyListActivity activity = (TeamApplyListActivity) mContext;
                TeamApplyListFragment fragment = (TeamApplyListFragment) activity.getContentFragment();
                // 2 is the refuse code. refuseAllApply sends the same code with a comma-joined id
                // list.
                fragment.applyHandler(entity.id, 2);
                AnalyticsManager.getInstance().trackTeamApplyListAbout(mContext, "拒绝");
            }
        });

    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_item_team_apply_list_layout, parent, false));
    }

}
