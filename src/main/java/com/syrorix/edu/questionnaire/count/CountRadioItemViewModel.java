/*
 * Builds the pie chart data for a radio question from the answer rows kept by
 * CountBoxItemViewModel. firstRender makes the pie animate once each time the pie chart type is
 * chosen.
 */
package com.syrorix.edu.questionnaire.count;

import android.app.Application;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.data.PieEntry;
import com.syrorix.edu.questionnaire.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingVariables;
import com.github.mikephil.charting.data.PieData;
import unnamed.CountRadioAnswerItemViewModel;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.Question;

public class CountRadioItemViewModel extends CountBoxItemViewModel implements OnItemClickListener {
    public boolean firstRender = true;

    public CountRadioItemViewModel(@NonNull Application application, Question item) {
        super(application, item);
    }

    @Override
    public Range getRange() {
        return new Range(R.layout.list_item_form_count_radio, BindingVariables.radioItem);
    }

    @Override
    public void onChartTypeChecked(RadioGroup group, int checkId) {
        // Choosing the pie chart sets the one-time animation again; any other chart type turns it
        // off.
        firstRender = (checkId == R.id.rb_form_count_radio_pie_chart);
        super.onChartTypeChecked(group, checkId);
    }

    /**
     * Returns 800 on the first call after arming and 0 afterwards, so a redraw does not replay the
     * animation.
     */
    public int consumePieAnimationDuration() {
        if (firstRender) {
            firstRender = false;
            return 800;
        }
        return 0;
    }

    public PieData buildPieData() {
        List<PieEntry> entries = new ArrayList<>();
        if (item.options != null) {
            // Each slice is its option's share of all answers; counts 3 and 1 give 0.75 and 0.25.
            // A zero total gives 0 for every slice instead of dividing by zero. Labels are cut to
            // 8 characters, and each entry carries the option's users.
            float total = 0f;

            for (CountRadioAnswerItemViewModel optionCount : answerItems) {
                total += optionCount.count;
            }
            for (CountRadioAnswerItemViewModel optionCount : answerItems) {
                String displayLabel = optionCount.label;
                if (displayLabel != null && displayLabel.length() > 8) {
                    displayLabel = displayLabel.substring(0, 8);
                }
                entries.add(new PieEntry(total == 0f ? 0f : (float) optionCount.count / total,
                        displayLabel, optionCount.getUsers()));
            }
        }

        return BaseCountItemViewModel.createPieData(getApplication(), entries);
    }
}
