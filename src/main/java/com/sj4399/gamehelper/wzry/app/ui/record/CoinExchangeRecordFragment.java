/*
 * Adds the coin-exchange tab of the record list: it keeps everything from the base record fragment
 * and adds a second event bus listener that opens a submit dialog when a SkinExchangeOutcome
 * reports a coin exchange.
 */
package com.sj4399.gamehelper.wzry.app.ui.record;

import android.os.Bundle;
import android.util.Log;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.gamehelper.wzry.app.ui.winprize.ExchangeSuccessSubmitDialogFragment;
import com.sj4399.gamehelper.wzry.event.SkinExchangeOutcome;

public class CoinExchangeRecordFragment extends ExchangeRecordFragment {

    /**
     * Stores the type under "type", the key the base class reads to build both its presenter and
     * its adapter.
     */
    public static CoinExchangeRecordFragment newInstance(String type) {
        CoinExchangeRecordFragment fragment = new CoinExchangeRecordFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onRxEventSubscriber() {
        // Keeps the base subscription that reloads the list on ExchangeRecordRefreshEvent; this
        // override only adds one more listener.
        super.onRxEventSubscriber();
        RxEventBus.getInstance().subscribe2(SkinExchangeOutcome.class, new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object eventResult) {
                onExchangeSuccessEvent((SkinExchangeOutcome) eventResult);
            }

            public void onExchangeSuccessEvent(SkinExchangeOutcome event) {
                if (event.result != null) {
                    Log.i("event.type", event.message);
                    // Only outcomes whose message is "1" open the dialog, matching the type "1"
                    // this tab gets from the activity, while the debris tab reacts to "2", so a
                    // single outcome opens at most one of the two dialogs.
                    if (String.valueOf(event.message).equals("1")){
                        ExchangeSuccessSubmitDialogFragment dialogFragment = ExchangeSuccessSubmitDialogFragment.newInstance(event.result);
                        dialogFragment.show(getChildFragmentManager(), "coin_exchange_success_submit_dialog");
                    }
                }
            }
        });
    }

}
