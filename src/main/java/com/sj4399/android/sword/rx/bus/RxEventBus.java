package com.sj4399.android.sword.rx.bus;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide bus: anything posted goes to the subscribers that are current at that moment and
 * whose type matches.
 */
public class RxEventBus {
    private static final class Holder {

        /**
         * Holder idiom: built on the first getInstance call, and thread-safe through class
         * initialization.
         */
        private static final RxEventBus INSTANCE = new RxEventBus();
    }

    public static RxEventBus getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * PublishSubject keeps nothing, so posts made before a subscribe are lost. SerializedSubject
     * lets post be called from several threads.
     */
    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    /**
     * send Event
     */
    public void post(Object o) {

        subject.onNext(o);
    }

    /**
     * <p>
     * Example:
     * <pre>
     * RxEventBus.getInstance()
     *        .observe(EmptyClass.class)
     *        .subscribe(new Action1<EmptyClass>() {
     *            @Override
     *            public void call(EmptyClass aClass) {
     *
     *            }
     *        });</pre>
     *
     * @param eventType Class/type of the event.
     * @param <T>       Type of the the Class/type passed to this method.
     * @return Observable that only emits events matching the specified type.
     */
    public <T> Observable<T> observe(Class<T> eventType) {
        // ofType also matches subclasses and drops null posts, since they fail the instance check.
        return subject.ofType(eventType);
    }

    public <T> Subscription subscribe2(Class<T> eventType, final RxEventSubscriber<T> actionEvent) {
        return observe(eventType).subscribe(actionEvent);
    }
}
