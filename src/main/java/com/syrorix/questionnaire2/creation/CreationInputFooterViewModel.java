/*
 * Edits the footer text of a form being built, which CreationListViewModel fills from the form's
 * conclusion, and hands it back to the list screen. bind seeds desc from the "extra_data" argument
 * and falls back to an empty string. The host shows the menu returned by getMenuId. Choosing its
 * OK item publishes desc through CreationListFooterViewModel.LIVE_CONTENT and then finishes the
 * hosting activity.
 */
package com.syrorix.questionnaire2.creation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.list.CreationListFooterViewModel;

public class CreationInputFooterViewModel extends ViewModelObservable implements SimpleFragment.SimpleViewModel {
    public String desc;

    public CreationInputFooterViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void bind(Bundle bundle, ViewDataBinding binding) {
        if (bundle != null) {
            desc = bundle.getString("extra_data");
        }
        // A missing bundle and a missing key both end here, so later code never sees a null desc.
        if (desc == null) {
            desc = "";
        }
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_ok;
    }

    @Override
    public void onMenuClicked(MenuItem item) {
        if (item.getItemId() == R.id.menu_ok) {
            CreationListFooterViewModel.LIVE_CONTENT.setValue(desc);
            Activity activity = getActivity2();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
