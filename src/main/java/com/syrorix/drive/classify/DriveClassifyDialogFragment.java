/*
 * Shows the file category picker as a bottom sheet and rotates an optional arrow view while it is
 * open. The caller passes in a shared MutableLiveData and the arrow through the setters before
 * showing it. onCreateView hands that LiveData to a DriveClassifyListViewModel, which marks the
 * current choice and writes the new one back to it. onDestroyView turns the arrow back and
 * releases it.
 */
package com.syrorix.drive.classify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syrorix.databindingtools.BindingUtil;
import com.syrorix.drive.BR;
import com.syrorix.drive.R;
import com.syrorix.drive.type.DriveClassifyType;

public class DriveClassifyDialogFragment extends BottomSheetDialogFragment {

    /**
     * Shared with the caller; this fragment only passes it on to the list view model and never
     * reads it.
     */
    public MutableLiveData<DriveClassifyType> selectedLiveType;
    public View arrowView;

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drive_dialog_classify_types, container, false);
        view.findViewById(R.id.iv_sort_types_close).setOnClickListener(v -> dismissAllowingStateLoss());
        // selectedLiveType must be set before the view is created, because the list view model
        // reads its current value at once to mark the selected item.
        BindingUtil.bindViewModel(this, view, BR.classifyVM, DriveClassifyListViewModel.class,
                model -> model.setSelectedLiveType(selectedLiveType));
        if (arrowView != null) {
            // The arrow turns to 180 degrees while the sheet is open.
            arrowView.animate().rotation(180).start();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (arrowView != null) {
            // The arrow returns to 0 degrees and the reference is cleared, so the fragment does
            // not keep the caller's view after its own view is gone.
            arrowView.animate().rotation(0).start();
            arrowView = null;
        }
        super.onDestroyView();
    }

    public void setSelectedLiveType(MutableLiveData<DriveClassifyType> selectedLiveData) {
        this.selectedLiveType = selectedLiveData;
    }

    public void setArrowView(View arrowView) {
        this.arrowView = arrowView;
    }
}
