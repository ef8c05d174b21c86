/*
 * Supplies a value of type T on demand through one get call.
 */
package com.syrorix.databindingtools;

public interface OnBindingCallback<T> {
    T get();
}
