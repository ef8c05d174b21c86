/*
 * Exposes a single picture result, an ApiResult around a softly referenced Drawable, through
 * pictureRefLiveData, registered in the constructor under BR.placeholder so bindings update on
 * each new value.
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

public class OnePictureViewModel extends ViewModelObservable {
    /**
     * Empty until a result is set; once set, the Drawable inside the SoftReference may still be
     * cleared by the collector, leaving get() null.
     */
    public MutableLiveData<ApiResult<SoftReference<Drawable>>> pictureRefLiveData=new MutableLiveData<>();

    public OnePictureViewModel(@NonNull Application application) {
        super(application);
        ContextCompat.getDrawable(application, R.drawable.upload_pic);
        // Bindings using BR.placeholder follow this LiveData's value.
        bindLiveData(pictureRefLiveData,BR.placeholder);

    }



}
