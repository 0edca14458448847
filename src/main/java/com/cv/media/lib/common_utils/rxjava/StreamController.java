/*
 * Broadcasts each pushed value to whoever is subscribed to stream() at that moment; the serialized
 * subject lets several threads push.
 */
package com.cv.media.lib.common_utils.rxjava;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class StreamController<T> {
    private final Subject<T> subject = PublishSubject.<T>create().toSerialized();

    public void push(T value) {
        subject.onNext(value);
    }

    public Observable<T> stream() {
        return subject;
    }
}
