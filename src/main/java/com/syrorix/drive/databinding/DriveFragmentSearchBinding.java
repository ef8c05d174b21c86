/*
 * Declares the typed binding for the drive search screen. Its public fields hold the cancel text
 * view, the search edit text, the search bar row, six included classify item bindings and the
 * bindable search list view model. Callers get an instance from an inflate or bind factory, each
 * of which hands the work to ViewDataBinding with this layout. They then assign the view model
 * through the abstract setter, which the concrete subclass implements to schedule a rebind.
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

import com.syrorix.drive.DriveSearchListViewModel;
import com.syrorix.drive.R;

public abstract class DriveFragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout layoutSearchBar;

  @NonNull
  public final DriveListItemSearchClassifyBinding layoutSearchTypeAll;

  @NonNull
  public final DriveListItemSearchClassifyBinding layoutSearchTypeAudio;

  @NonNull
  public final DriveListItemSearchClassifyBinding layoutSearchTypeDocument;

  @NonNull
  public final DriveListItemSearchClassifyBinding layoutSearchTypeOther;

  @NonNull
  public final DriveListItemSearchClassifyBinding layoutSearchTypePicture;

  @NonNull
  public final DriveListItemSearchClassifyBinding layoutSearchTypeVideo;

  /**
   * Holds the last view model passed to the setter; getDriveSearchListVM returns it unchanged, and
   * it stays null until one is set.
   */
  @Bindable
  public DriveSearchListViewModel mDriveSearchListVM;

  /**
   * Receives views the subclass has already located. Each included classify binding is stored and
   * then registered with setContainedBinding, so its rebind requests are routed through this
   * parent binding.
   */
  public DriveFragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, EditText etSearch, LinearLayout layoutSearchBar,
      DriveListItemSearchClassifyBinding layoutSearchTypeAll,
      DriveListItemSearchClassifyBinding layoutSearchTypeAudio,
      DriveListItemSearchClassifyBinding layoutSearchTypeDocument,
      DriveListItemSearchClassifyBinding layoutSearchTypeOther,
      DriveListItemSearchClassifyBinding layoutSearchTypePicture,
      DriveListItemSearchClassifyBinding layoutSearchTypeVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.etSearch = etSearch;
    this.layoutSearchBar = layoutSearchBar;
    this.layoutSearchTypeAll = layoutSearchTypeAll;
    setContainedBinding(this.layoutSearchTypeAll);
    this.layoutSearchTypeAudio = layoutSearchTypeAudio;
    setContainedBinding(this.layoutSearchTypeAudio);
    this.layoutSearchTypeDocument = layoutSearchTypeDocument;
    setContainedBinding(this.layoutSearchTypeDocument);
    this.layoutSearchTypeOther = layoutSearchTypeOther;
    setContainedBinding(this.layoutSearchTypeOther);
    this.layoutSearchTypePicture = layoutSearchTypePicture;
    setContainedBinding(this.layoutSearchTypePicture);
    this.layoutSearchTypeVideo = layoutSearchTypeVideo;
    setContainedBinding(this.layoutSearchTypeVideo);
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind. Null is accepted and is
   * passed on as null to every view that depends on the model.
   */
  public abstract void setDriveSearchListVM(@Nullable DriveSearchListViewModel driveSearchListVM);

  @Nullable
  public DriveSearchListViewModel getDriveSearchListVM() {
    return mDriveSearchListVM;
  }

  @NonNull
  public static DriveFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil and leaves the inflation to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DriveFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriveFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates drive_fragment_search, attaching it to root only when attachToRoot is true, and
    // returns the binding created for that layout.
    return ViewDataBinding.<DriveFragmentSearchBinding>inflateInternal(inflater, R.layout.drive_fragment_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DriveFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the attached variant but with no parent and no attachment, so the caller must add
    // the returned root view itself.
    return ViewDataBinding.<DriveFragmentSearchBinding>inflateInternal(inflater, R.layout.drive_fragment_search, null, false, component);
  }

  public static DriveFragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriveFragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of drive_fragment_search and casts the result to this type.
    return (DriveFragmentSearchBinding)bind(component, view, R.layout.drive_fragment_search);
  }
}
