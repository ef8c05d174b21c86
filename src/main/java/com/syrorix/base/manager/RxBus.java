package com.syrorix.base.manager;

import unnamed.sh2;
import unnamed.wy1;
import unnamed.xy1;

public class RxBus {

    public final xy1<Object> subject;

    /**
     * The holder class is initialised on first call to get, which creates the single bus lazily.
     */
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
        // The same subject receives posted events and is handed out to subscribers.
        subject = wy1.Y().W();
    }

    public sh2<Object> toObservable() {
        return subject;
    }

    public void post(Object event) {
        subject.accept(event);
    }

    public <T> sh2<T> toObservable(Class<T> tClass) {
        return subject.E(tClass);
    }

    public boolean hasObservers() {
        return subject.V();
    }
}
