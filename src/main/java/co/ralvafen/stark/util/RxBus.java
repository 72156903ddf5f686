/*
 * In-process event bus: send pushes any object to the current subscribers of toObservable. The
 * SerializedSubject serializes concurrent sends, and the PublishSubject gives late subscribers
 * none of the earlier events.
 */
package co.ralvafen.stark.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
