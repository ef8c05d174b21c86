/*
 * PlaceholderActivity subclass with no added code, giving intents a separate activity class to
 * target.
 */
package cn.com.syrorix.edu.ui.leave;

import com.syrorix.commontools.ui.PlaceholderActivity;

public class LeaveStudentListActivity extends PlaceholderActivity {
}
