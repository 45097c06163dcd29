/*
 * Shows one team's members in a refreshable list and lets a viewer act on a member from a
 * long-press popup. The team id comes from the arguments and is handed to the presenter. The
 * presenter's pages come back through showNewListData or showMoreData, and each page waits on an
 * IM online-status query before it goes into the adapter. A popup action stores its member in
 * mActionMember, and the matching success callback finds that member in the adapter again to patch
 * or remove its row. An event-bus subscription patches the row at mPosition whenever an
 * AddressHolder event with a nonempty address arrives.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammemberlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.mobileim.contact.IYWContact;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.guide2.Guide;
import com.sj4399.gamehelper.wzry.app.widget.menu.teammanage.TeamManagePopupWindow;
import com.sj4399.gamehelper.wzry.event.AddressHolder;
import com.sj4399.gamehelper.wzry.event.TeamMemberLeftEvent;
import com.sj4399.gamehelper.wzry.data.preferences.TeamMemberConfigPreference;
import com.sj4399.gamehelper.wzry.data.model.TeamMemberListEntity;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.model.MemberProfileEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;
import com.sj4399.gamehelper.wzry.imsdk.bean.IMWzContact;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberListFragment extends
        BaseRefreshRecyclerFragment<TeamMemberListContract.MemberListPresenter>
        implements TeamMemberListContract.IView {
    private TeamMemberListAdapter mAdapter;
    /**
     * Team id read from the "id" argument. The presenter copies it when built, so it must be set
     * before createPresenter runs.
     */
    private String mTribeId;
    /**
     * Adapter position of the last long-pressed row. It stays 0 until a popup has been opened
     * once.
     */
    private int mPosition;
    /**
     * Member targeted by the latest popup action. The success callbacks look it up with indexOf,
     * so a refresh in between can leave it unmatched.
     */
    private MemberProfileEntity mActionMember;
    /**
     * Viewer's role type, taken from the latest first page. The value "0" blocks both the popup
     * and the guide.
     */
    private String mCurRoleType;
    /**
     * The instance that createPresenter returns. onLazyLoadData calls it directly, so it is null
     * until createPresenter has run.
     */
    private TeamMemberListPresenter mPresenter;

    @BindView(R.id.team_member_list_guide)
    View mGuideView;

    /**
     * Limits the guide to one showing per fragment instance. It is cleared only when the guide is
     * actually shown.
     */
    private boolean mIsFirst = true;

    /**
     * Stores the team id under "id", the key that getBundleExtras reads back.
     */
    public static TeamMemberListFragment newInstance(String id) {
        TeamMemberListFragment fragment = new TeamMemberListFragment();
        Bundle b = new Bundle();
        b.putString("id", id);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setBackgroundColor(ResourceUtil.getColor(R.color.default_background));
        // mAdapter must already exist at this point, and it is created only in getContentAdapter.
        mAdapter.setOnItemLongClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, final int position) {
                final MemberProfileEntity member = (MemberProfileEntity) o;
                UserEntity user = UserManager.getInstance().getUserEntity();
                // The own entry and the leader cannot be managed; ordinary members ("0") manage nobody
                if (user != null && !(member.uid.equals(user.userId)) &&
                        !("1".equals(member.type)) &&
                        !("2".equals(UserManager.getInstance()
                                .getUserStoreInfo().corpsType) &&
                                "1".equals(member.type))) {
                    // Role "0" gets no popup, even for a member who passes the checks above.
                    if ("0".equals(mCurRoleType)) {
                        return;
                    }
                    TeamManagePopupWindow popupWindow = new TeamManagePopupWindow(mContext, mCurRoleType);
                    popupWindow.setManageListener(new TeamManagePopupWindow.TeamMemberBanPoupListener() {
                        @Override
                        public void onCancelBan() {
                            mActionMember = member;
                            mPresenter.cancelBan2(mTribeId, member.uid);
                            AnalyticsManager.getInstance().trackTeamMemberListAbout(mContext, "禁言");
                        }

                        @Override
                        public void onMoveOutTeam() {
                            mActionMember = member;
                            mPresenter.moveOutTeam(mTribeId, member.uid);

                            AnalyticsManager.getInstance().trackTeamMemberListAbout(mContext, "移出战队");
                        }

                        @Override
                        public void onNominate() {
                            mActionMember = member;
                            // Toggles the member's type. A member of type "0" sends request "1"
                            // and any other type sends "2". On success, "1" turns the member into
                            // type "2", and "2" turns it back into "0".
                            mPresenter.banMember(mTribeId, member.uid, "0".equals(member.type) ? "1" : "2");
                            AnalyticsManager.getInstance().trackTeamMemberListAbout(mContext, "0".equals(member.type) ? "任命副队长" : "取消副队长");
                        }
                    });
                    // The AddressHolder event changes the row at mPosition, the row whose ban
                    // screen was opened last.
                    mPosition = position;

                    // A y offset of minus the popup's measured height lines its bottom edge up
                    // with the anchor's bottom instead of hanging below it.
                    int measuredHeight = popupWindow.getContentView().getMeasuredHeight();
                    popupWindow.setUnAllowStatus(mTribeId, member);
                    popupWindow.showAsDropDown(mRefreshLayout, 0, -measuredHeight);
                }
            }
        });
        // Starts the first load once the long-press listener is attached.
        onLazyLoadData();
    }


    /**
     * 展示图片的新手引导
     */
    private void showNewbieGuide() {
        new Guide.Builder(getActivity())
                .setCancelable(true)
                .addGuideItem(createHomeMineGuide())
                .build()
                .show();
    }

    /**
     * Highlights mGuideView with a rectangle and offsets the guide image by 40dp and 110dp,
     * converted to pixels for the current screen.
     */
    private Guide.GuideItem createHomeMineGuide() {
        Guide.GuideItem item1;
        item1 = new Guide.GuideItem(mGuideView);
        item1.state = Guide.State.RECT;
        item1.imageRes = R.drawable.image_team_member_guide;
        item1.offsetX = DimenUtils.dip2px(getContext(), 40.0F);
        item1.offsetY = DimenUtils.dip2px(getContext(), 110.0F);

        return item1;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_team_member_list;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // The subscription ends at DESTROY. An event whose address is empty leaves the list
        // untouched.
        RxEventBus.getInstance().observe(AddressHolder.class)
                .compose(RxTransformers.<AddressHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleAddressChanged((AddressHolder) event);
                    }

                    public void handleAddressChanged(AddressHolder event) {
                        if (!StringUtils.isEmpty(event.address)) {
                            // Writes into the row at mPosition, which is 0 if no row has been
                            // long-pressed yet.
                            mAdapter.getDataSource().get(mPosition).unallowed = event.address;
                            mAdapter.notifyItemChanged(mPosition);
                        }
                    }
                });
    }

    /**
     * Reloads after the base class's empty-view handling, the same way pull-to-refresh does.
     */
    @Override
    protected void onOtherStuffWhenEmpty(View emptyRoot) {
        super.onOtherStuffWhenEmpty(emptyRoot);
        onLazyLoadData();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        mTribeId = bundle.getString("id");
    }

    @Override
    protected TeamMemberListPresenter createPresenter() {
        // Caches the presenter, so repeated calls return the instance that onLazyLoadData and the
        // popup actions use.
        if (mPresenter == null) {
            mPresenter = new TeamMemberListPresenter(mTribeId);
        }
        return mPresenter;
    }


    @Override
    protected void onLazyLoadData() {
        // All loading goes through the presenter's refresh. Both pull-to-refresh and the empty
        // view end up here.
        mPresenter.refresh();
    }

    @Override
    public void onRefresh() {
        onLazyLoadData();
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (mAdapter == null) {
            // Created with no data. Rows arrive later through setItems or addItems in
            // questOnlineStatus.
            mAdapter = new TeamMemberListAdapter(mContext, null);
        }
        return mAdapter;
    }

    @Override
    public void showNewListData(final TeamMemberListEntity entity) {
        // The role type is refreshed from every first page before its rows are shown, so the popup
        // check uses the latest value.
        mCurRoleType = entity.type;
        questOnlineStatus(false, entity.list);

        // The guide shows only for a role other than "0" while the preference flag is on. The flag
        // is switched off before showing, so later loads skip the guide.
        if (mIsFirst && !"0".equals(mCurRoleType)) {
            if (TeamMemberConfigPreference.getInstance().isTeamMemberListGuide()) {
                TeamMemberConfigPreference.getInstance().setTeamMemberListGuide(false);
                mIsFirst = false;
                showNewbieGuide();
            }
        }
    }

    @Override
    public void showMoreData(final TeamMemberListEntity entity) {
        // Later pages go through the same online-status lookup and are appended instead of
        // replacing the list.
        questOnlineStatus(true, entity.list);
    }

    /**
     * Rows stay off screen until the IM query answers. On success each member gets the flag at its
     * own index; on failure the members are shown with their flags unchanged. Both paths call
     * loadCompleted and clear the callback.
     */
    private void questOnlineStatus(final boolean append, final List<MemberProfileEntity> members) {
        int size = members.size();
        final List<IYWContact> imContacts = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            imContacts.add(new IMWzContact(members.get(i).uid, members.get(i).nick));

        }
        // The callback is set before the query is sent, so it is already in place when an answer
        // arrives.
        IMManager.getInstance().setOnlineResultCallback(new IMManager.RequestUserOnlineResult() {
            @Override
            public void onSuccess(List<Boolean> onlineResult) {
                int resultCount = onlineResult.size();
                // Flags match members by position, in the order the contacts were built. The loop
                // is bounded by the result count, so if fewer flags come back, the later members
                // keep their current value.
                for (int i = 0; i < resultCount; i++) {
                    members.get(i).online = onlineResult.get(i);
                }
                if (append) {
                    mAdapter.addItems(members);
                } else {
                    mAdapter.setItems(members);
                }
                loadCompleted();
                IMManager.getInstance().setOnlineResultCallback(null);
            }

            @Override
            public void onFail() {
                loadCompleted();
                if (append) {
                    mAdapter.addItems(members);
                } else {
                    mAdapter.setItems(members);
                }
                IMManager.getInstance().setOnlineResultCallback(null);
            }
        });
        IMManager.getInstance().queryContactsOnlineStatus(imContacts);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment's callback from the IM manager when the fragment is destroyed.
        IMManager.getInstance().setOnlineResultCallback(null);
    }

    @Override
    public void cancelBanSuccess() {
        // mActionMember may be missing after a refresh. In that case the row is left as it is.
        int index = mAdapter.getDataSource().indexOf(mActionMember);
        if (index < 0) {
            return;
        }
        // An empty string clears the row's unallowed text.
        mAdapter.getDataSource().get(index).unallowed = "";
        mAdapter.notifyItemChanged(index);
    }


    @Override
    public void moveOutTeamSuccess() {
        int index = mAdapter.getDataSource().indexOf(mActionMember);
        // The leave event is posted even when the row is no longer found in the list.
        if (index >= 0) {
            mAdapter.getDataSource().remove(index);
            mAdapter.notifyDataSetChanged();
        }
        RxEventBus.getInstance().post(new TeamMemberLeftEvent());
    }

    @Override
    public void nominateLeaderSuccess(String type) {
        int index = mAdapter.getDataSource().indexOf(mActionMember);
        if (index < 0) {
            return;
        }
        // type is the value that was sent with the request. Any value other than "1" or "2" only
        // refreshes the row.
        if ("1".equals(type)) {
            ToastUtils.show(mContext, ResourceUtil.getString(R.string.team_member_nominate_success));
            mAdapter.getDataSource().get(index).type = "2";
        } else if ("2".equals(type)) {
            ToastUtils.show(mContext, ResourceUtil.getString(R.string.team_member_cancel_success));
            mAdapter.getDataSource().get(index).type = "0";
        }
        mAdapter.notifyItemChanged(index);
    }
}
