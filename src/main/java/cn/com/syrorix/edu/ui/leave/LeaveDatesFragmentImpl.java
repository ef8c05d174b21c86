/*
 * Supplies LeaveDetailFragment as the detail fragment class that the base leave-dates fragment
 * uses.
 */
package cn.com.syrorix.edu.ui.leave;

import androidx.fragment.app.Fragment;

import com.syrorix.edu.im.ui.leave.LeaveDatesFragment;

public class LeaveDatesFragmentImpl extends LeaveDatesFragment {
    @Override
    public Class<? extends Fragment> getDetailFragmentClass() {
        return LeaveDetailFragment.class;
    }
}
