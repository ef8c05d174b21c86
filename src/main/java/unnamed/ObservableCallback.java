package unnamed;

import com.syrorix.databindingtools.ViewModelObservable;

/**
 * Called with the observable that changed and the flag x.
 */
public interface ObservableCallback {
    void onValueChanged(ViewModelObservable observable, boolean x);
}
