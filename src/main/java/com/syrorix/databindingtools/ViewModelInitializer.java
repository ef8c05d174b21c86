/*
 * Callback that receives a view model of type O to initialize it.
 */
package com.syrorix.databindingtools;

public interface ViewModelInitializer<O extends ViewModelObservable> {
    void onInitialize(O viewModel);
}
