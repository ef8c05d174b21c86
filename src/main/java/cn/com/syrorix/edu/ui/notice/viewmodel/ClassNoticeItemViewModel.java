/*
 * A view model for a class-notice item that adds nothing to ViewModelObservable beyond passing the
 * application up.
 */
package cn.com.syrorix.edu.ui.notice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;

public class ClassNoticeItemViewModel extends ViewModelObservable {

    public ClassNoticeItemViewModel(@NonNull Application application) {
        super(application);
    }
}
