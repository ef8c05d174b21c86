package com.syrorix.edu.base.model;

/**
 * A mutable holder, so a method can hand a value back through an argument.
 */
public class Wrapper<T> {
    public T data;

    public Wrapper() {
    }

    public Wrapper(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
