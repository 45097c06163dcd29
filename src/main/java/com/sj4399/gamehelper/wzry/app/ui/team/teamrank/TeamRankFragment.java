/*
 * Shows one team ranking list, chosen by the "type" argument, in a refreshable recycler list whose
 * header is a vertical container. The presenter is built from the same type, is refreshed once the
 * view exists, and calls back into this fragment: showNewListData and showMoreData fill the
 * adapter, while showHeaderView and showHeaderDes inflate the user's team row and a hint block and
 * append them to the container in the order they are called. Tapping a list item records an
 * analytics event for the rank type and opens that team's detail page. Tapping the user's team row
 * opens team chat when the user is logged in.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamrank;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.MCFlowLayout;
import com.sj4399.gamehelper.wzry.data.model.team.TeamListItemEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * Desction: 战队排行榜（活跃榜v,飙升榜, 新晋榜）Fragment.
 */

public class TeamRankFragment extends BaseRefreshRecyclerFragment<TeamRankContract.TeamRankPresenter>
        implements TeamRankContract.IView {

    private TeamRankAdapter adapter;
    /**
     * The header view fields are reassigned on each showHeaderView call, so they point only at the
     * most recently inflated header.
     */
    private View headerView, headerDes;
    private RelativeLayout myTeamRlayout;
    private TextView myTeamRankNum, myTeamName, myTeamNum, myTeamUp, myTeamHonorPoints;
    private SimpleDraweeView myTeamRankIcon;
    private MCFlowLayout myTeamMCFlayout;
    private LinearLayout headerLinearLayout;
    /**
     * Set in onViewCreated, with "1" when absent; the header methods and the item click listener
     * compare against it, so they must run after onViewCreated.
     */
    private String rankType;

    /**
     * The rank type is carried in the "type" argument, which Android keeps when it recreates the
     * fragment.
     */
    public static TeamRankFragment newInstance(String rankType) {
        Bundle args = new Bundle();
        args.putString("type", rankType);
        TeamRankFragment instance = new TeamRankFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void onLazyLoadData() {

    }

    @Override
    protected View getHeaderView() {
        // Only an empty vertical container is returned here; its content is added later, when the
        // presenter calls showHeaderView and showHeaderDes.
        headerLinearLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headerLinearLayout.setOrientation(LinearLayout.VERTICAL);
        headerLinearLayout.setLayoutParams(params);
        return headerLinearLayout;
    }


    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Created once and then reused, so repeated calls return the same adapter; onViewCreated
        // needs it to exist already when it attaches the click listener.
        if (adapter == null) {
            adapter = new TeamRankAdapter(getActivity(), getArguments().getString("type"));
        }
        return adapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull to refresh is turned off, so the list is first loaded by the refresh call below.
        mRefreshLayout.setEnabled(false);
        /**
         * 1:活跃榜
         * 2:飙升榜
         * 3:新晋战队
         */
        rankType = getArguments().getString("type", "1");
        presenter.refresh();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Only TeamListItemEntity rows react. Each click is tracked under the title string
                // of its rank type, and a type other than "1" to "3" is not tracked but still
                // opens the detail page.
                if (data instanceof TeamListItemEntity) {
                    if (rankType.equals("1")) {
                        AnalyticsManager.getInstance().trackTeamClickTeamRankItem(getActivity(), ResourceUtil.getString(R.string.team_activity_rank));
                    } else if (rankType.equals("2")) {
                        AnalyticsManager.getInstance().trackTeamClickTeamRankItem(getActivity(), ResourceUtil.getString(R.string.team_rise_rank));
                    } else if (rankType.equals("3")) {
                        AnalyticsManager.getInstance().trackTeamClickTeamRankItem(getActivity(), ResourceUtil.getString(R.string.team_new_rank));
                    }

                    TeamListItemEntity item = (TeamListItemEntity) data;
                    AppRouter.openTeamDetail(getActivity(), item.id);
                }
            }
        });
    }

    @Override
    protected TeamRankContract.TeamRankPresenter createPresenter() {
        // Reads the same "type" argument with the same default "1", so the presenter and the
        // header logic work on the same list type.
        return new TeamRankPresenter(getArguments().getString("type", "1"));
    }

    @Override
    public void showHeaderView(TeamListItemEntity teamListItemEntity) {
        // Each call inflates a new header and appends it to headerLinearLayout, so every call adds
        // one more row.
        headerView = mInflater.inflate(R.layout.wzry_activity_team_rank_header_layout, null);
        LinearLayout llayout = ButterKnife.findById(headerView, R.id.llayout_my_team_rank_header);
        myTeamRlayout = ButterKnife.findById(headerView, R.id.rlayout_my_team_rank_header);
        myTeamRankNum = ButterKnife.findById(headerView, R.id.text_my_team_num_team_rank_header);
        myTeamRankIcon = ButterKnife.findById(headerView, R.id.sdv_my_team_icon_header);
        myTeamName = ButterKnife.findById(headerView, R.id.text_my_team_name_header);
        myTeamNum = ButterKnife.findById(headerView, R.id.text_number_member);
        myTeamMCFlayout = ButterKnife.findById(headerView, R.id.MCFLayout_my_team_label_header);
        myTeamUp = ButterKnife.findById(headerView, R.id.text_my_team_up_header);
        myTeamHonorPoints = ButterKnife.findById(headerView, R.id.text_my_team_honor_points_header);
        // Type "1" shows rank, name, members, tags and points but hides the change value; type "2"
        // shows the change value as well.
        if (rankType.equals("1")) {
            llayout.setVisibility(View.VISIBLE);
            setMyTeamHeaderConent(teamListItemEntity);
            FrescoHelper.loadImage(myTeamRankIcon, teamListItemEntity.icon);
            myTeamUp.setVisibility(View.GONE);
        } else if (rankType.equals("2")) {
            llayout.setVisibility(View.VISIBLE);
            setMyTeamHeaderConent(teamListItemEntity);
            myTeamUp.setVisibility(View.VISIBLE);
            myTeamUp.setText(String.valueOf(teamListItemEntity.add));
            // The change value is shown with a direction icon: add = -3 shows the drop icon and
            // "3", 0 shows the hold icon and "0", and 5 shows the up icon and "5".
            if (teamListItemEntity.add < 0) {
                Drawable dropDrawable = ResourceUtil.getDrawable(R.drawable.icon_dropoff);
                // setBounds is needed because setCompoundDrawables draws a drawable with the
                // bounds it already has; the minimum size is used as the drawn size.
                dropDrawable.setBounds(0, 0, dropDrawable.getMinimumWidth(), dropDrawable.getMinimumHeight());
                myTeamUp.setCompoundDrawables(dropDrawable, null, null, null);
                myTeamUp.setText(String.valueOf(Math.abs(teamListItemEntity.add)));
            } else if (teamListItemEntity.add == 0) {
                Drawable dropDrawable = ResourceUtil.getDrawable(R.drawable.icon_holdtheline);
                dropDrawable.setBounds(0, 0, dropDrawable.getMinimumWidth(), dropDrawable.getMinimumHeight());
                myTeamUp.setCompoundDrawables(dropDrawable, null, null, null);
                myTeamUp.setText(String.valueOf(teamListItemEntity.add));
            } else {
                Drawable dropDrawable = ResourceUtil.getDrawable(R.drawable.icon_team_rank_up);
                dropDrawable.setBounds(0, 0, dropDrawable.getMinimumWidth(), dropDrawable.getMinimumHeight());
                myTeamUp.setCompoundDrawables(dropDrawable, null, null, null);
                myTeamUp.setText(String.valueOf(teamListItemEntity.add));
            }
            FrescoHelper.loadImage(myTeamRankIcon, teamListItemEntity.icon);
        }

        RxViewUtil.throttleClicks(myTeamRlayout, new Action1() {
            @Override
            public void call(Object o) {
                // Team chat opens only when the user is logged in and has stored user info;
                // otherwise the msg_account_offline string is shown as a toast.
                if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserStoreInfo() != null) {
                    AppRouter.openTeamChat(getActivity());
                } else {
                    ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.msg_account_offline));
                }
            }
        });

        headerLinearLayout.addView(headerView);

    }

    @Override
    public void showHeaderDes(TeamListItemEntity teamListItemEntity) {
        headerDes = mInflater.inflate(R.layout.wzry_fragment_team_rank_header_des_layout, null);
        TextView textContent = ButterKnife.findById(headerDes, R.id.text_content_team_rank_header);
        ImageView imageDivider = ButterKnife.findById(headerDes, R.id.image_divider_grey);

        // The grey divider is visible only when the passed entity is null.
        if (teamListItemEntity == null) {
            imageDivider.setVisibility(View.VISIBLE);
        } else {
            imageDivider.setVisibility(View.GONE);
        }
        // Hint text is set only for types "1" and "2"; other types keep the text the layout
        // defines.
        if (rankType.equals("1")) {
            textContent.setText(R.string.team_find_activity_header_hint);
        } else if (rankType.equals("2")) {
            textContent.setText(R.string.team_find_rise_header_hint);
        }
        headerLinearLayout.addView(headerDes);
    }

    /**
     * 我的队伍的头内容
     */
    private void setMyTeamHeaderConent(TeamListItemEntity teamListItemEntity) {
        // rank and tagEntityList are dereferenced directly, so the entity must carry both as
        // non-null values.
        myTeamRankNum.setText(teamListItemEntity.rank);

        // Ranks "1" to "3" are drawn as medal icons with empty text; any other rank, such as "12",
        // is shown as plain text.
        if (teamListItemEntity.rank.equals("1")) {
            Drawable dropDrawable = ResourceUtil.getDrawable(R.drawable.icon_team_rank_number1);
            dropDrawable.setBounds(0, 0, dropDrawable.getMinimumWidth(), dropDrawable.getMinimumHeight());
            myTeamRankNum.setCompoundDrawables(dropDrawable, null, null, null);
            myTeamRankNum.setText("");
        } else if (teamListItemEntity.rank.equals("2")) {
            Drawable dropDrawable = ResourceUtil.getDrawable(R.drawable.icon_team_rank_number2);
            dropDrawable.setBounds(0, 0, dropDrawable.getMinimumWidth(), dropDrawable.getMinimumHeight());
            myTeamRankNum.setCompoundDrawables(dropDrawable, null, null, null);
            myTeamRankNum.setText("");
        } else if (teamListItemEntity.rank.equals("3")) {
            Drawable dropDrawable = ResourceUtil.getDrawable(R.drawable.icon_team_rank_number3);
            dropDrawable.setBounds(0, 0, dropDrawable.getMinimumWidth(), dropDrawable.getMinimumHeight());
            myTeamRankNum.setCompoundDrawables(dropDrawable, null, null, null);
            myTeamRankNum.setText("");
        } else {
            myTeamRankNum.setText(teamListItemEntity.rank);
        }
        myTeamName.setText(teamListItemEntity.title);
        myTeamNum.setText(teamListItemEntity.memberNow);
        int tagNum = teamListItemEntity.tagEntityList.size();
        // The flow layout is cleared before tags are added, so earlier tags don't remain; each tag
        // becomes one text item, in list order.
        myTeamMCFlayout.clear();
        for (int i = 0; i < tagNum; i++) {
            myTeamMCFlayout.addText(teamListItemEntity.tagEntityList.get(i).name);
        }
        //设置 spans
        SpannableString spanString = StringUtils.spanColors(ResourceUtil.getString(R.string.last_week_team_honor_points) +
                teamListItemEntity.point, new String[]{teamListItemEntity.point}, new int[]{ResourceUtil.getColor(R.color.color_download_yellow)});
        // The label and the point value are joined, and spanColors gets the point value as the
        // part to color along with one color; for a point of "120", only "120" takes that color.
        myTeamHonorPoints.setText(spanString);
    }

    @Override
    public void showNewListData(List<TeamListItemEntity> datas) {
        // A new first page replaces all of the adapter's items, while showMoreData appends the
        // next page after the existing ones.
        adapter.setItems(datas);
    }

    @Override
    public void showMoreData(List<TeamListItemEntity> datas) {
        adapter.addItems(datas);
    }

}
