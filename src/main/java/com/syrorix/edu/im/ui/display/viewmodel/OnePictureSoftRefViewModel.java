/*
 * Holds one picture as an ApiResult wrapping a SoftReference to a Drawable, published through
 * pictureRefLiveData, which the constructor binds under BR.placeholder for data-bound views.
 */
package com.syrorix.edu.im.ui.display.viewmodel;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;

import java.lang.ref.SoftReference;

import unnamed.ApiResult;
import com.syrorix.databindingtools.BR;

public class OnePictureSoftRefViewModel extends ViewModelObservable {
    /**
     * The SoftReference lets the garbage collector reclaim the Drawable under memory pressure, so
     * readers must check get() for null.
     */
    public MutableLiveData<ApiResult<SoftReference<Drawable>>> pictureRefLiveData=new MutableLiveData<>();

    public OnePictureSoftRefViewModel(@NonNull Application application) {
        super(application);
        ContextCompat.getDrawable(application, R.drawable.upload_pic);
        // Bindings using BR.placeholder are refreshed whenever pictureRefLiveData gets a
        // new value.
        bindLiveData(pictureRefLiveData,BR.placeholder);
    }
}
