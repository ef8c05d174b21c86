/*
 * Holds the fixed title and detail text for one row of a user's class list, built in
 * UserProfileViewModel.loadClasses.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;

public class UserClassItemViewModel extends ViewModelObservable {

    public final String title;
    public final String detail;

    public UserClassItemViewModel(@NonNull Application application, String className, String detail) {
        super(application);
        this.title = className;
        this.detail = detail;
    }

}
