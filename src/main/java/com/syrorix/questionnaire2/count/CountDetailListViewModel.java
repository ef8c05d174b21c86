/*
 * Drives the screen that lists every answer to one question. The constructor binds the LiveData
 * list to the detail item layout and adds top-margin spacing between rows. bind reads the input
 * type, the form data and the answers from the fragment arguments. It wraps each answer in a
 * CountDetailItemViewModel and posts the resulting list, which the LiveListViewModel base renders.
 */
package com.syrorix.questionnaire2.count;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.TopMarginItemDecoration;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.type.InputType;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;
import unnamed.FormResponseData;
import unnamed.FormAnswer;

public class CountDetailListViewModel extends LiveListViewModel implements SimpleFragment.SimpleViewModel {
    public MutableLiveData<List<CountDetailItemViewModel>> countDetailItemVMLiveList;

    public CountDetailListViewModel(@NonNull Application application) {
        super(application);

        this.countDetailItemVMLiveList = new MutableLiveData<>();
        // No status LiveData is passed here, unlike the main count list, which passes its network
        // status.
        bindData(BR.countDetailItemViewVM, R.layout.ques_list_item_count_detail, countDetailItemVMLiveList, null);

        setDecoration(LiveListViewModel.DecorationType.CUSTOM, new TopMarginItemDecoration(application.getResources().getDimensionPixelOffset(R.dimen.base_than_padding)));
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void onMenuClicked(MenuItem item) {
    }

    @Override
    public void bind(Bundle mArgs, ViewDataBinding dataBinding) {
        // Argument keys: "extra_type" holds the input type, "extra_data_second" the form data (it
        // may be absent), and "extra_data" the list of answers.
        final InputType inputType = (InputType) mArgs.getSerializable("extra_type");
        FormResponseData formResponseData = (FormResponseData) mArgs.getSerializable("extra_data_second");
        final ArrayList<FormAnswer> responseItems = (ArrayList<FormAnswer>) mArgs.getSerializable("extra_data");
        // The anonymous flag is false when the form data is missing, and every row receives the
        // same flag.
        countDetailItemVMLiveList.setValue(Stream.of(responseItems)
                .map(responseItem -> new CountDetailItemViewModel(getApplication(), inputType, responseItem,
                        formResponseData != null && formResponseData.setting.anonymous))
                .toList());
    }
}
