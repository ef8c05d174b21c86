/*
 * A process-wide event bus. post pushes any object into one PublishSubject, and subscribers
 * receive only events posted after they subscribe, either all of them or filtered by type.
 */
package com.syrorix.base.manager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
public class RxBus {

    public final Subject<Object> subject;

    public static class InstanceHolder {
        public static final RxBus instance = new RxBus();

        public static RxBus getInstance() {
            return instance;
        }
    }

    public static RxBus get() {
        return InstanceHolder.getInstance();
    }

    public RxBus() {
        // toSerialized makes it safe to call post from several threads at once.
        subject = PublishSubject.create().toSerialized();
    }

    public Observable<Object> toObservable() {
        return subject;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> tClass) {
        // ofType passes on only events that are instances of tClass, already cast to T.
        return subject.ofType(tClass);
    }

    public boolean hasObservers() {
        return subject.hasObservers();
    }
}
