/*
 * Callback interface that receives a view model together with its busy state.
 */
package unnamed;

import com.syrorix.databindingtools.ViewModelObservable;

public interface ViewModelListener {


    void setBusy(ViewModelObservable swipeRefreshViewModel,boolean busy);



}
