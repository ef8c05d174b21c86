/*
 * Shared base for this app's data-binding view models, passing the Application up to
 * ViewModelObservable.
 */
package cn.com.syrorix.edu.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;

public abstract class BaseBindingViewModel extends ViewModelObservable {
    public BaseBindingViewModel(@NonNull Application application) {
        super(application);
    }
}
