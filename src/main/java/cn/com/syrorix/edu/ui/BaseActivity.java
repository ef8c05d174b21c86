/*
 * Shared activity base for this app, built on ImBaseActivity.
 */
package cn.com.syrorix.edu.ui;

import com.syrorix.edu.im.ui.ImBaseActivity;

public abstract class BaseActivity extends ImBaseActivity {

}
