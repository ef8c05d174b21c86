/*
 * Keeps one picture's load status in pictureLiveData and, on construction, registers it with the
 * data-binding base under BR.placeholder, so bound views are notified whenever a new NetworkStatus
 * is set.
 */
package com.syrorix.edu.im.ui.display.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;

import com.syrorix.databindingtools.BR;
import unnamed.NetworkStatus;

public class OnePictureLruViewModel extends ViewModelObservable {
    /**
     * Holds null until a status is first set.
     */
    public MutableLiveData<NetworkStatus> pictureLiveData=new MutableLiveData<>();

    public OnePictureLruViewModel(@NonNull Application application) {
        super(application);
        ContextCompat.getDrawable(application, R.drawable.upload_pic);
        // Registered under BR.placeholder, so bindings on that id are told when
        // pictureLiveData changes.
        bindLiveData(pictureLiveData, BR.placeholder);
    }
}
