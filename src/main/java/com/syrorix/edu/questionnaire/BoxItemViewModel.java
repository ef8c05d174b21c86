/*
 * Base view model for a checkable box item that listens for check changes but reacts to none, with
 * a protected constructor that passes null upward.
 */
package com.syrorix.edu.questionnaire;

import android.widget.CompoundButton;

import com.syrorix.databindingtools.ViewModelObservable;

public class BoxItemViewModel extends ViewModelObservable implements CompoundButton.OnCheckedChangeListener {

    protected BoxItemViewModel() {
        super(null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
