/*
 * Shows rating-question statistics with the same pie chart used for single-choice questions. It
 * converts each rating scale into an option before calling the radio view model's constructor.
 */
package com.syrorix.questionnaire2.count;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.questionnaire2.R;

import com.annimon.stream.Stream;
import unnamed.FormQuestion;
import unnamed.FormResponseData;

public class CountRatingItemViewModel extends CountRadioItemViewModel implements OnItemClickListener {
    // Each rating scale is shown as an option labelled with its star count
    public CountRatingItemViewModel(@NonNull Application application, FormQuestion formQuestion, FormResponseData formResponseData) {
        super(application, formQuestion, Stream.of(formQuestion.scales)
                .map(scale -> {
                    FormQuestion.OptionInfo optionInfo = new FormQuestion.OptionInfo();
                    // The scale's user count becomes the option's choices, and its percentage is
                    // copied unchanged.
                    optionInfo.choices = scale.users;
                    optionInfo.content = scale.content + application.getString(R.string.star);
                    optionInfo.percentage = scale.percentage;
                    return optionInfo;
                })
                .toList()
                , formResponseData);
    }
}
