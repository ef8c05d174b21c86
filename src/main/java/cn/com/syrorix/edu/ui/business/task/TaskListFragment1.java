/*
 * A fragment that shows the business task list and opens or closes a filter drawer on the end side
 * from an options-menu item. onCreateContentView enables the menu, inflates the binding with a
 * TaskListViewModel and starts loading with the "extra_id" argument. It then attaches a
 * DrawerStateListener to the drawer. onRefresh asks TaskRepository to load with null arguments,
 * and onPause removes any pending task-create notification.
 */
package cn.com.syrorix.edu.ui.business.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.business.task.viewmodel.TaskListViewModel;

import unnamed.AppManager;
import unnamed.DrawerStateListener;
import unnamed.NotifyManager;
import unnamed.TaskListBinding;
import unnamed.TaskRepository;

/**
 * 对接消息：{@link NotifyType#TYPE_TASK_CREATE}
 */
public class TaskListFragment1 extends BaseFragment {

    public TaskListBinding binding;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_task_filter, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Only the filter item toggles the drawer: it closes when already open at END and opens
        // otherwise.
        if (id == R.id.filter) {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                binding.drawerLayout.closeDrawers();
            } else {
                binding.drawerLayout.openDrawer(GravityCompat.END);
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        // The notification is removed before the base class pauses.
        NotifyManager.INSTANCE.removeNotify(NotifyType.TYPE_TASK_CREATE);
        super.onPause();
    }

    @Override
    public void onRefresh() {
        AppManager.INSTANCE.getService(TaskRepository.class).load(null, null);
    }

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this call the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);

        // The callback runs with the created view model, and the "extra_id" argument becomes the
        // busiType that TaskListViewModel stores for later refreshes and item reloads.
        binding = inflateBinding(inflater, R.layout.fragment_business_task_list, container, 118, TaskListViewModel.class, model -> {
            model.loadTasks(arguments.getString("extra_id"));
        });

        binding.drawerLayout.addDrawerListener(new DrawerStateListener(this));
        return binding.getRoot();
    }
}
