/*
 * Builds one answer row for a question's detail list, fixing the displayed text and the answerer's
 * name when it is constructed.
 */
package com.syrorix.questionnaire2.count;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.type.InputType;

import unnamed.FormAnswer;

public class CountDetailItemViewModel extends ViewModelObservable {
    public final String content;
    public final String userName;

    public CountDetailItemViewModel(@NonNull Application application, InputType inputType, FormAnswer responseItem, boolean anonymous) {
        super(application);
        // Location answers show the resolved address; every other input type shows the raw
        // content.
        this.content = inputType == InputType.LOCATION ? responseItem.getAddress() : responseItem.content;
        // For anonymous forms the real name is replaced by the anonymous string resource.
        this.userName = anonymous ? application.getString(R.string.anonymous) : responseItem.getDisplayName();
    }
}
