/*
 * Drives the main statistics screen for one questionnaire. bind reads the form data from the
 * arguments and keeps its id. It seeds the shared date filter with a range from the form's
 * creation day, or this month, up to today, then calls requestCountList. requestCountList fetches
 * counts for the current range. setQuestions turns the reply into rows: a header, the date filter
 * row, and one row per question that BaseCountItemViewModel can map. Once setLifecycleOwner has
 * run, each new range from the filter also triggers a reload. The same CountDateFilterViewModel
 * instance is placed in every rebuilt list.
 */
package com.syrorix.questionnaire2.count;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.ICallback;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.TopMarginItemDecoration;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppContextHolder;
import unnamed.FormQuestion;
import unnamed.FormResponseData;
import unnamed.NetworkStatus;

public class CountListViewModel extends LiveListViewModel implements SimpleFragment.SimpleViewModel {

    /**
     * Holds rows of mixed types; each row type that is shown overrides getListItemBindHolder with
     * its own layout.
     */
    public final MutableLiveData<List<ViewModelObservable>> countLiveList = new MutableLiveData<>();
    public final MutableLiveData<NetworkStatus> liveStatus = new MutableLiveData<>();
    public final CountDateFilterViewModel dateFilterViewModel;
    /**
     * Set in bind and sent with every count request.
     */
    public String questionnaireId;

    public CountListViewModel(@NonNull Application application) {
        super(application);

        bindData(0, 0, countLiveList, liveStatus);

        setDecoration(LiveListViewModel.DecorationType.CUSTOM, new TopMarginItemDecoration(application.getResources().getDimensionPixelOffset(R.dimen.base_than_padding)));

        dateFilterViewModel = new CountDateFilterViewModel(application);
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void onMenuClicked(MenuItem item) {
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // From here on, every range value the date filter publishes calls requestCountList while
        // the owner is active, including picker confirmations.
        dateFilterViewModel.getLiveRangeData().observe(lifecycleOwner, dateChangedObserver);
    }

    @Override
    public void bind(Bundle mArgs, ViewDataBinding dataBinding) {
        // Without arguments or form data nothing loads, and questionnaireId stays null.
        if (mArgs == null) return;
        final FormResponseData formResponseData = (FormResponseData) mArgs.getSerializable("extra_data");
        if (formResponseData != null) {
            questionnaireId = formResponseData.id;
            Date date = null;
            try {
                // Only the leading "yyyy-MM-dd" part of createTime is read, with the range row's own
                // UTC format, so it gives the picker's UTC midnight. If it can't be parsed, date
                // stays null and the month fallback below is used.
                date = dateFilterViewModel.dateFormat.parse(formResponseData.createTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Range runs from the creation date (or this month) up to today
            dateFilterViewModel.setSelection(new Pair<>(date != null ? date.getTime() : MaterialDatePicker.thisMonthInUtcMilliseconds(), MaterialDatePicker.todayInUtcMilliseconds()));
            requestCountList();
        }
    }

    /**
     * Ignores the value it receives; requestCountList reads the range back from the date filter.
     */
    public Observer<Pair<String, String>> dateChangedObserver = range -> requestCountList();

    /**
     * Sends the questionnaire id with the start and end strings, and sends nothing while no range
     * is set. Only a successful result changes the status or the rows.
     */
    private void requestCountList() {
        final Pair<String, String> range = dateFilterViewModel.getLiveRangeData().getValue();
        if (range != null) {
            new ICallback<FormResponseData>() {
                @Override
                public void onCallback(ApiResult<FormResponseData> resource) {
                    if (resource.isSuccess()) {
                        liveStatus.setValue(NetworkStatus.success());
                        // Setting the list to null first makes setQuestions take its replace
                        // branch instead of appending to the previous rows.
                        countLiveList.setValue(null);
                        setQuestions(resource.getData(), true);
                    }
                }
            }.executeByCall(AppContextHolder.INSTANCE.getApi().requestCountList(questionnaireId, range.first, range.second));
        }
    }

    /**
     * The header and the filter always come first.
     */
    private void setQuestions(FormResponseData formResponseData, boolean needNotify) {
        final List<ViewModelObservable> viewModelObservableList = new ArrayList<>();
        viewModelObservableList.add(new CountHeaderViewModel(getApplication(), formResponseData));
        viewModelObservableList.add(dateFilterViewModel);
        if (formResponseData.questions != null) {
            // The index counts every question, including ones with no view model. If question 2 is
            // skipped, the next shown question still gets index 3.
            int i = 1;
            for (FormQuestion question : formResponseData.questions) {
                final BaseCountItemViewModel countItemViewModel = BaseCountItemViewModel.instance(getApplication(), question, formResponseData);
                if (countItemViewModel != null) {
                    countItemViewModel.setIndex(i);
                    viewModelObservableList.add(countItemViewModel);
                }
                ++i;
            }
        }
        if (countLiveList.getValue() == null) {
            countLiveList.setValue(viewModelObservableList);
        } else {
            // With needNotify false, this in-place addAll is not signalled to observers.
            countLiveList.getValue().addAll(viewModelObservableList);
            if (needNotify) {
                countLiveList.setValue(countLiveList.getValue());
            }
        }
    }
}
