/*
 * Loads the data the equipment simulator screen needs and saves a built equipment set, reporting
 * each outcome to the presenter's view. refresh shows a loading state, reads base attributes,
 * heroes grouped by job and equipment grouped by type from HonorDataHelper inside one Observable,
 * and on success hands them to the view. saveEquipment2 sends hero id, equipment data and skill
 * data through the equipment service and turns the response into a toast plus a view callback or a
 * login prompt. Both chains are bound to lifeCycleSubject and end on its DESTROY event.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.simulate;

import android.app.Activity;
import android.content.Context;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.core.config.honor.HonorDataHelper;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.business.BaseAttribute;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentEntity;
import com.sj4399.gamehelper.wzry.data.model.business.HeroEntity;
import com.sj4399.gamehelper.wzry.data.model.AttributeIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class EquipmentSimulatorPresenter extends EquipmentSimulatorContract.EquipmentSimulatorPresenter {

    /**
     * Used to start the login flow when a save comes back with code 10008, so it must be an
     * Activity for that branch.
     */
    private Context context;

    public EquipmentSimulatorPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void refresh() {
        mPresenterView.showLoading();

        // bindUntilEvent below ends the subscription when lifeCycleSubject emits DESTROY, so a
        // late result is not delivered to the view after that.
        Observable.create(new Observable.OnSubscribe<AttributeIndexEntity>() {
            @Override
            public void call(Subscriber<? super AttributeIndexEntity> subscriber) {
                loadData(subscriber);
            }

            // Runs only when the chain is subscribed, rebuilding the whole entity from
            // HonorDataHelper each time; it emits exactly one value and then completes, and
            // nothing is kept between refreshes.
            public void loadData(Subscriber<? super AttributeIndexEntity> subscriber) {
                List<BaseAttribute> attrs = HonorDataHelper.getInstance().getBaseAttributes();
                Map<String, List<HeroEntity>> heroData = HonorDataHelper.getInstance().getHeroesByJob();
                Map<String, List<EquipmentEntity>> equipmentData = HonorDataHelper.getInstance().getEquipmentsByType();

                AttributeIndexEntity entity = new AttributeIndexEntity();
                entity.attributes = attrs;
                entity.heroesByCategory = heroData;
                entity.equipmentsByCategory = equipmentData;
                subscriber.onNext(entity);
                subscriber.onCompleted();
            }
        }).compose(RxTransformers.<AttributeIndexEntity>getIoMainTransformer())
                .compose(RxTransformers.<AttributeIndexEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<AttributeIndexEntity>() {

                    @Override
                    public void onSuccess(AttributeIndexEntity data) {
                        handleData(data);
                    }

                    // The view gets attributes, then the hero menu, then the equipment tabs, and
                    // the loading state is hidden only after all three are shown.
                    public void handleData(AttributeIndexEntity entity) {
                        mPresenterView.showAttrs(entity.attributes);
                        mPresenterView.showHeroMenu(entity.heroesByCategory);
                        mPresenterView.showEquipmentTabs(entity.equipmentsByCategory);
                        mPresenterView.hideLoading();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The error code and message are ignored; the view always gets the same
                        // fixed failure text.
                        mPresenterView.showError("加载失败了");
                    }
                });


    }

    @Override
    void saveEquipment2(String heroId, String equipmentData, String skillData) {
        ServiceLocator.getEquipmentService().saveEquipment(heroId, equipmentData, skillData)
                .compose(RxTransformers.<ResponseData>getIoMainTransformer())
                .compose(RxTransformers.<ResponseData>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData>(mPresenterView.getCurrentActivity(), ResourceUtil.getString(R.string.dlg_progress_save)) {
                    @Override
                    public void onSuccess(ResponseData data) {
                        handleResult(data);
                    }

                    public void handleResult(ResponseData responseData) {
                        // Three outcomes: success shows a toast and calls saveSuccess; code 10008
                        // opens login on the stored context and shows the offline toast; any other
                        // code shows the failure toast. For example, a response with code 10008
                        // never reaches saveSuccess.
                        if (responseData.isSuccess()) {
                            ToastUtils.show(WzryApplication.getContext(), ResourceUtil.getString(R.string.msg_submit_success));
                            mPresenterView.saveSuccess();
                        } else if (responseData.getCode() == 10008) {
                            UserManager.getInstance().login((Activity) context);
                            ToastUtils.show(WzryApplication.getContext(), ResourceUtil.getString(R.string.msg_account_offline));
                        } else {
                            ToastUtils.show(WzryApplication.getContext(), ResourceUtil.getString(R.string.msg_submit_failed));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The parent handler runs first, then a failure toast is shown, so a
                        // failed request and a rejected response give the user the same message.
                        super.onError(code, msg);
                        ToastUtils.show(WzryApplication.getContext(), ResourceUtil.getString(R.string.msg_submit_failed));
                    }
                });
    }
}
