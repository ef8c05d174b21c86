/*
 * Holds the header row of the questionnaire creation list, which carries a greeting and a title.
 * Each of the two has its own static LiveData. setLifecycleOwner attaches observers that consume
 * each non-null value once and hand it to setGreeting or setTitle, which store it and notify the
 * bound properties. Clicking the greeting opens a SimpleFragment backed by
 * CreationInputHeaderViewModel and passes it both current values.
 */
package com.syrorix.edu.questionnaire.creation.list;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.creation.CreationInputHeaderViewModel;

import unnamed.BindingVariables;

public class CreationListHeaderViewModel extends ViewModelObservable {
    /**
     * Both LiveData fields are static and shared across instances, so any code can push a greeting
     * or title to whichever header is observing.
     */
    public static final MutableLiveData<String> greetingLiveData = new MutableLiveData<>();
    public static final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    public String greeting;
    public String title;

    public CreationListHeaderViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public ViewModelObservable.Range getRange() {
        return new ViewModelObservable.Range(R.layout.list_item_form_list_header,
                BindingVariables.formListHeaderViewModel);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        greetingLiveData.observe(lifecycleOwner, val -> {
            if (val != null) {
                // Resetting to null before applying keeps a later observer from receiving the same
                // value, and the null dispatch this causes is skipped by the check.
                greetingLiveData.setValue(null);
                setGreeting(val);
            }
        });
        titleLiveData.observe(lifecycleOwner, val -> {
            if (val != null) {
                titleLiveData.setValue(null);
                setTitle(val);
            }
        });
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public int getTitleVisibility() {
        // Only null hides the title; an empty string still leaves the title VISIBLE.
        return title == null ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getDisplayGreeting() {
        if (isGreetingEmpty()) {
            // This prompt is shown while the greeting is null or "", so the row always has text to
            // click.
            return getApplication().getString(R.string.questionnaire_msg_click_to_set_greeting);
        } else {
            return greeting;
        }
    }

    public String getGreeting() {
        return greeting;
    }

    @Bindable
    public boolean isGreetingEmpty() {
        return TextUtils.isEmpty(greeting);
    }

    public void onEditGreetingClick(View view) {
        Bundle args = new Bundle();
        // The greeting goes under "extra_data" and the title under "extra_data_second", and either
        // one may be null.
        args.putString("extra_data", greeting);
        args.putString("extra_data_second", title);
        // Every call stores true under "extra_type".
        args.putBoolean("extra_type", true);
        SimpleFragment.start(getActivity2(),
                getApplication().getString(R.string.questionnaire_greeting),
                R.layout.fragment_form_creation_input_header,
                BindingVariables.formCreationInputHeaderViewModel,
                CreationInputHeaderViewModel.class,
                args);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BindingVariables.empty);
        notifyPropertyChanged(BindingVariables.title);
        notifyPropertyChanged(BindingVariables.titleVisibility);
    }

    public void setGreeting(String greeting) {
        // After the value is stored, three bindable ids are notified so the views bound to them
        // read the new state.
        this.greeting = greeting;
        notifyPropertyChanged(BindingVariables.greetingEmpty);
        notifyPropertyChanged(BindingVariables.inputNotAvailable);
        notifyPropertyChanged(BindingVariables.displayGreeting);
    }
}
