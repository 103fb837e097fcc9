package com.belravel.common.android.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app-wide event stream: an event posted from any thread reaches every subscriber of the stream.
 */
public class RxBus {

    private static final RxBus instance = new RxBus();

    private final Subject<Object, Object> events = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        events.onNext(event);
    }

    public Observable<Object> toObservable() {
        return events;
    }
}
