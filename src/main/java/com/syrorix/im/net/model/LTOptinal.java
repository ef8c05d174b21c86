package com.syrorix.im.net.model;

/**
 * Carries an API result's data through an Observable, which takes no null items.
 */
public class LTOptinal<T> {
    public final T value;

    public LTOptinal(T value) {
        this.value = value;
    }

    public T getIncludeNull() {
        return value;
    }

    public boolean isEmpty() {
        return value == null;
    }
}
