/*
 * Loads one equipment simulation record by id and passes its parts to the view. refresh shows the
 * loading state, requests the record from the equipment service, and ties the subscription to the
 * destroy lifecycle event. On success, renderDetail converts the hero and equipment entries into
 * the view's entity types, parses the attribute string into key-value pairs, and then shows the
 * title and skill text. On failure the view shows the error message.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.detail;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentEntity;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentGroupEntity;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentHeroInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.business.HeroEntity;
import com.sj4399.gamehelper.wzry.data.model.business.KeyValueEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.utils.HeroJobUtils;

import java.util.ArrayList;
import java.util.List;

public class EquipmentSimulateDetailPresenter extends EquipmentSimulateDetailContract.Presenter {
    /**
     * Set once when the activity builds the presenter from its id.
     */
    private String equipmentId;

    public EquipmentSimulateDetailPresenter(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    @Override
    public void refresh() {
        mPresenterView.showLoading();
        ServiceLocator.getEquipmentService().getEquipmentSimulateDetail(equipmentId)
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        renderDetail((EquipmentGroupEntity)data);
                    }

                    public void renderDetail(EquipmentGroupEntity detail) {
                        // Loading is hidden before any part is shown, whatever the record
                        // contains.
                        mPresenterView.hideLoading();

                        // The hero header is updated only when the record has a hero. HeroEntity
                        // is rebuilt field by field, and the job list is joined with "/" into
                        // jobNames.
                        if(detail.hero != null) {
                            EquipmentHeroInfoEntity entity = detail.hero;
                            HeroEntity hero = new HeroEntity();
                            hero.id = entity.id;
                            hero.name = entity.name;
                            hero.live = entity.live;
                            hero.difficulty = entity.difficulty;
                            hero.skill = entity.skill;
                            hero.hurt = entity.hurt;
                            hero.icon = entity.icon;
                            hero.jobNames = HeroJobUtils.joinWithSeparator(entity.job, "/");
                            mPresenterView.showTopHero(hero);
                        }

                        // Each equipment entry maps only its icon and its title, used as the name.
                        // If the list is absent or empty, showEquipments is not called and the
                        // slots are left as they were.
                        if (detail.equipment != null && detail.equipment.size() > 0) {
                            List<EquipmentEntity> equipments = new ArrayList<>();
                            for(EquipmentGroupEntity.EquipmentGroupItem item : detail.equipment) {
                                EquipmentEntity equipmentEntity = new EquipmentEntity();
                                equipmentEntity.icon = item.icon;
                                equipmentEntity.name = item.title;
                                equipments.add(equipmentEntity);
                            }

                            mPresenterView.showEquipments(equipments);
                        }

                        // Attributes come as "name+value" pairs separated by "||"
                        List<KeyValueEntity> attrs = new ArrayList<>();
                        // With "Attack+40||Speed+5%", splitting on "||" gives "Attack+40" and
                        // "Speed+5%", and each of these splits on "+" into a key and a value. A
                        // piece with no "+", or with more than one, gives a length other than two
                        // and is skipped.
                        if(StringUtils.isNotEmpty((CharSequence) detail.attr)) {
                            String[] attrStrings = detail.attr.split("\\|\\|");
                            for (String str : attrStrings) {
                                String[] kvs = str.split("\\+");
                                if(kvs.length == 2) {
                                    attrs.add(new KeyValueEntity(kvs[0], kvs[1]));
                                }
                            }
                        }
                        // When nothing parsed, showAttrs is not called, so the grid and divider
                        // keep their earlier state.
                        if (!attrs.isEmpty()) {
                            mPresenterView.showAttrs(attrs);
                        }

                        // showDetail runs even when the record has no hero, equipment or
                        // attributes.
                        mPresenterView.showDetail(detail);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Only the message reaches the view; the error code is not used.
                        mPresenterView.showError(message);
                    }
                });
    }
}
