/*
 * Shows single-choice question statistics as a pie chart. It reuses the option rows in
 * optionItemVMList from CountBoxItemViewModel. Each row becomes a slice whose value is its count
 * and whose label is the padded short text followed by the formatted answer count.
 * BaseCountItemViewModel.getPieData then styles the data. The second constructor accepts an option
 * list directly, which the rating subclass uses to pass converted scales.
 */
package com.syrorix.questionnaire2.count;

import android.app.Application;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.data.PieEntry;
import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;
import unnamed.FormQuestion;
import unnamed.FormResponseData;
import com.annimon.stream.Collectors;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class CountRadioItemViewModel extends CountBoxItemViewModel implements OnItemClickListener {

    public CountRadioItemViewModel(@NonNull Application application, FormQuestion formQuestion, FormResponseData formResponseData) {
        this(application, formQuestion, formQuestion.options, formResponseData);
    }

    public CountRadioItemViewModel(@NonNull Application application, FormQuestion formQuestion, List<FormQuestion.OptionInfo> options, FormResponseData formResponseData) {
        super(application, formQuestion, options, formResponseData);
    }

    @Override
    public ViewModelObservable.BindHolder getListItemBindHolder() {
        return new ViewModelObservable.BindHolder(R.layout.ques_list_item_count_radio, BR.countRadioItemVM);
    }

    @Override
    public int getMinHeight() {
        // The minimum height equals the pie chart size dimension.
        return getApplication().getResources().getDimensionPixelOffset(R.dimen.ques_chart_pie_size);
    }

    public PieData getPieData() {
        if (isShowChart()) {
            // Slice order follows the option rows. A label reads like "Stro…" padded with spaces,
            // then the ques_answer_count string filled with the count.
            List<PieEntry> entries = Stream.of(optionItemVMList)
                    .map(optionItemViewModel -> {
                        final int countInt = optionItemViewModel.getCountInt();
                        final String content = optionItemViewModel.getLimitFixedContent();
                        final String count = optionItemViewModel.getCount();
                        return new PieEntry(countInt, content + " " + getApplication().getString(R.string.ques_answer_count, count), "");
                    })
                    .collect(Collectors.toList());
            return BaseCountItemViewModel.getPieData(getApplication(), entries);
        } else {
            // When the chart is hidden, an empty data set with an empty label is returned rather
            // than null.
            return new PieData(new PieDataSet(new ArrayList<>(), ""));
        }
    }
}
