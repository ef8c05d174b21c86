/*
 * Holds the assignment tree for a gate device screen. The tree is built in single-select mode with
 * no options and no click live data, then attached as a child view model. The device itself is
 * read from the extra_data extra once the binding is ready.
 */
package cn.com.syrorix.edu.ui.settings.gate.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.GateDevice;

public class GateAssignPersonBindViewModel extends ViewModelObservable implements SimpleFragment.ViewModelHolder {
    public final AssignTreeViewModel assignTree;
    public GateDevice gate;

    public GateAssignPersonBindViewModel(@NonNull Application application) {
        super(application);
        assignTree = new AssignTreeViewModel(application);
        // In single-select mode rows are checkable and children load only when a row is expanded;
        // with null options, no row gets a time group.
        assignTree.setData(null, true, null);
        attachChildren(assignTree);
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {

    }

    @Override
    public int getMenuRes() {
        return 0;
    }

    public void onSetup() {
    }

    @Override
    public void onBindingReady(Bundle extras, ViewDataBinding binding) {
        // The extras must contain a serialized GateDevice under extra_data.
        gate = (GateDevice) extras.getSerializable("extra_data");
    }
}
