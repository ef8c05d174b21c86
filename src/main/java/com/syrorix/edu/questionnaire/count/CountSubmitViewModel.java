/*
 * Row showing how many submissions were collected, how many remain, and the collected percentage,
 * taken from one GroupSubmitData.
 */
package com.syrorix.edu.questionnaire.count;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import unnamed.BindingVariables;
import unnamed.GroupSubmitData;

public class CountSubmitViewModel extends ViewModelObservable {
    public final GroupSubmitData submitInfo;
    public boolean firstRender = true;

    public CountSubmitViewModel(@NonNull Application application, GroupSubmitData info) {
        super(application);
        this.submitInfo = info;
    }

    @Override
    public Range getRange() {
        return new Range(R.layout.list_item_form_count_submit, BindingVariables.submitItem);
    }

    public int getRecyclingPercent() {
        // Multiplying by 100L does the math in long so large counts cannot overflow int, and the
        // result is truncated: 1 of 3 gives 33. A zero target gives 0.
        return submitInfo.toBeRecycledCount != 0 ?
                (int) ((submitInfo.recyclingCount * 100L) / submitInfo.toBeRecycledCount) : 0;
    }

    public String getRecyclingCountText() {
        return getApplication().getString(R.string.person_count,
                String.valueOf(submitInfo.recyclingCount));
    }

    public String getToBeRecycledText() {
        // The remaining count is the target minus those collected, so 20 and 7 give 13.
        return getApplication().getString(R.string.person_count,
                String.valueOf(submitInfo.toBeRecycledCount - submitInfo.recyclingCount));
    }

    public boolean consumeAnimationDuration() {
        // True only on the first call, so the row animates once.
        if (firstRender) {
            firstRender = false;
            return true;
        }
        return false;
    }
}
