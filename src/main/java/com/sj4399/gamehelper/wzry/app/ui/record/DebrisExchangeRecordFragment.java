/*
 * Adds the debris-exchange tab of the record list, reusing the base record fragment and also
 * listening for SkinExchangeOutcome events so that a debris exchange outcome opens a submit dialog
 * inside this tab.
 */
package com.sj4399.gamehelper.wzry.app.ui.record;

import android.os.Bundle;
import android.util.Log;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.gamehelper.wzry.app.ui.winprize.ExchangeSuccessSubmitDialogFragment;
import com.sj4399.gamehelper.wzry.event.SkinExchangeOutcome;

public class DebrisExchangeRecordFragment extends ExchangeRecordFragment {

    /**
     * The "type" argument set here feeds the presenter's request and the adapter, so the fragment
     * should be made through this method.
     */
    public static DebrisExchangeRecordFragment newInstance(String type) {
        DebrisExchangeRecordFragment fragment = new DebrisExchangeRecordFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onRxEventSubscriber() {
        // The base call must stay, since it registers the refresh listener; the listener below is
        // extra.
        super.onRxEventSubscriber();
        RxEventBus.getInstance().subscribe2(SkinExchangeOutcome.class, new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object eventResult) {
                onExchangeSuccessEvent((SkinExchangeOutcome) eventResult);
            }

            public void onExchangeSuccessEvent(SkinExchangeOutcome event) {
                if (event.result != null) {
                    Log.i("event.type", event.message);
                    // Reacts only to message "2", the type the activity gives this tab; an outcome
                    // with message "1" is left to the coin tab, and any other value opens nothing.
                    if (String.valueOf(event.message).equals("2")) {
                        ExchangeSuccessSubmitDialogFragment dialogFragment = ExchangeSuccessSubmitDialogFragment.newInstance(event.result);
                        dialogFragment.show(getChildFragmentManager(), "debris_exchange_success_submit_dialog");
                    }
                }
            }
        });
    }
}
