/*
 * Shared fragment base for this app, built on ImBaseFragment.
 */
package cn.com.syrorix.edu.ui;

import com.syrorix.edu.im.ui.ImBaseFragment;

public abstract class BaseFragment extends ImBaseFragment {

}
