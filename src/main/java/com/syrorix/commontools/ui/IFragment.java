package com.syrorix.commontools.ui;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that PlaceholderActivity hosts. The host asks the fragment first when the
 * user presses back.
 */
public class IFragment extends Fragment {

    /**
     * @return true when the fragment consumed the back press, so the host does not close
     */
    public boolean onBackPressed() {
        return false;
    }
}
