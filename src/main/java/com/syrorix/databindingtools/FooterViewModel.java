/*
 * Holds a load status and a hasMore flag for the list footer; updateStatus sets both and then
 * signals BR.status.
 */
package com.syrorix.databindingtools;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.BR;
import com.syrorix.commontools.Status;

public class FooterViewModel extends ViewModelObservable {
    public Status status = Status.PREPARE;
    public boolean hasMore;

    public FooterViewModel(@NonNull Application application) {
        super(application);
    }

    public int getVisibility() {
        // Visible only while loading is not FINISH and hasMore is false; otherwise GONE.
        return status != Status.FINISH && !hasMore ? View.VISIBLE : View.GONE;
    }

    public void updateStatus(Status status, boolean hasMore) {
        this.status = status;
        this.hasMore = hasMore;
        notifyPropertyChanged(BR.status);
    }
}
