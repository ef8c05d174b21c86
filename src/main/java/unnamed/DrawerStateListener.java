package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.com.syrorix.edu.ui.business.task.TaskListFragment1;

/**
 * The task list's filter drawer: closed without applying, its choices go back to the filters in
 * force (the binding reads them from the view model again).
 */
public class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    public final TaskListFragment1 fragment;

    public DrawerStateListener(TaskListFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        if (fragment.binding != null) {
            fragment.binding.invalidateAll();
        }
    }
}
