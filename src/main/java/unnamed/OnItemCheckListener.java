package unnamed;

import com.syrorix.databindingtools.ViewModelObservable;

/**
 * Told when a tree row is checked or, for a group, expanded or collapsed (checkOrExpand is the
 * new state).
 */
public interface OnItemCheckListener {
    void onItemChecked(ViewModelObservable vm, boolean checkOrExpand);
}
