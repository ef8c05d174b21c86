/*
 * Holds the closing text of a questionnaire for a small editing page. It reads the starting text
 * from the arguments, and when OK is chosen it publishes the text to the list's shared ending
 * value and closes the activity.
 */
package com.syrorix.edu.questionnaire.creation;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.creation.list.CreationListFooterViewModel;

public class CreationInputFooterViewModel extends ViewModelObservable implements SimpleFragment.ViewModelHolder {
    public String data;

    public CreationInputFooterViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onBindingReady(Bundle args, ViewDataBinding binding) {
        if (null != args) {
            data = args.getString("extra_data");
        }
        // This check runs after the argument read, so missing arguments and a missing key both
        // leave an empty string rather than null.
        if (null == data) {
            data = "";
        }
    }

    @Override
    public int getMenuRes() {
        return R.menu.menu_ok;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_ok) {
            CreationListFooterViewModel.endingLiveData.setValue(data);
            FragmentActivity activity = (FragmentActivity) getActivity2();
            if (null != activity) {
                activity.finish();
            }
        }
    }
}
