/*
 * Observable view-model base whose constructor passes null to the parent instead of an
 * application.
 */
package cn.com.syrorix.edu.ui.leave.viewmodel;

import com.syrorix.databindingtools.ViewModelObservable;

public class LeaveFilterSelectionItemViewModel<T> extends ViewModelObservable {

    protected LeaveFilterSelectionItemViewModel() {
        super(null);
    }
}
