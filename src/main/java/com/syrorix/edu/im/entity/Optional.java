/*
 * Immutable holder for one value, which may itself be null.
 */
package com.syrorix.edu.im.entity;

public class Optional<T> {
    public final T t;

    public Optional(T t) {
        this.t = t;
    }
}
