/*
 * Loads a team's moments page by page and turns each moment into the row items that the dynamic
 * list adapter shows. loadData requests a page for the team id. On success, the first page resets
 * the follow state, dataList and displayItems before handing the rows to showNewListData, while
 * later pages are sent to showMoreData. Load-more visibility follows each page's hasNext flag.
 * Failures go to onLoadFailed together with whether any moments are already held. Follow, praise
 * and delete actions go straight to static helpers with the item id and position.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammoment;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.DynamicDeleteHelper;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.DynamicPraiseHelper;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.FollowManager;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.UserBanPostHelper;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.HomeDynamicPresenter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.ListIntervalEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicAtEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicBottomEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicFundEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicHeaderEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicImageEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicTopicWrapper;
import com.sj4399.gamehelper.wzry.data.model.team.TeamMomentItemEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.utils.FollowHelper;

import java.util.ArrayList;
import java.util.List;

public class TeamMomentPresenter extends HomeDynamicPresenter {

    /**
     * Row list for the first page, reused across refreshes: it is cleared and refilled on each
     * page-1 success.
     */
    private List<DisplayItem> displayItems = new ArrayList<>();
    private String teamId;

    public TeamMomentPresenter(String teamId) {
        this.teamId = teamId;
    }

    @Override
    public void loadData(final int page) {
        // Shows the full loading state only while nothing has been loaded yet, so refreshes and
        // later pages keep the current list visible.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getTeamService().getTeamMomentList(page, teamId)
                .compose(ResultTransformers.<DynamicTopicWrapper<PageListEntity<TeamMomentItemEntity>>>unwrapResult())
                .compose(RxTransformers.<DynamicTopicWrapper<PageListEntity<TeamMomentItemEntity>>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<DynamicTopicWrapper<PageListEntity<TeamMomentItemEntity>>>() {

                    @Override
                    public void onSuccess(DynamicTopicWrapper<PageListEntity<TeamMomentItemEntity>> wrapper) {
                        handleTeamMoments(wrapper);
                    }

                    public void handleTeamMoments(DynamicTopicWrapper<PageListEntity<TeamMomentItemEntity>> listDynamicWrapper) {
                        // Called before the null checks, so loading ends even when the wrapper or
                        // its dynamic part is null. In that case the list and the load-more state
                        // are left unchanged.
                        mPresenterView.loadCompleted();
                        if (listDynamicWrapper != null && listDynamicWrapper.dynamic != null) {
                            if (page == 1) {
                                // Page 1 is a full reload, so the follow state and both lists are
                                // cleared before the new rows are built.
                                FollowManager.getInstance().clear();
                                dataList.clear();
                                displayItems.clear();
                                // dataList holds the page's moments, so an empty or null first
                                // page leaves it empty.
                                if (listDynamicWrapper.dynamic.list != null) {
                                    dataList.addAll(listDynamicWrapper.dynamic.list);
                                    convertToItems(listDynamicWrapper.dynamic.list, displayItems);
                                }
                                mPresenterView.showNewListData(displayItems);
                            } else {
                                List<DisplayItem> nextList = new ArrayList<>();
                                // A leading spacer separates the new batch from the last moment
                                // already shown, because convertToItems adds spacers only between
                                // moments of the same batch.
                                nextList.add(new ListIntervalEntity());
                                if (listDynamicWrapper.dynamic.list != null) {
                                    convertToItems(listDynamicWrapper.dynamic.list, nextList);
                                }
                                mPresenterView.showMoreData(nextList);
                            }
                            // hasNext decides whether the load-more footer shows after every page,
                            // first or later.
                            if (listDynamicWrapper.dynamic.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Ends the loading state just as the success path does, then reports
                        // whether any moments are held so the failure can be handled for each
                        // case.
                        mPresenterView.loadCompleted();
                        TeamMomentPresenter.this.onLoadFailed(dataList.isEmpty(), code, msg);
                    }
                });
    }

    /**
     * Expands each moment into rows. A header and a bottom bar are always added. An image row is
     * added only for non-empty mediaEntities, a card row when cardEntity is set, and an @ row for
     * non-empty atEntities, with a spacer between consecutive moments. For two moments, where the
     * first has media and the second a card, the rows are header, image, bottom, spacer, header,
     * card, bottom: seven items in all.
     */
    private void convertToItems(List<TeamMomentItemEntity> listDynamics, List<DisplayItem> items) {
        int size = listDynamics.size();
        for (int i = 0; i < size; i++) {
            DynamicInfoEntity dynamic = listDynamics.get(i);
            // No spacer goes before the first moment; batches after page 1 get theirs from
            // loadData.
            if (i != 0) {
                items.add(new ListIntervalEntity());
            }
            DynamicHeaderEntity header = new DynamicHeaderEntity(dynamic.id, dynamic.uid, dynamic.nick, dynamic.sex, dynamic.identity, dynamic.recommend, dynamic.follow, dynamic.content, dynamic.date, dynamic.levelShow, dynamic.level, dynamic.topicEntities);
            items.add(header);
            if (dynamic.mediaEntities != null && dynamic.mediaEntities.size() > 0) {
                DynamicImageEntity imgEntity = new DynamicImageEntity(dynamic.id, dynamic.imgList, dynamic.mediaEntities);
                items.add(imgEntity);
            }
            if (dynamic.cardEntity != null) {
                DynamicFundEntity fund = new DynamicFundEntity(dynamic.id, dynamic.cardEntity.cardId, dynamic.cardEntity.type, dynamic.cardEntity.icon, dynamic.cardEntity.title, dynamic.cardEntity.content, dynamic.cardEntity.status);
                items.add(fund);
            }
            if (dynamic.atEntities != null && dynamic.atEntities.size() > 0) {
                DynamicAtEntity atEntity = new DynamicAtEntity(dynamic.id, dynamic.atEntities);
                items.add(atEntity);
            }
            DynamicBottomEntity bottom = new DynamicBottomEntity(dynamic.id, dynamic.praiseNum, dynamic.commentNum, dynamic.praise);
            items.add(bottom);
        }
    }

    @Override
    public void setDynamicFollow(String uid, int position, int follow) {
        // position identifies the row for the helper, and follow carries the requested state.
        FollowHelper.followUser(uid, position, follow);
    }

    @Override
    public void setDynamicPraise(String dynamicId, int position) {
        DynamicPraiseHelper.praiseContent(dynamicId, position);
    }

    @Override
    public void setDynamicDelete(String dynamicId, int position) {
        DynamicDeleteHelper.deleteDynamic(dynamicId, position);

    }

    @Override
    public void loadTopics() {
        // Only fetches user ban-post data; no topic list is requested here.
        UserBanPostHelper.loadUserBanPosts();
    }
}
