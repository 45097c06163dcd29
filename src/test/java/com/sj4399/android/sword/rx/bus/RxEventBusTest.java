/*
 * Checks the event bus from the subscriber side. observe(type) hands out a stream that carries
 * only posts of that type, and RxTransformers.bindUntilEvent can end that stream through a
 * lifecycle subject. subscribe2 gives the same delivery as a Subscription that the caller ends.
 * Both tests post to the one RxEventBus instance.
 */
package com.sj4399.android.sword.rx.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.subjects.PublishSubject;

public class RxEventBusTest {

    @Test
    public void subscriberGetsEventsOfItsTypeUntilItsLifecycleIsDestroyed() {
        PublishSubject<RxLifeCycleEvent> lifecycle = PublishSubject.create();
        final List<String> received = new ArrayList<>();
        Subscription subscription = RxEventBus.getInstance().observe(String.class)
                .compose(RxTransformers.<String>bindUntilEvent(lifecycle, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<String>() {
                    @Override
                    public void onSuccessEvent(String event) {
                        received.add(event);
                    }
                });

        RxEventBus.getInstance().post("first");
        // Posting 42 checks the type filter: an Integer never reaches the String subscriber, so
        // received holds only strings.
        RxEventBus.getInstance().post(42);
        // PAUSE is not the bound event, so the subscription stays open and "after pause" is still
        // delivered.
        lifecycle.onNext(RxLifeCycleEvent.PAUSE);
        RxEventBus.getInstance().post("after pause");
        // DESTROY ends the stream: the post after it is dropped, and the Subscription reports
        // itself unsubscribed.
        lifecycle.onNext(RxLifeCycleEvent.DESTROY);
        RxEventBus.getInstance().post("after destroy");

        assertEquals(Arrays.asList("first", "after pause"), received);
        assertTrue(subscription.isUnsubscribed());
    }

    @Test
    public void subscribe2DeliversToTheSubscriberUntilItUnsubscribes() {
        final List<Integer> received = new ArrayList<>();
        Subscription subscription = RxEventBus.getInstance().subscribe2(Integer.class, new RxEventSubscriber<Integer>() {
            @Override
            public void onSuccessEvent(Integer event) {
                received.add(event);
            }
        });

        RxEventBus.getInstance().post(1);
        // Unsubscribing between the two posts is what keeps 2 out of the list.
        subscription.unsubscribe();
        RxEventBus.getInstance().post(2);

        assertEquals(Arrays.asList(1), received);
    }
}
