/*
 * Builds the header row of the count list. It copies the title, the greeting and a type label from
 * the form data when constructed, and binds to the header layout as countItemHeaderVM.
 */
package com.syrorix.questionnaire2.count;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.type.CreationType;

import unnamed.FormResponseData;

public class CountHeaderViewModel extends ViewModelObservable {
    public final String title;
    public final String typeText;
    public final String desc;

    public CountHeaderViewModel(@NonNull Application application, FormResponseData formResponseData) {
        super(application);
        this.title = formResponseData.title;
        // The raw type code is parsed into CreationType, and the shown label is that value's
        // toString.
        this.typeText = CreationType.parse(formResponseData.type).toString();
        this.desc = formResponseData.greeting;
    }

    @Override
    public BindHolder getListItemBindHolder() {
        return new BindHolder(R.layout.ques_list_item_count_header, BR.countItemHeaderVM);
    }
}
