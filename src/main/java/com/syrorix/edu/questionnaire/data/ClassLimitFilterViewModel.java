/*
 * Extends the shared list view model and supplies item click and long-click callbacks;
 * FormDataViewModel creates one instance and attaches it as a child view model.
 */
package com.syrorix.edu.questionnaire.data;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.LiveListViewModel;

import com.syrorix.databindingtools.OnItemClickListener;

public class ClassLimitFilterViewModel extends LiveListViewModel implements OnItemClickListener {
    public ClassLimitFilterViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
