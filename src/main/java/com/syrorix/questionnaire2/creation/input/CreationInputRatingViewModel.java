/*
 * Configures a rating question whose sub-type is the number of stars, from 2 to 10, with 5 as the
 * default. The chosen count is pushed into an embedded RatingInputViewModel, built for
 * CREATION_DETAIL display. It is loaded from and saved to the setting's numeric limit.
 */
package com.syrorix.questionnaire2.creation.input;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.questionnaire2.input.BaseInputViewModel;
import com.syrorix.questionnaire2.input.RatingInputViewModel;

import java.util.LinkedHashMap;

import unnamed.FormQuestion;
import unnamed.FormQuestion.QuestionSetting;

public class CreationInputRatingViewModel extends CreationInputWithSubTypeViewModel<Integer> {
    public RatingInputViewModel inputViewModel;
    public RatingInputViewModel getInputViewModel() {
        return inputViewModel;
    }

    public CreationInputRatingViewModel(@NonNull Application application) {
        super(application);
        inputViewModel = new RatingInputViewModel(application, new FormQuestion(), BaseInputViewModel.DisplayType.CREATION_DETAIL);
        // Five stars is the starting selection until setResponseData supplies a stored count.
        this.setSelectedSubTypeHolder(5);
    }

    @NonNull
    @Override
    public LinkedHashMap<Integer, String> getSubTypes() {
        LinkedHashMap<Integer, String> types = new LinkedHashMap<>();
        // Keys run from 2 to 10 inclusive, giving nine choices, each labeled with its own number.
        for (int i = 2; i <= 10; i++) {
            types.put(i, String.valueOf(i));
        }
        return types;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        getInputViewModel().setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void subTypeSelected(Integer integer) {
        super.subTypeSelected(integer);
        // Passes the chosen count as the second argument to the embedded model, which save later
        // reads back through getStarCount.
        getInputViewModel().setStarCount(0, integer);
    }

    @Override
    public void setResponseData(FormQuestion data) {
        super.setResponseData(data);
        if(data != null) {
            QuestionSetting setting = data.setting;
            if(setting != null) {
                Integer limitNumber = setting.getLimitNumber();
                // Without a stored limit, the current selection stays, which is 5 on a fresh
                // instance.
                if(limitNumber != null) {
                    this.setSelectedSubTypeHolder(limitNumber);
                }
            }
        }
    }

    @Override
    public boolean save(FormQuestion questionData, @NonNull QuestionSetting setting) {
        // The star count is stored as the setting's numeric limit, the same field setResponseData
        // reads.
        setting.setLimitByNumber(getInputViewModel().getStarCount());
        return super.save(questionData, setting);
    }
}
