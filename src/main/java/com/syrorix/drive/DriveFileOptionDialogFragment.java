/*
 * Shows a bottom sheet of file operations for one drive entry, binding its layout to a
 * DriveFileOptionsViewModel. When the view model is initialized, it receives the entry stored
 * under "extra_data" in the arguments and the row view model set through setDriveItemViewModel.
 */
package com.syrorix.drive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syrorix.databindingtools.BindingUtil;
import com.syrorix.databindingtools.ViewModelInitializer;

/**
 * 网盘文件操作面板(面板Fragment)
 */
public class DriveFileOptionDialogFragment extends BottomSheetDialogFragment {

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drive_dialog_file_options, container, false);
        BindingUtil.bindViewModel(this, view, com.syrorix.drive.BR.fileOptionsVM, DriveFileOptionsViewModel.class, new ViewModelInitializer<DriveFileOptionsViewModel>() {
            @Override
            public void onInitialize(DriveFileOptionsViewModel viewModel) {
                Bundle args = getArguments();
                // Without arguments neither value is passed on, and the view model's getters would
                // then meet a null entry.
                if (null != args) {
                    viewModel.setResponseData((DriveResponseData) args.getSerializable("extra_data"));
                    viewModel.setDriveItemViewModel(driveItemViewModel);
                }
            }
        });
        return view;
    }

    /**
     * Read inside the initializer, so set it before the sheet builds its view; it may stay null,
     * which the view model checks before each use.
     */
    public DriveItemViewModel driveItemViewModel;

    public void setDriveItemViewModel(DriveItemViewModel driveItemViewModel) {
        this.driveItemViewModel = driveItemViewModel;
    }
}
