/*
 * Wraps one photo person for a list row and opens DisplayPagerViewActivity on its photo URL when
 * the photo is tapped.
 */
package cn.com.syrorix.edu.ui.settings.gate.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;

import unnamed.PhotoPerson;

public class GatePhotoPersonItemViewModel extends ViewModelObservable {
    public final PhotoPerson person;

    public GatePhotoPersonItemViewModel(@NonNull Application application, PhotoPerson entity) {
        super(application);
        person = entity;
    }

    public void onPhotoClick(View view) {
        // A null or empty URL makes the tap do nothing.
        if(!TextUtils.isEmpty(person.photoUrl)) {
            DisplayPagerViewActivity.start(getActivity2(), Uri.parse(person.photoUrl), view);
        }
    }
}
