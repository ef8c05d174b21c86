/*
 * Fragment that only shows the calendar form layout, inflated with attachToRoot false because the
 * fragment manager adds the returned view to the container itself.
 */
package com.syrorix.edu.questionnaire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.commontools.ui.IFragment;

public class FormCalendarFragment extends IFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_form_calendar, container, false);
    }
}
