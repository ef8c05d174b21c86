/*
 * Summarises a multi-choice question by turning each option, plus an optional "others" entry, into
 * a row view model that holds the respondents who chose it. The rows feed a LiveListViewModel
 * whose item clicks open a detail screen for that row's respondents. A radio group switches
 * between list, pie and bar views; the chosen id is stored in chartTypeId and surfaced through
 * getChartTypeIndex. createBarChartData turns the same rows into one bar per row, sized by
 * respondent count.
 */
package com.syrorix.edu.questionnaire.count;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import com.github.mikephil.charting.data.BarEntry;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.data.FormDetailAnswerListViewModel;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.BarData;
import unnamed.BindingVariables;
import unnamed.CountRadioAnswerItemViewModel;
import com.syrorix.databindingtools.BR;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.Question;
import unnamed.Respondent;

public class CountBoxItemViewModel extends BaseCountItemViewModel implements OnItemClickListener {

    /**
     * Holds the same list instance as answerItems, so positions reported by the list view index
     * directly into answerItems.
     */
    public final MutableLiveData<List<CountRadioAnswerItemViewModel>> answerItemsLive = new MutableLiveData<>();
    public final List<CountRadioAnswerItemViewModel> answerItems = new ArrayList<>();
    public final LiveListViewModel answerList;

    /**
     * Set at construction and re-armed whenever the bar chart is chosen; cleared by
     * consumeAnimationDuration so the animation runs once per arming.
     */
    public boolean animatePending = true;
    /**
     * Starts on the plain answer-list option, which getChartTypeIndex maps to 0.
     */
    public int chartTypeId = R.id.rb_form_count_radio_answers;

    public CountBoxItemViewModel(@NonNull Application application, Question item) {
        super(application, item);
        if (item.options != null) {
            // Looked up before the option rows are built; its users become the "others" row when
            // the question allows an extra selection.
            final Question.Option otherOption = Question.filterOptionData(item);
            for (Question.Option option : item.options) {
                if (option.users != null) {
                    for (Respondent user : option.users) {
                        // Each respondent's answer is cleared before the respondent list is handed
                        // to the row.
                        user.answer = null;
                    }
                }
                answerItems.add(new CountRadioAnswerItemViewModel(option.content, false, option.users));
            }
            if (Question.hasExtraSelection(item)) {
                // Appended last, so its index is options.size() and it follows all regular options
                // in the list and the bar chart.
                answerItems.add(new CountRadioAnswerItemViewModel(application.getString(R.string.others), false, otherOption != null ? otherOption.users : null));
            }
        }
        answerItemsLive.setValue(answerItems);
        answerList = new LiveListViewModel(application);
        answerList.bindData(
                BindingVariables.vm_count_radio_answers,
                R.layout.list_item_form_count_radio_answer,
                answerItemsLive,
                null);
        // The list uses custom item decoration and reports clicks to this object's onItemClick.
        answerList.setDecorationType(LiveListViewModel.DecorationType.CUSTOM);
        answerList.setItemClickListener(this);
        attachChildren(answerList);
    }

    @Override
    public Range getRange() {
        return new Range(
                R.layout.list_item_form_count_box,
                BindingVariables.vm_count_box);
    }

    public void onChartTypeChecked(RadioGroup group, int checkedId) {
        chartTypeId = checkedId;
        // Only picking the bar chart arms the animation; switching to pie or list turns it off.
        animatePending = checkedId == R.id.rb_form_count_radio_bar_chart;
        notifyPropertyChanged(BindingVariables.chart_type);
    }

    /**
     * Returns 800 once after arming and 0 afterwards, so rebinding the same chart does not replay
     * the animation.
     */
    public int consumeAnimationDuration() {
        if (animatePending) {
            animatePending = false;
            return 800;
        }
        return 0;
    }

    /**
     * Bars take x positions 0, 1, 2 in row order, with height equal to the respondent count (0
     * when a row has no users list). The row's getLabel(8) result is stored as the entry data. All
     * bars share colorBlueLight, so the palette is not used here.
     */
    public BarData createBarChartData() {
        List<BarEntry> barEntries = new ArrayList<>();
        if (item.options != null) {
            int pos = 0;
            for (CountRadioAnswerItemViewModel option : answerItems) {
                barEntries.add(new BarEntry(pos++, option.users != null ? option.users.size() : 0, option.getLabel(8)));
            }
        }
        return createBarData(getApplication(), barEntries, ContextCompat.getColor(getApplication(), R.color.colorBlueLight));
    }

    /**
     * Maps the checked radio id to 1 for pie, 2 for bar and 0 for anything else, including the
     * initial list option.
     */
    @Bindable public int getChartTypeIndex() {
        if (chartTypeId == R.id.rb_form_count_radio_pie_chart) {
            return 1;
        } else if (chartTypeId == R.id.rb_form_count_radio_bar_chart) {
            return 2;
        }
        return 0;
    }

    /**
     * Opens a detail screen listing the respondents of the clicked row, using the question's
     * typeId together with that row's users.
     */
    @Override public void onItemClick(View view, int position) {
        Context context = view.getContext();
        Bundle args = FormDetailAnswerListViewModel.createArguments(item.typeId, answerItems.get(position).users);
        SimpleFragment.start(context,
                context.getString(R.string.detail),
                R.layout.layout_list_live_binding_max_height,
                BR.vm_detail,
                FormDetailAnswerListViewModel.class,
                args);
    }

    @Override public void onItemLongClick(View view, int position) {

    }
}
