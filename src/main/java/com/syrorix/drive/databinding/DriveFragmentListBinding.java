/*
 * Declares the binding type for the drive_fragment_list layout: it holds final references to
 * sixteen of the layout's views and a bindable DriveListViewModel field. The concrete subclass
 * decides how a model set through setDriveListVM reaches the views. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with this layout's resource id, and the
 * result is cast to this type. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.syrorix.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syrorix.drive.DriveListViewModel;

public abstract class DriveFragmentListBinding extends ViewDataBinding {

    @NonNull
    public final TextView etSearchView;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final ImageView ivFileDisplayType;
    @NonNull
    public final ImageView ivFileSortTypeArrow;
    @NonNull
    public final ImageView ivFileTypeArrow;
    @NonNull
    public final FrameLayout layoutDriveList;
    @NonNull
    public final ConstraintLayout layoutMultipleChoice;
    @NonNull
    public final FrameLayout layoutSearchBar;
    @NonNull
    public final TextView tvFileSortType;
    @NonNull
    public final TextView tvFileType;
    @NonNull
    public final TextView tvMultipleChoiceCollect;
    @NonNull
    public final TextView tvMultipleChoiceDelete;
    @NonNull
    public final TextView tvMultipleChoiceDownload;
    @NonNull
    public final TextView tvMultipleChoiceMove;
    @NonNull
    public final TextView tvMultipleChoiceSend;
    @NonNull
    public final TextView tvMultipleChoiceShare;

    /**
     * The model currently bound to the layout, exposed through getDriveListVM; it is null until a
     * model is set.
     */
    @Bindable
    public DriveListViewModel mDriveListVM;

    public DriveFragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView etSearchView,
        FloatingActionButton fab, ImageView ivFileDisplayType, ImageView ivFileSortTypeArrow,
        ImageView ivFileTypeArrow, FrameLayout layoutDriveList,
        ConstraintLayout layoutMultipleChoice, FrameLayout layoutSearchBar, TextView tvFileSortType,
        TextView tvFileType, TextView tvMultipleChoiceCollect, TextView tvMultipleChoiceDelete,
        TextView tvMultipleChoiceDownload, TextView tvMultipleChoiceMove, TextView tvMultipleChoiceSend,
        TextView tvMultipleChoiceShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearchView = etSearchView;
        this.fab = fab;
        this.ivFileDisplayType = ivFileDisplayType;
        this.ivFileSortTypeArrow = ivFileSortTypeArrow;
        this.ivFileTypeArrow = ivFileTypeArrow;
        this.layoutDriveList = layoutDriveList;
        this.layoutMultipleChoice = layoutMultipleChoice;
        this.layoutSearchBar = layoutSearchBar;
        this.tvFileSortType = tvFileSortType;
        this.tvFileType = tvFileType;
        this.tvMultipleChoiceCollect = tvMultipleChoiceCollect;
        this.tvMultipleChoiceDelete = tvMultipleChoiceDelete;
        this.tvMultipleChoiceDownload = tvMultipleChoiceDownload;
        this.tvMultipleChoiceMove = tvMultipleChoiceMove;
        this.tvMultipleChoiceSend = tvMultipleChoiceSend;
        this.tvMultipleChoiceShare = tvMultipleChoiceShare;
    }

    /**
     * Concrete bindings implement this; callers pass the model, or null to clear it.
     */
    public abstract void setDriveListVM(@Nullable DriveListViewModel driveListVM);

    @Nullable
    public DriveListViewModel getDriveListVM() {
        return mDriveListVM;
    }

    /**
     * Uses the default binding component and delegates to the four-argument overload.
     */
    @NonNull
    public static DriveFragmentListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, which is the same as passing null for root and false for
     * attachToRoot.
     */
    @NonNull
    public static DriveFragmentListBinding inflate(@NonNull LayoutInflater inflater
) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DriveFragmentListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id decides which binding the inflater produces, and the cast expects it to be
        // this type.
        return (DriveFragmentListBinding)inflateInternal(inflater, com.syrorix.drive.R.layout.drive_fragment_list, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DriveFragmentListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (DriveFragmentListBinding)inflateInternal(inflater, com.syrorix.drive.R.layout.drive_fragment_list, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from drive_fragment_list, such as one inflated elsewhere and
     * then bound.
     */
    public static DriveFragmentListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DriveFragmentListBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to create for the view.
        return (DriveFragmentListBinding)bind(bindingComponent, view, com.syrorix.drive.R.layout.drive_fragment_list);
    }
}
