/*
 * Shows the coin amounts a user can get from their fund balance, lets them pick one and enter a
 * number twice, and sends the exchange through the presenter. The presenter calls showQCoinsList
 * with the balance and the options; that stores mFund and builds the grid. Tapping a cell records
 * mChooseQValue and checks the button against mFund. The throttled button runs exchangeHandler,
 * which validates the input before calling exchangeQCoins2. A successful result comes back through
 * showQCoinsExchangesResult, which replaces mFund and checks the button again.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.exchangecoins;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.text.TextLengthLimitWatcher;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundWuzetianQcoinsListItemEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundListValueEntity;
import com.sj4399.gamehelper.wzry.event.FloatHolder;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class QCoinsExchangeActivity extends MvpActivity<QCoinsExchangeContract.BasePresenter> implements QCoinsExchangeContract.IView {
    @BindView(R.id.fund_exchange_q_gridlayout)
    GridLayout mGridlayout;
    @BindView(R.id.fund_exchange_q_input_qq_edt)
    EditText mInputQqEdt;
    @BindView(R.id.fund_exchange_q_input_qq_edt_again)
    EditText mInputQqEdtAgain;
    @BindView(R.id.fund_exchange_q_btn_tv)
    TextView mExchangeQBtnTv;

    private QCoinsExchangeItemAdapter mItemAdapter;
    /**
     * The highlighted grid cell, or null until the first tap; exchangeHandler treats null as no
     * amount chosen.
     */
    private TextView mCurSelectItem;
    /**
     * Amount of the tapped option, 0 until a cell is tapped.
     */
    private int mChooseQValue;
    /**
     * Current fund balance, set from the list response and replaced after each successful
     * exchange.
     */
    private float mFund;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onOtherStuffWhenEmpty(View topChildView) {
        // Retrying from the empty state fetches the list again.
        presenter.loadData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(ResourceUtil.getString(R.string.fund_exchange_q_coins));
        // Loading starts right after setup, and the data reaches initData once the presenter
        // answers.
        presenter.loadData();
    }

    @Override
    public void onReloadWhenError() {
        super.onReloadWhenError();
        presenter.loadData();
    }

    /**
     * Runs on each successful list load, reloads included, so the adapter, the grid listener and
     * the button click handler are set up again for the new list.
     */
    private void initData(final List<FundWuzetianQcoinsListItemEntity> list) {

        RxViewUtil.throttleClicks(mExchangeQBtnTv, new Action1() {
            @Override
            public void call(Object o) {
                exchangeHandler();
            }
        });
        mItemAdapter = new QCoinsExchangeItemAdapter(this, list);
        mGridlayout.setAdapter(mItemAdapter);
        mGridlayout.setNumColumns(4);
        mGridlayout.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only one cell stays selected: the previous one is cleared before the tapped view
                // is marked.
                if(mCurSelectItem != null) {
                    mCurSelectItem.setSelected(false);
                }
                mCurSelectItem = (TextView)view;
                mCurSelectItem.setSelected(true);

                // position indexes the same list the adapter shows, so it maps straight to that
                // entry's amount.
                mChooseQValue = list.get(position).money;
                setChangeTextStatus();
            }
        });

        editTextInit();
    }

    /**
     * Disables the button when the chosen amount is more than the balance. The int amount is
     * compared with the float balance, so choosing 10 with a balance of 9.5 shows the not-enough
     * text with 10 and blocks the tap.
     */
    private void setChangeTextStatus()
    {
        if(mChooseQValue > mFund) {
            mExchangeQBtnTv.setText(ResourceUtil.getFormattedString(R.string.fund_exchange_not_enough, mChooseQValue));
            mExchangeQBtnTv.setBackgroundResource(R.drawable.btn_gray_corner8_not_click);
            mExchangeQBtnTv.setEnabled(false);
        } else {
            mExchangeQBtnTv.setText("立即兑换");
            mExchangeQBtnTv.setBackgroundResource(R.drawable.btn_blue_corner8_selector);
            mExchangeQBtnTv.setEnabled(true);
        }
    }

    /**
     * Checks run in order and stop at the first failure: a cell must be chosen, and the first
     * field must not be blank, must not start with 0, must be 5 to 12 characters long and must
     * equal the second field. For example "012345" fails on the leading zero and "1234" fails on
     * length. Only the blank check trims, so the later checks see the raw text.
     */
    private void exchangeHandler()
    {
        String qq = mInputQqEdt.getText().toString();
        String qqAgain = mInputQqEdtAgain.getText().toString();
        if(mCurSelectItem == null) {
            ToastUtils.show(this,R.string.fund_exchange_q_choose_tips);
        } else if(StringUtils.isEmpty(qq.trim())) {
            ToastUtils.show(this, R.string.error_qq_not_empty);
        } else if (qq.startsWith("0")) {
            ToastUtils.show(this, R.string.validator_qq);
        } else if (qq.length() < 5 || qq.length() > 12) {
            ToastUtils.show(this, R.string.validator_qq);
        } else if (!qq.equals(qqAgain)) {
            ToastUtils.show(this, R.string.error_qq_not_equals);
        } else {
            if (presenter != null) {
                // The amount goes to the presenter as text, so 10 becomes "10".
                presenter.exchangeQCoins2(String.valueOf(mChooseQValue), qq);
            }
        }
    }

    private void editTextInit() {
        mInputQqEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInputQqEdtAgain.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Typing is capped at 12 characters, the same upper bound that exchangeHandler accepts.
        mInputQqEdt.addTextChangedListener(new TextLengthLimitWatcher(12, mInputQqEdt));
        mInputQqEdtAgain.addTextChangedListener(new TextLengthLimitWatcher(12, mInputQqEdtAgain));
        UserEntity entity = UserManager.getInstance().getUserEntity();
        if (entity != null) {
            String qq = entity.getQQ();
            // prefill with the user's QQ unless it is the "blank" placeholder
            if (!qq.equals(ResourceUtil.getString(R.string.info_blank))) {
                mInputQqEdt.setText(qq);
                mInputQqEdtAgain.setText(qq);
            }
            // Moves the cursor to the end of any prefilled text; this runs even when nothing was
            // prefilled.
            mInputQqEdt.setSelection(mInputQqEdt.getText().length());
        }
    }

    @Override
    protected boolean isNeedHideKeyboardWhenClickOther() {
        return true;
    }

    @Override
    protected QCoinsExchangeContract.BasePresenter createPresenter() {
        // Reuses an existing presenter, so repeated calls return the same instance.
        if (presenter == null) {
            presenter = new QCoinsExchangePresenter();
        }
        return presenter;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_fund_q_coins_exchange;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading, empty and error states are shown over this content view.
        return findViewById(R.id.fund_exchange_q_content);
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    public void showQCoinsList(float fund, List<FundWuzetianQcoinsListItemEntity> list) {
        mFund = fund;
        initData(list);
    }

    @Override
    public void showQCoinsExchangesResult(FundListValueEntity result, String qq) {
        // The returned value becomes the new balance and is posted as a FloatHolder so other
        // subscribers get it. The choice stays the same when the button is checked again: a
        // balance of 25 that drops to 5 after exchanging 20 keeps 20 chosen and disables the
        // button.
        mFund = result.listValue;
        RxEventBus.getInstance().post(new FloatHolder(result.listValue));
        setChangeTextStatus();
        UserEntity entity = UserManager.getInstance().getUserEntity();
        // The exchanged number is stored only on an account that still holds the blank
        // placeholder, so a later visit prefills it; an existing number is left as is.
        if (entity != null && entity.getQQ().equals(ResourceUtil.getString(R.string.info_blank))) {
            entity.qq = qq;
        }
    }
}
