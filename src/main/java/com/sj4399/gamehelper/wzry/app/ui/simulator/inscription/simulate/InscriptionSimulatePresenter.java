/*
 * Loads the inscription catalogue from HonorDataHelper, filters it by grade and colour, totals the
 * attributes of a chosen set, and submits a saved set to the inscription service, passing each
 * result to mPresenterView. refresh must run first: it builds each entity's HTML attribute text
 * and, on success, stores the list in inscriptionList, the only state filterInscriptions reads.
 * Every method wraps its work in an Observable and composes the shared io/main transformer with a
 * binding that ends at the DESTROY lifecycle event. Results are delivered through
 * ResponseSubscriber, or DialogSubscriber for saving, whose error callbacks here either do nothing
 * or show a toast.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.simulate;

import android.app.Activity;
import android.content.Context;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.core.config.honor.HonorDataHelper;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.business.AttributeListEntity;
import com.sj4399.gamehelper.wzry.data.model.business.BaseAttribute;
import com.sj4399.gamehelper.wzry.data.model.business.InscriptionEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.BigDecimalUtil;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class InscriptionSimulatePresenter extends InscriptionSimulateContract.InscriptionSimulatePresenter {
    /**
     * Cache of the last loaded list. filterInscriptions reads it, and only a successful
     * refresh replaces it, so filtering before any load yields an empty list.
     */
    private List<InscriptionEntity> inscriptionList = new ArrayList<>();
    /**
     * Kept only for the offline branch of saveInscription, which hands it to UserManager.login.
     */
    private Context context;

    /**
     * The context must be an Activity, because the offline branch of saveInscription casts it.
     */
    public InscriptionSimulatePresenter(Context context){
        this.context = context;
    }

    /**
     * Filters the cached list, where 0 for grade or colour means any value; e.g. grade 0 with
     * colour 2 keeps every entity whose color is 2 whatever its degree, and grade 3 with colour 0
     * keeps every degree-3 entity. Matches are shown through showInscriptionDatas in cached order.
     */
    @Override
    public void filterInscriptions(final int grade, final int color) {
        // Copied on the calling thread so the filter works on a fixed list even if a refresh
        // replaces the cache while it runs.
        final List<InscriptionEntity> inscriptionSnapshot = new ArrayList<>(inscriptionList);
        Observable.create(new Observable.OnSubscribe<List<InscriptionEntity>>() {
            @Override
            public void call(Subscriber<? super List<InscriptionEntity>> subscriber) {
                boolean matched = false;
                List<InscriptionEntity> inscriptionFound = new ArrayList<>();

                for (InscriptionEntity entity : inscriptionSnapshot) {
                    // Reset for each entity; the four branches below are exclusive, and a nonzero
                    // filter value must equal the entity field exactly.
                    matched = false;
                    if (grade == 0 && color == 0) {
                        // 全等级全颜色
                        matched = true;
                    } else if (grade == 0 && color != 0 && entity.color == color) {
                        // 全等级,仅颜色
                        matched = true;
                    } else if (grade != 0 && entity.degree == grade && color != 0 && entity.color == color) {
                        // 仅等级,且有颜色
                        matched = true;
                    } else if (grade != 0 && entity.degree == grade && color == 0) {
                        // 有等级且全颜色
                        matched = true;
                    }

                    if (matched) {
                        inscriptionFound.add(entity);
                    }
                }

                // Emitted once, possibly empty, then completed.
                subscriber.onNext(inscriptionFound);
                subscriber.onCompleted();
            }
        }).compose(RxTransformers.<List<InscriptionEntity>>getIoMainTransformer())
                .compose(RxTransformers.<List<InscriptionEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<List<InscriptionEntity>>() {
                    @Override
                    public void onSuccess(List<InscriptionEntity> data) {
                        mPresenterView.showInscriptionDatas(data);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });

    }

    /**
     * Reloads the catalogue from HonorDataHelper, fills each entity's commAttributeDesc, then
     * replaces the cache and shows the list.
     */
    @Override
    public void refresh() {
        Observable.create(new Observable.OnSubscribe<List<InscriptionEntity>>() {
            @Override
            public void call(Subscriber<? super List<InscriptionEntity>> subscriber) {
                List<BaseAttribute> baseAttributes = HonorDataHelper.getInstance().getBaseAttributes();

                List<InscriptionEntity> inscriptions = HonorDataHelper.getInstance().getInscriptions();
                // This local shadows the field, so the cache stays unchanged until onSuccess
                // below, where the name again means the field.
                List<InscriptionEntity> inscriptionList = new ArrayList<>();
                for (InscriptionEntity entity : inscriptions){
                    // Position i in this array lines up with base attribute i, which supplies the
                    // name and unit.
                    String[] attributes = entity.getCommonAttribute();
                    boolean isNotFirst = false;
                    StringBuilder commAttrBuilder = new StringBuilder();
                    for (int i = 0, len = attributes.length; i < len; ++i) {
                        BaseAttribute attr = baseAttributes.get(i);
                        // Values "0" and empty are left out, so an inscription with no nonzero
                        // attribute gets an empty description.
                        if (attributes[i].equals("0") || StringUtils.isEmpty(attributes[i])) {
                            continue;
                        }
                        // The flag puts a <br/> between entries but not before the first.
                        if (!isNotFirst) {
                            isNotFirst = true;
                        } else {
                            commAttrBuilder.append("<br/>");
                        }
                        // For example, with base names A and B and attributes {"0","5"}, the text
                        // is B, two non-breaking spaces, then +5 and B's unit inside a green font
                        // tag.
                        commAttrBuilder.append(attr.name).append("&nbsp;&nbsp;").
                                append("<font color='").append("#33ab0f").append("'>").
                                append("+").append(attributes[i]).append(attr.getUnit()).
                                append("</font>");
                    }
                    // Set on the entity objects HonorDataHelper returned; no copy is made here.
                    entity.commAttributeDesc = commAttrBuilder.toString();

                    inscriptionList.add(entity);
                    Logger.info("InscriptionPresenter", entity.name + ",commAttrBuilder=" + entity.commAttributeDesc);
                }
                subscriber.onNext(inscriptionList);
                subscriber.onCompleted();
            }
        }).compose(RxTransformers.<List<InscriptionEntity>>getIoMainTransformer())
                .compose(RxTransformers.<List<InscriptionEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<List<InscriptionEntity>>() {
                    @Override
                    public void onSuccess(List<InscriptionEntity> data) {
                        // Clear then addAll keeps the same list object that filterInscriptions
                        // copies from.
                        inscriptionList.clear();
                        inscriptionList.addAll(data);
                        mPresenterView.showInscriptionDatas(data);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });

    }

    /**
     * Sums, per base attribute, the common and adventure values of the given inscriptions and
     * shows only the nonzero totals. Each inscription's two arrays must have an entry for every
     * base attribute, and each entry must parse as a double. An empty list gives two empty lists.
     */
    @Override
    void calculateAttributes(final List<InscriptionEntity> inscriptions) {
        Observable.create(new Observable.OnSubscribe<AttributeListEntity>() {
            @Override
            public void call(Subscriber<? super AttributeListEntity> subscriber) {
                //基础属性总数
                List<BaseAttribute> baseAttributes = HonorDataHelper.getInstance().getBaseAttributes();
                // Copied before use so later changes to the caller's list do not reach the running
                // sums.
                List<InscriptionEntity> inscriptionEntityList = new ArrayList<>(inscriptions);

                //铭文内容中包含的属性总数
                String[][] mCommonAttrs = new String[inscriptionEntityList.size()][baseAttributes.size()];
                String[][] mExtAttrs = new String[inscriptionEntityList.size()][baseAttributes.size()];

                int size = inscriptionEntityList.size();
                for (int i = 0; i < size; ++i) {
                    InscriptionEntity entity = inscriptionEntityList.get(i);
                    String[] commonAttrs = entity.getCommonAttribute();
                    String[] extAttrs = entity.getAdventureAttribute();
                    // These rows replace the preallocated ones, so their lengths are whatever the
                    // entity arrays have.
                    mCommonAttrs[i] = commonAttrs;
                    mExtAttrs[i] = extAttrs;
                }

                // 基础属性
                double [] commonSums = new double[baseAttributes.size()];
                // 奇遇属性
                double [] exSums = new double[baseAttributes.size()];

                int itemSize = baseAttributes.size();
                // 默认数值均为 0
                for (int i = 0; i < itemSize; ++i) {
                    for (int j = 0; j < inscriptionEntityList.size(); ++j) {
                        String[] commonAttrs = mCommonAttrs[j];
                        String[] extAttrs = mExtAttrs[j];

                        // Totals build up through BigDecimalUtil.add2 one inscription at a time;
                        // e.g. common values "1.5" and "2.5" at index i are added as 0 + 1.5, then
                        // that result + 2.5.
                        commonSums[i] = BigDecimalUtil.add2(commonSums[i], Double.valueOf(commonAttrs[i]));
                        exSums[i] = BigDecimalUtil.add2(exSums[i], Double.valueOf(extAttrs[i]));
                    }
                }

                List<BaseAttribute> showCommonAttris = new ArrayList<>();
                List<BaseAttribute> extexAttris = new ArrayList<>();

                for (int i = 0; i < itemSize; ++i) {
                    BaseAttribute attr = baseAttributes.get(i);
                    // Zero totals are dropped, so the result lists only what the set changes, in
                    // base attribute order.
                    if (commonSums[i] != 0) {
                        // A fresh BaseAttribute is built so the base list from HonorDataHelper is
                        // not given a newValue.
                        BaseAttribute newAttr = new BaseAttribute();
                        newAttr.id = (attr.id);
                        newAttr.name = (attr.name);
                        newAttr.unit = (attr.unit);
                        // The text form removes a trailing ".0", so 12.0 shows as 12.
                        newAttr.newValue = (String.valueOf(commonSums[i]).replaceAll("\\.0$", ""));
                        showCommonAttris.add(newAttr);
                    }
                    // Adventure totals are filtered and formatted the same way, independently of
                    // the common ones.
                    if (exSums[i] != 0) {
                        BaseAttribute newAttr = new BaseAttribute();
                        newAttr.id = (attr.id);
                        newAttr.name = (attr.name);
                        newAttr.unit = (attr.unit);
                        newAttr.newValue = (String.valueOf(exSums[i]).replaceAll("\\.0$", ""));
                        extexAttris.add(newAttr);
                    }
                }

                AttributeListEntity rs = new AttributeListEntity();
                rs.attributes = showCommonAttris;
                rs.extraAttributes = extexAttris;
                subscriber.onNext(rs);
                subscriber.onCompleted();
            }
        }).compose(RxTransformers.<AttributeListEntity>getIoMainTransformer())
                .compose(RxTransformers.<AttributeListEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<AttributeListEntity>() {
                    @Override
                    public void onSuccess(AttributeListEntity data) {
                        mPresenterView.showAttributes(data);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    void saveInscription(String pics, String param) {
        // Sends pics and param; DialogSubscriber gets the current activity and the saving message.
        ServiceLocator.getInscriptionService().saveInscription(pics, param)
                .compose(RxTransformers.<ResponseData>getIoMainTransformer())
                .compose(RxTransformers.<ResponseData>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData>(mPresenterView.getCurrentActivity(), ResourceUtil.getString(R.string.dlg_progress_save)) {
                    @Override
                    public void onSuccess(ResponseData data) {
                        // A response counts as saved only if isSuccess; other responses are split
                        // by code.
                        if (data.isSuccess()) {
                            ToastUtils.show(WzryApplication.getContext(), ResourceUtil.getString(R.string.msg_submit_success));
                            mPresenterView.makeInscriptionSaveSuccess();

                        } else {
                            // Code 10008 opens login with the constructor's context cast to
                            // Activity and shows the offline message; any other failing code shows
                            // the generic failure toast.
                            if (data.getCode() == 10008) {
                                UserManager.getInstance().login((Activity) context);
                                ToastUtils.show(WzryApplication.getContext(), ResourceUtil.getString(R.string.msg_account_offline));
                            } else {
                                ToastUtils.show(WzryApplication.getContext(), ResourceUtil.getString(R.string.msg_submit_failed));
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // super runs first, then the failure toast.
                        super.onError(code, msg);
                        ToastUtils.show(WzryApplication.getContext(), ResourceUtil.getString(R.string.msg_submit_failed));
                    }
                });
    }
}
