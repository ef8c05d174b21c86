package unnamed;

import com.syrorix.databindingtools.ViewModelObservable;

/**
 * Called with the observable that changed and a flag.
 */
public interface ObservableCallback {
    void onValueChanged(ViewModelObservable observable, boolean value);
}
