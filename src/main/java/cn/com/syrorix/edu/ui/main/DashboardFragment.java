/*
 * Hosts the dashboard tab. It inflates fragment_dashboard, lets ViewModelBinder create and bind a
 * DashboardViewModel, forwards change notifications to it, starts the QR scanner from the toolbar
 * and marks the app as not in the background on resume.
 */
package cn.com.syrorix.edu.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.main.viewmodel.DashboardViewModel;

import com.google.zxing.client.android.CaptureActivity;

import unnamed.AppLifecycle;
import unnamed.NotifyInfo;
import unnamed.ViewModelBinder;

public class DashboardFragment extends BaseFragment {
    /**
     * Assigned only by the binder callback in onCreateContentView, so onNotify depends on the
     * content view having been created first.
     */
    public DashboardViewModel viewModel;

    @Override
    public void onNotify(NotifyType dataType, boolean added, NotifyInfo notifyInfo) {
        super.onNotify(dataType, added, notifyInfo);
        viewModel.onNotify(dataType);
    }

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return ViewModelBinder.bindFragment(this, inflater.inflate(R.layout.fragment_dashboard, container, false), 73, DashboardViewModel.class, viewModel -> DashboardFragment.this.viewModel = viewModel).getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_scan) {
            // Uses request code 111, the same code MainTeacherActivity uses for its own scan
            // launch.
            startActivityForResult(new Intent(getContext(), CaptureActivity.class), 111);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared background flag each time this tab is resumed.
        AppLifecycle.INSTANCE.setInBackground(false);
    }
}
