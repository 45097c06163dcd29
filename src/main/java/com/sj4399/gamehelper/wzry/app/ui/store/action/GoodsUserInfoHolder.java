/*
 * A widget that inflates the person-info layout into the parent at index 1, binds its four views
 * in initView and renders them at once. refreshUserInfo rereads UserManager on every call, so each
 * render reflects the current login state and coin count rather than any stored data. Both
 * event-bus subscriptions are tied to the lifecycle subject and end when it emits DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.action;

import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.base.BaseWidget;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.UserStoreInfoEvent;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import rx.subjects.PublishSubject;

/**
 * Shows the current user's avatar, name and coins, plus a configurable right button. It re-renders
 * on ScoredLabel and UserStoreInfoEvent.
 */
public class GoodsUserInfoHolder extends BaseWidget {
    private TextView rightButton;
    private SimpleDraweeView avatar;
    private TextView nameText;
    private TextView coinText;

    public GoodsUserInfoHolder(ViewGroup parentView, PublishSubject<RxLifeCycleEvent> lifeCycleEventPublishSubject) {
        super(parentView);
        // Must be assigned before subscribeEvents, whose bindUntilEvent reads lifeCycleSubject.
        this.lifeCycleSubject = lifeCycleEventPublishSubject;
        subscribeEvents();
    }

    private void subscribeEvents() {
        RxEventBus.getInstance().observe(ScoredLabel.class)
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<ScoredLabel>() {
                    @Override
                    public void onSuccessEvent(ScoredLabel scoredLabel) {
                        handleScoredLabel(scoredLabel);
                    }

                    // The event payload is ignored; any ScoredLabel just triggers a full reread
                    // from UserManager.
                    public void handleScoredLabel(ScoredLabel scoredLabel) {
                        refreshUserInfo();
                    }
                });
        RxEventBus.getInstance().observe(UserStoreInfoEvent.class)
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<UserStoreInfoEvent>() {
                    @Override
                    public void onSuccessEvent(UserStoreInfoEvent coinRefreshEvent) {
                        handleCoinRefresh(coinRefreshEvent);
                    }

                    // Same as for ScoredLabel: the event only signals that the coin display should
                    // be rebuilt.
                    public void handleCoinRefresh(UserStoreInfoEvent event) {
                        refreshUserInfo();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_include_goods_person_info;
    }

    @Override
    protected boolean shouldAttachToParent() {
        return true;
    }

    @Override
    protected void attachContentView() {
        // Inserts as the parent's second child, so the parent must already hold at least one child
        // or addView throws.
        parentView.addView(contentView, 1);
    }

    @Override
    protected void initView(View contentView) {
        avatar = ButterKnife.findById(contentView, R.id.sdv_goods_user_icon);
        nameText = ButterKnife.findById(contentView, R.id.text_goods_user_name);
        coinText = ButterKnife.findById(contentView, R.id.text_goods_user_coin);
        rightButton = ButterKnife.findById(contentView, R.id.text_goods_right_button);
        // Renders once at bind time so the header is filled before any event arrives.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        if (UserManager.getInstance().isLogin()) {
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            FrescoHelper.loadImage(avatar, AppUtils.buildImageUrl(userEntity.userId));
            nameText.setText(userEntity.userName);
            // Builds the coin label, " : ", then the coin value in blue, e.g. 350 coins gives the
            // label followed by " : 350" with 350 coloured.
            Spanny spanny = new Spanny(ResourceUtil.getString(R.string.coin));
            spanny.append(" : ")
                    .appendSpan(userEntity.getUserCoin(), new ForegroundColorSpan(ResourceUtil.getColor(R.color.font_color_blue)));
            coinText.setText(spanny);
        } else {
            // A null URL clears the avatar for a logged-out user.
            FrescoHelper.loadImage(avatar, (String) null);
            nameText.setText(ResourceUtil.getString(R.string.not_login));
            // A dash fills the coin slot while nobody is logged in.
            coinText.setText(ResourceUtil.getFormattedString(R.string.user_coin, "-"));
        }
    }



    /**
     * Only usable after initView has bound rightButton.
     */
    public void setRightButton(String text, View.OnClickListener listener) {
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
    }

    @Override
    protected void bindData(Object data) {

    }
}
