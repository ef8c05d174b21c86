/*
 * Declares the binding type for the drive_fragment_recycle_list layout. It holds a cancel button,
 * a search field, a search bar container and three info text views, along with a bindable
 * RecycleListViewModel. Concrete subclasses implement setRecycleListVM. The static inflate and
 * bind overloads all route to ViewDataBinding with this layout's id, and the ones without a
 * component argument use the default component.
 */
package com.syrorix.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.drive.recycle.RecycleListViewModel;

public abstract class DriveFragmentRecycleListBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final EditText etSearchView;
    @NonNull
    public final LinearLayout layoutSearchBar;
    @NonNull
    public final TextView tvRecycleListInfo1;
    @NonNull
    public final TextView tvRecycleListInfo2;
    @NonNull
    public final TextView tvRecycleListInfo3;

    /**
     * The currently bound model returned by getRecycleListVM; it is null until a model is set.
     */
    @Bindable
    public RecycleListViewModel mRecycleListVM;

    /**
     * The view references are assigned once; _localFieldCount tells ViewDataBinding how many
     * observable objects to track.
     */
    public DriveFragmentRecycleListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView btnCancel, EditText etSearchView,
        LinearLayout layoutSearchBar, TextView tvRecycleListInfo1, TextView tvRecycleListInfo2,
        TextView tvRecycleListInfo3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.etSearchView = etSearchView;
        this.layoutSearchBar = layoutSearchBar;
        this.tvRecycleListInfo1 = tvRecycleListInfo1;
        this.tvRecycleListInfo2 = tvRecycleListInfo2;
        this.tvRecycleListInfo3 = tvRecycleListInfo3;
    }

    /**
     * Implemented by the concrete binding; passing null clears the model.
     */
    public abstract void setRecycleListVM(@Nullable RecycleListViewModel recycleListVM);

    @Nullable
    public RecycleListViewModel getRecycleListVM() {
        return mRecycleListVM;
    }

    /**
     * Adds the default component and delegates to the four-argument overload.
     */
    @NonNull
    public static DriveFragmentRecycleListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static DriveFragmentRecycleListBinding inflate(@NonNull LayoutInflater inflater
) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DriveFragmentRecycleListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on this layout id producing this binding type.
        return (DriveFragmentRecycleListBinding)inflateInternal(inflater, com.syrorix.drive.R.layout.drive_fragment_recycle_list, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DriveFragmentRecycleListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (DriveFragmentRecycleListBinding)inflateInternal(inflater, com.syrorix.drive.R.layout.drive_fragment_recycle_list, null, false, bindingComponent);
    }
    /**
     * Binds a view that was already inflated from drive_fragment_recycle_list.
     */
    public static DriveFragmentRecycleListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DriveFragmentRecycleListBinding bind(@NonNull android.view.View view,
        @Nullable Object bindingComponent) {
        return (DriveFragmentRecycleListBinding)bind(bindingComponent, view, com.syrorix.drive.R.layout.drive_fragment_recycle_list);
    }
}
