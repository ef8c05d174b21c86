/*
 * Empty row model that only passes the application to its base.
 */
package cn.com.syrorix.edu.ui.notice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;

public class SchoolNoticeItemViewModel extends ViewModelObservable {
    public SchoolNoticeItemViewModel(@NonNull Application application) {
        super(application);
    }
}
