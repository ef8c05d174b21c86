/*
 * Inflates the visit history layout bound to a VisitHistoryViewModel under BR.visitHistoryVM and
 * returns its root.
 */
package cn.com.syrorix.edu.ui.visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.visit.viewmodel.VisitHistoryViewModel;

public class VisitHistoryFragment extends BaseFragment {
    public VisitHistoryFragment() {

    }

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null callback means the view model gets no arguments or setup from this fragment, and
        // the binding is not kept.
        return inflateBinding(
                inflater,
                R.layout.fragment_visit_history,
                container,
                BR.visitHistoryVM,
                VisitHistoryViewModel.class,
                null
        ).getRoot();
    }
}
