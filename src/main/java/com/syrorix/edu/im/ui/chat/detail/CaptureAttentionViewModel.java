/*
 * Holds one AttentionPerson fetched asynchronously by id and exposes its fields to data binding.
 * loadRecord stores the id, sets a loading message and enqueues the API call. The callback then
 * replaces the person and refreshes every binding. The plain getters return empty text while no
 * person is held, and hasRecord lets the layout switch between record and message. reload repeats
 * the request with the last stored id.
 */
package com.syrorix.edu.im.ui.chat.detail;

import com.syrorix.edu.im.R;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.ApiResult;
import unnamed.AttentionPerson;
import unnamed.AppManager;
import com.syrorix.databindingtools.BR;
import com.syrorix.commontools.Status;
import unnamed.TimeFormatter;

public class CaptureAttentionViewModel extends ViewModelObservable {
    /**
     * Kept so reload can repeat the last request.
     */
    private String recordId;
    /**
     * Null until a successful response arrives, and also after a success that carried no data.
     */
    private AttentionPerson person;
    /**
     * Status text shown instead of the record: loading, empty result or failure.
     */
    private String message;

    public CaptureAttentionViewModel(@NonNull Application application) {
        super(application);
    }

    public String getCameraAddress() {
        return person != null ? person.cameraAddress : "";
    }

    public String getCameraName() {
        return person != null ? person.cameraName : "";
    }

    public String getAttentionIdCard() {
        return person != null ? person.attentionIdCard : "";
    }

    public String getCapturePhotoUrl() {
        return person != null ? person.capturePhotoUrl : "";
    }

    public String getOriginalPhotoUrl() {
        return person != null ? person.originalPhotoUrl : "";
    }

    public String getAttentionName() {
        return person != null ? person.attentionName : "";
    }

    public String getAttentionRemark() {
        return person != null ? person.attentionRemark : "";
    }

    /**
     * Returns null rather than a placeholder when no record is loaded, so the view shows no icon.
     */
    public Drawable getGenderIcon() {
        if (person != null) {
            return ContextCompat.getDrawable(getActivity2(), person.isMale() ? R.drawable.icon_male : R.drawable.icon_female);
        }
        return null;
    }

    @Bindable
    public String getMessage() {
        return message;
    }

    /**
     * Formats the capture time from its millisecond value; the captureTime field must be set
     * whenever a person is present.
     */
    public String getCaptureTimeText() {
        return person != null ? TimeFormatter.format(person.captureTime.getTime()) : "";
    }

    public boolean hasRecord() {
        return person != null;
    }

    public void reload() {
        loadRecord(recordId);
    }

    public void loadRecord(String id) {
        recordId = id;
        Application app = getApplication();
        message = app.getString(R.string.common_loading);
        // The result arrives in onCallback, which replaces person and message.
        AppManager.INSTANCE.getApiService().getAttentionPerson(id).enqueue(new ICallback<AttentionPerson>() {
            @Override
            public void onCallback(ApiResult<AttentionPerson> result) {
                if (result.isSuccess()) {
                    // A successful call always overwrites person, so a reload that returns no data
                    // clears the previous record.
                    person = result.getData();
                    if (person == null) {
                        message = app.getString(R.string.im_empty_query);
                    }
                    // BR.all is used because the field getters are not @Bindable, so refreshing
                    // only the message property would leave them stale.
                    notifyPropertyChanged(BR.all);
                } else if (result.status == Status.ERROR) {
                    showError(app.getString(R.string.im_query_fail_retry));
                }
            }
        });
    }

    /**
     * Notifies only the message property, so record fields already shown stay as they are.
     */
    public void showError(String text) {
        message = text;
        notifyPropertyChanged(BR.message);
    }
}
