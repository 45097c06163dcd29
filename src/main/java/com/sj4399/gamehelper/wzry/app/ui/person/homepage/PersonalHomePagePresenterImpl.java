/*
 * Loads one page of a user's personal home page and turns it into header sections plus a flat list
 * of display rows for the view. It also passes follow, praise, delete and energy-reap actions to
 * helpers or to the service. loadData(1) resets all state, rebuilds the broadcast, team and
 * visitor headers and replaces the list, while higher pages only append rows through showMoreData.
 * Both paths expand the dynamic entries through buildDisplayItems. Requests end when
 * lifeCycleSubject emits DESTROY, and load failures go to onLoadFailed.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.DynamicDeleteHelper;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.DynamicPraiseHelper;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.wzry.data.model.ListIntervalEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicAtEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicBottomEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicFundEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicHeaderEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicImageEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.EnergyEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageDynamicEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.utils.FollowHelper;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomePagePresenterImpl extends PersonalHomePageContract.PersonalHomePagePresenter {
    /**
     * Profile owner id sent with every page request; the empty default is replaced in the
     * constructor.
     */
    private String uid = "";
    /**
     * Number of header sections shown for the current first page, recounted from zero on each
     * page-1 load and passed to showHeaderNum. Example: a broadcast and visitors but no team gives
     * 2.
     */
    private int headerCount=0;

    /**
     * Rows of the first page. Kept as a field and cleared on each page-1 load, while later pages
     * build a fresh list for showMoreData.
     */
    private List<DisplayItem> displayItems = new ArrayList<>();

    public PersonalHomePagePresenterImpl(String uid) {
        this.uid = uid;
    }

    @Override
    public void loadData(int page) {
        // The loading indicator appears only when nothing has loaded yet, so paging and refreshes
        // keep the current list on screen.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }

        // The result is unwrapped to its payload before onSuccess, and bindUntilEvent ends the
        // subscription on DESTROY so no callback reaches a destroyed view.
        ServiceLocator.getPersonalHomePageService().getPersonalHomePageList(uid, page)
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                               @Override
                               public void onSuccess(Object o) {
                                   handleIndex((PersonalHomePageIndexEntity) o);
                               }

                               public void handleIndex(PersonalHomePageIndexEntity mData) {
                                   // loadCompleted runs before the null check, so a null payload
                                   // still ends the loading state but changes nothing else.
                                   mPresenterView.loadCompleted();
                                   if (mData!=null) {

                                        // Page 1 is a full refresh. Header count, backing data,
                                        // rows and header views are all reset before being
                                        // rebuilt, so repeated refreshes do not stack headers.
                                        if (page == 1) {
                                            headerCount = 0;
                                            dataList.clear();
                                            displayItems.clear();
                                            mPresenterView.removeHeaderView();

                                            // Each header section is added only when its data is
                                            // present, and each one shown increments headerCount.
                                            if (mData.broadCastEntity != null&&mData.broadCastEntity.broadCastList!=null&&mData.broadCastEntity.broadCastList.size() > 0) {
                                                mPresenterView.showBroadcastView(mData.broadCastEntity.broadCastList);
                                                headerCount++;
                                            }

                                            if (mData.corpsEntity != null) {
                                                mPresenterView.showTeamView(mData.corpsEntity);
                                                headerCount++;
                                            }

                                            if (mData.visit!=null&&mData.visit.list.size()!=0){
                                                mPresenterView.showVisitorView(mData.visit);
                                                headerCount++;
                                            }
                                            // dynamic
                                            if (mData.dynamic.list==null||mData.dynamic.list.size()==0){
                                                // An empty dynamic list gets one EmptyItemEntity
                                                // row, and dataList gets one blank entry, so
                                                // dataList is not empty afterwards.
                                                displayItems.add(new EmptyItemEntity());
                                                dataList.add(new PersonalHomePageDynamicEntity());
                                            }
                                            if (mData.dynamic.list != null) {
                                                dataList.addAll(mData.dynamic.list);
                                            }
                                            // Headers and their count reach the view before the
                                            // list rows are built and shown.
                                            mPresenterView.showHeaderData(mData.detail);
                                            mPresenterView.showHeaderNum(headerCount);
                                            buildDisplayItems(mData.dynamic.list, displayItems, page);
                                            mPresenterView.showNewListData(displayItems);
                                        } else {

                                            // Later pages build into a new list, so only the new
                                            // rows reach showMoreData; displayItems keeps only the
                                            // page-1 rows.
                                            List<DisplayItem> array = new ArrayList<>();
                                            buildDisplayItems(mData.dynamic.list, array, page);
                                            mPresenterView.showMoreData(array);
                                        }


                                       // hasNext decides whether the load-more footer shows, on
                                       // page 1 and on later pages alike.
                                       if (mData.dynamic.hasNext) {
                                           mPresenterView.showLoadMoreView();
                                       } else {
                                           mPresenterView.hideLoadmoreView();
                                       }


                                   }
                               }

                               @Override
                               public void onError(int code, String err) {
                                   mPresenterView.loadCompleted();
                                   // dataList.isEmpty() tells the error handler whether anything is
                                   // already on screen.
                                   onLoadFailed(dataList.isEmpty(), code, err);
                               }
                           }
                );
    }

    /**
     * Delegates to FollowHelper.followUser with the same arguments as setDynamicFollow; the
     * presenter keeps no follow state.
     */
    @Override
    public void loadDynamicList(String uid, int status, int position) {

        FollowHelper.followUser(uid,status,position);
    }


    /**
     * Sends an energy reap request for reapId and reports the outcome through showEnergyReap or
     * showEnergyReapError; no page data is loaded here.
     */
    @Override
    void loadHomePage(String reapId) {

        ServiceLocator.getPersonalHomePageService().energyReap(reapId)
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                               @Override
                               public void onSuccess(Object o) {
                                   handleEnergy((EnergyEntity) o);
                               }

                               public void handleEnergy(EnergyEntity energyEntity) {

                                   // Both counts must be present to show a result. A null entity
                                   // or either null count shows a fixed failure message instead.
                                   if (energyEntity != null&&energyEntity.nums!=null&&energyEntity.nums_now!=null){
                                       mPresenterView.showEnergyReap(energyEntity.nums,energyEntity.nums_now);
                                   }else {
                                       mPresenterView.showEnergyReapError("偷取失败，请重新偷取");
                                   }

                               }

                               @Override
                               public void onError(int code, String msg) {
                                   // Request errors pass their own message to the view instead of
                                   // the fixed one.
                                   mPresenterView.showEnergyReapError(msg);
                               }

                           }

                );
    }

    @Override
    public void setDynamicFollow(String uid, int status, int position) {
       FollowHelper.followUser(uid,status,position);
    }

    /**
     * Delegates to DynamicPraiseHelper with the id and row position; no request is made in this
     * presenter.
     */
    @Override
    public void setDynamicPraise(String id,int position) {
        DynamicPraiseHelper.praiseContent(id,position);
    }

    @Override
    public void setDynamicDelete(String id, int position) {
        DynamicDeleteHelper.deleteDynamic(id,position);
    }

    /**
     * Expands each dynamic entry into consecutive rows: an optional interval, then a header, then
     * an image row if media exist, a fund card row if a card exists, an at row if anyone is
     * mentioned, and finally a bottom row with praise and comment counts. A null list adds
     * nothing.
     */
    private void buildDisplayItems(List<DynamicInfoEntity> list, List<DisplayItem> displayItems, int page) {
        int len = list == null ? 0 : list.size();
        for (int i = 0; i < len; i++) {
            DynamicInfoEntity entity = list.get(i);

            // Every entry except the first on page 1 gets a leading interval, so a later page
            // starts with a separator after the previous page's last row. Example: page 1 with two
            // entries gives header…bottom, interval, header…bottom; page 2 with one entry gives
            // interval, header…bottom.
            if (i!=0||page!=1){
                displayItems.add(new ListIntervalEntity());
            }

            displayItems.add(
                    new DynamicHeaderEntity(
                            entity.id,
                            entity.uid,
                            entity.nick,
                            entity.sex,
                            entity.identity,
                            entity.recommend,
                            entity.follow,
                            entity.content,
                            entity.date,
                            entity.levelShow,
                            entity.level,
                            entity.topicEntities
                    )
            );

            if (entity.mediaEntities != null && entity.mediaEntities.size() > 0) {
                    displayItems.add(
                            new DynamicImageEntity(
                                    entity.id,
                                    entity.imgList,
                                    entity.mediaEntities
                            )
                    );
            }

            if (entity.cardEntity != null) {
                displayItems.add(new DynamicFundEntity(
                        entity.id,
                        entity.cardEntity.cardId,
                        entity.cardEntity.type,
                        entity.cardEntity.icon,
                        entity.cardEntity.title,
                        entity.cardEntity.content,
                        entity.cardEntity.status
                ));
            }

            if (entity.atEntities.size() > 0) {
                displayItems.add(new DynamicAtEntity(
                        entity.id,
                        entity.atEntities
                        ));
            }

            displayItems.add(
                    new DynamicBottomEntity(
                            entity.id,
                            entity.praiseNum,
                            entity.commentNum,
                            entity.praise
                    )
            );

        }
    }

}
