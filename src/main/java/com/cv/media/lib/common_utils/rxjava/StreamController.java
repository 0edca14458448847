package com.cv.media.lib.common_utils.rxjava;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Pushes values to whoever subscribes to stream(); a subscriber sees only later pushes.
 */
public class StreamController<T> {
    private final Subject<T> subject = PublishSubject.<T>create().toSerialized();

    public void push(T value) {
        subject.onNext(value);
    }

    public Observable<T> stream() {
        return subject;
    }
}
