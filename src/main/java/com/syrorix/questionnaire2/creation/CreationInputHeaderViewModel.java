/*
 * Drives the first step of creating or editing a form: choosing its CreationType and entering a
 * title and a description. bind loads the mode, the texts and a preselected type from the
 * arguments. The type popup's callback stores the chosen value and notifies binding. In edit mode,
 * onNextClicked writes the values into CreationListHeaderViewModel's static LiveData and finishes.
 * Otherwise it packs them into a FormResponseData and opens CreationListFragment in a new
 * PlaceholderActivity. The activity also finishes whenever CreationListFragment.LIVE_FINISH
 * receives a value.
 */
package com.syrorix.questionnaire2.creation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.base.helper.SpinnerPopupListHelper;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.list.CreationListHeaderViewModel;
import com.syrorix.questionnaire2.type.CreationType;

import java.util.Arrays;
import java.util.List;

import unnamed.FormResponseData;

public class CreationInputHeaderViewModel extends ViewModelObservable implements SimpleFragment.SimpleViewModel {
    /**
     * Bound property that shows the selected type's toString, or null while nothing is chosen. It
     * is refreshed through notifyPropertyChanged(BR.creationType).
     */
    @Bindable
    public String getCreationType() {
        return creationType != null ? creationType.toString() : null;
    }

    public boolean editMode;
    public String title;
    public String desc;
    public CreationType creationType;

    /**
     * Selection callback. It keeps the picked type in creationType, which onNextClicked requires
     * to be non-null.
     */
    public final SpinnerPopupListHelper<CreationType, List<CreationType>> typePopupListHelper = new SpinnerPopupListHelper<>(item -> {
        creationType = item;
        notifyPropertyChanged(BR.creationType);
    });

    public CreationInputHeaderViewModel(@NonNull Application application) {
        super(application);
        // The popup offers every CreationType in enum declaration order.
        typePopupListHelper.setList(Arrays.asList(CreationType.values()));
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void onMenuClicked(MenuItem item) {
    }

    @Override
    public void bind(Bundle bundle, ViewDataBinding binding) {
        if (bundle != null) {
            // The "extra_type" key carries the edit-mode flag here. A missing key gives false.
            editMode = bundle.getBoolean("extra_type");
            title = bundle.getString("extra_data");
            desc = bundle.getString("extra_data_second");
            CreationType type = (CreationType) bundle.getSerializable("extra_selected_id");
            typePopupListHelper.setSelectedValue(type);
        }
        if (title == null) {
            title = "";
        }
        if (desc == null) {
            desc = "";
        }
    }

    public void onTypeClicked(View view) {
        typePopupListHelper.selectList(view);
    }

    public void onNextClicked(View view) {
        if (creationType == null) {
            ToastUtils.show(getActivity2(), R.string.ques_select_type);
            return;
        }
        // Edit mode hands the values back through CreationListHeaderViewModel's static LiveData
        // and closes this screen without starting another.
        if (editMode) {
            CreationListHeaderViewModel.LIVE_TYPE.setValue(creationType);
            CreationListHeaderViewModel.LIVE_TITLE.setValue(title);
            CreationListHeaderViewModel.LIVE_CONTENT.setValue(desc);
            Activity activity = getActivity2();
            if (activity != null) {
                activity.finish();
            }
        } else {
            // Creation mode starts the question list with a FormResponseData that holds only the
            // type key, title and greeting. CreationListFragment reads it from "extra_data" and
            // passes it to setOriginalResponseData.
            FormResponseData responseData = new FormResponseData();
            responseData.type = creationType.key;
            responseData.title = title;
            responseData.greeting = this.desc;
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_data", responseData);
            PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.ques_edit), CreationListFragment.class, bundle);

            Activity activity = getActivity2();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public String getButtonText() {
        return getApplication().getString(editMode ? R.string.ok : R.string.next_step);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The observer is tied to the given owner's lifecycle. Any non-null value, whether true or
        // false, closes the activity.
        CreationListFragment.LIVE_FINISH.observe(lifecycleOwner, finish -> {
            if (finish != null) {
                Activity activity = getActivity2();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }
}
