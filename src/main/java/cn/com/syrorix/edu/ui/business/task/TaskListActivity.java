/*
 * Shows the task list screen by setting its content to the task-list layout; the second argument
 * to setContent is passed as true.
 */
package cn.com.syrorix.edu.ui.business.task;

import android.os.Bundle;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.BaseActivity;

public class TaskListActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_task_list, true);
    }
}
