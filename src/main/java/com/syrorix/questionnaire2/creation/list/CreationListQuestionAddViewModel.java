/*
 * Shows the add-question row in the creation list and forwards its click to the listener given at
 * construction.
 */
package com.syrorix.questionnaire2.creation.list;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;

public class CreationListQuestionAddViewModel extends ViewModelObservable {
    public final View.OnClickListener onClickListener;

    public CreationListQuestionAddViewModel(@NonNull Application application, View.OnClickListener onClickListener) {
        super(application);
        this.onClickListener = onClickListener;
    }

    @Override
    public BindHolder getListItemBindHolder() {
        return new BindHolder(R.layout.ques_list_item_list_question_add, BR.listQuestionAddVM);
    }

    public void addClicked(View view) {
        // A null listener makes the click do nothing.
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }
}
