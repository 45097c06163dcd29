/*
 * Measures network latency by running the system ping command against a fixed host on an IO thread
 * and reading the average round-trip time in whole milliseconds. The result is delivered to the
 * view on the main thread. loadDelayTime builds the Observable, and pingDelay reads the command
 * output and emits either the parsed delay or -1. The subscriber then hides the delay or shows it.
 * The subscription is bound to lifeCycleSubject, so it stops at the DESTROY event.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PingDelayPresenter extends HomeAccessibilityContract.BasePresenter {
    private static final String TAG = PingDelayPresenter.class.getSimpleName();

    @Override
    public void loadDelayTime() {
        Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                pingDelay(subscriber);
            }

            public void pingDelay(Subscriber<? super Long> subscriber) {
                Process p = null;
                BufferedReader in = null;
                try {
                    // Four probes are sent, and readLine below blocks while the command runs,
                    // which is why the work is subscribed on Schedulers.io().
                    p = Runtime.getRuntime().exec("ping -c 4 www.baidu.com");
                    InputStreamReader r = new InputStreamReader(p.getInputStream());
                    in = new BufferedReader(r);
                    String delay = new String();
                    String rs = new String();
                    // The first output line is read and discarded. If even that line is missing,
                    // the command printed nothing and -1 is emitted, which updateDelayView treats
                    // as the signal to hide the delay.
                    if ((rs = in.readLine()) != null) {
                        while ((rs = in.readLine()) != null) {
                            // take the integer part of the average round-trip time from the summary line
                            if (rs.contains("avg")) {
                                // Starting the search at index 20 skips the slashes in the field
                                // labels. For a line such as rtt min/avg/max/mdev =
                                // 10.123/12.456/15.789/2.000 ms, i is 29 (the slash before the
                                // average), j is 32 (its decimal point), and delay becomes 12.
                                int i = rs.indexOf("/", 20);
                                int j = rs.indexOf(".", i);
                                delay = rs.substring(i + 1, j);
                            }
                            if (!delay.equals("")) {
                                subscriber.onNext(Long.parseLong(delay));
                            }
                        }
                        r.close();
                        in.close();
                    } else {
                        subscriber.onNext(-1L);
                    }
                } catch (IOException e) {
                    // Only IOException reaches onError here; the finally block still closes the
                    // reader and destroys the process on every path.
                    subscriber.onError(e);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (p != null) {
                        p.destroy();
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(RxTransformers.<Long>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
          .subscribe(new Action1<Long>() {
              @Override
              public void call(Long delay) {
                  updateDelayView(delay);
              }

              public void updateDelayView(Long delay) {
                  // -1 is the value pingDelay emits when ping prints nothing at all.
                  if (delay == -1) {
                      mPresenterView.hideDelayTime();
                  } else {
                      mPresenterView.updateDelayTime(delay);
                  }
              }
          }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                  logError(throwable);
              }

              public void logError(Throwable throwable) {
                  Logger.error(TAG, "error:  " + throwable);
              }
          });
    }
}
