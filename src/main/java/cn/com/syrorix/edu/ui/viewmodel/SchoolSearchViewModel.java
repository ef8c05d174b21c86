/*
 * Adds nothing to LiveListViewModel; the constructor only passes the application to the
 * superclass.
 */
package cn.com.syrorix.edu.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.LiveListViewModel;

public class SchoolSearchViewModel extends LiveListViewModel {
    public SchoolSearchViewModel(@NonNull Application application) {
        super(application);
    }
}
