package com.syrorix.im.logic;

import io.reactivex.subjects.PublishSubject;
import com.trello.rxlifecycle2.LifecycleTransformer;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.trello.rxlifecycle2.RxLifecycle;

public class LTLifecycle {
    /**
     * recycle swaps in a new subject. Transformers created before the swap keep watching the old
     * one.
     */
    public static PublishSubject<PmLifeEvent> lifecycleSubject = PublishSubject.create();

    public enum PmLifeEvent{
        LOGOUT
    }

    /**
     * Binds a source to the logout event: the source stops emitting once
     * {@link PmLifeEvent#LOGOUT} is emitted.
     *
     * @return a reusable {@link LifecycleTransformer}
     */

    @CheckResult @NonNull
    public static <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindUntilEvent(lifecycleSubject,PmLifeEvent.LOGOUT);
    }

    /**
     * Emits LOGOUT first so every stream bound so far stops, then replaces the subject. In the
     * reverse order, existing bindings would never receive the event.
     */
    public static void recycle(){
        lifecycleSubject.onNext(PmLifeEvent.LOGOUT);
        lifecycleSubject = PublishSubject.create();
    }

}
