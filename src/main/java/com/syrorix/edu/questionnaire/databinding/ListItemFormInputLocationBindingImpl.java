/*
 * Binds a location input row to a LocationInputViewModel: province, city and county pickers, a
 * free-text detail field, a title and row styling. Each model property with its own notification
 * id has its own dirty bit. A single-property change therefore rereads and rewrites only the views
 * tied to it, while a new model (0x1) or invalidateAll (0x100) refreshes all of them. Taps on the
 * three pickers go through reusable listener objects that call the current model. Edits in
 * inputEdit flow back through mInverseListener into setDetailText.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.syrorix.edu.questionnaire.input.LocationInputViewModel;

import unnamed.BindingVariables;

public class ListItemFormInputLocationBindingImpl extends ListItemFormInputLocationBinding {

  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView pickView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView fieldView;

  @NonNull
  public final AppCompatEditText inputEdit;

  /**
   * Bit map: 0x1 model replaced or all properties changed, 0x2 provinceName, 0x4 cityName, 0x8
   * cityVisibility, 0x10 countyName, 0x20 countyVisibility, 0x40 detailText, 0x80
   * detailVisibility, 0x100 full rebind. It starts at -1, but the constructor's invalidateAll sets
   * it to 0x100.
   */
  public long mDirtyFlags = -1L;

  public ListItemFormInputLocationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ListItemFormInputLocationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Index 1 is the title view handed to the base class. Index 0 is the root and indices 2 to 5
    // are the four views kept here, six in all, as passed to mapBindings.
    super(bindingComponent, root, 1, (TextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.pickView = (TextView) bindings[2];
    this.pickView.setTag(null);
    this.addressView = (TextView) bindings[3];
    this.addressView.setTag(null);
    this.fieldView = (TextView) bindings[4];
    this.fieldView.setTag(null);
    this.inputEdit = (AppCompatEditText) bindings[5];
    this.inputEdit.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // The first pass carries bit 0x100, so it sets every view and also attaches the text watcher
    // to inputEdit, which happens only on passes with that bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BindingVariables.locationViewModel == variableId) {
      setViewModel((LocationInputViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LocationInputViewModel ViewModel) {
    // Slot 0 is the only observed local. Registering the model here is what lets the property ids
    // handled in onViewModelFieldChanged arrive at all.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.locationViewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onViewModelFieldChanged((LocationInputViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * Each recognised property id sets one bit and returns true so a rebind is scheduled; unknown
   * ids return false and change nothing. Example: a cityName notification sets 0x4, so the next
   * pass runs only the 0x105 branches and rewrites addressView's text.
   */
  public final boolean onViewModelFieldChanged(LocationInputViewModel ViewModel, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    if (fieldId == BindingVariables.provinceName) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    if (fieldId == BindingVariables.cityName) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    if (fieldId == BindingVariables.cityVisibility) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    if (fieldId == BindingVariables.countyName) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    if (fieldId == BindingVariables.countyVisibility) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    if (fieldId == BindingVariables.detailText) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    if (fieldId == BindingVariables.detailVisibility) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PickClickListener ViewModelOnProvinceClickAndroidViewViewOnClickListener = null;
    java.lang.CharSequence viewModelTitle = null;
    AddressClickListener ViewModelOnCityClickAndroidViewViewOnClickListener = null;
    boolean viewModelEditable = false;
    int viewModelPaddingPx = 0;
    android.graphics.drawable.Drawable viewModelBackground = null;
    java.lang.String viewModelCountyName = null;
    java.lang.String viewModelProvinceName = null;
    java.lang.String viewModelCityName = null;
    java.lang.String viewModelDetailText = null;
    int viewModelCityVisibility = 0;
    int viewModelEditVisibility = 0;
    FieldClickListener ViewModelOnCountyClickAndroidViewViewOnClickListener = null;
    int viewModelCountyVisibility = 0;
    int viewModelDetailVisibility = 0;
    int viewModelTitleJavaLangObjectNullViewVISIBLEViewGONE = 0;
    com.syrorix.edu.questionnaire.input.LocationInputViewModel viewModel = this.viewModel;

    // 0x1ff is the union of all nine bits. Each masked read below pairs one property bit with 0x1
    // and 0x100, so a new model or a full rebind rereads that property too.
    if ((dirtyFlags & 0x1ffL) != 0) {

      if ((dirtyFlags & 0x111L) != 0) {
        if (viewModel != null) {
          // read viewModel.countyName
          viewModelCountyName = viewModel.getCountyName();
        }
      }
      if ((dirtyFlags & 0x181L) != 0) {
        if (viewModel != null) {
          // read viewModel.detailVisibility
          viewModelDetailVisibility = viewModel.getDetailVisibility();
        }
      }
      // Values with no notification id of their own are read only when bit 0x1 or 0x100 is set:
      // the listeners, background, padding, normal flag, edit visibility and title.
      if ((dirtyFlags & 0x101L) != 0) {
        if (viewModel != null) {
          // read viewModel.onProvinceClick(viewModel)(android.view.View)
          if (mPickListener == null) {
            mPickListener = new PickClickListener();
          }
          // The listener objects are created once and reused, and each pass only points them at
          // the current model. Their setViewModel returns null for a null model, so the views then
          // get a null listener.
          ViewModelOnProvinceClickAndroidViewViewOnClickListener = mPickListener.setViewModel(
              viewModel);
          // read viewModel.background
          viewModelBackground = viewModel.getBackground();
          // read viewModel.onCityClick(viewModel)(android.view.View)
          if (mAddressListener == null) {
            mAddressListener = new AddressClickListener();
          }
          ViewModelOnCityClickAndroidViewViewOnClickListener = mAddressListener.setViewModel(
              viewModel);
          // read viewModel.paddingPx
          viewModelPaddingPx = viewModel.getPaddingPx();
          // read viewModel.editVisibility
          viewModelEditVisibility = viewModel.getEditVisibility();
          // read viewModel.normal
          viewModelEditable = viewModel.isNormal();
          // read viewModel.onCountyClick(viewModel)(android.view.View)
          if (mFieldListener == null) {
            mFieldListener = new FieldClickListener();
          }
          ViewModelOnCountyClickAndroidViewViewOnClickListener = mFieldListener.setViewModel(
              viewModel);
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
        // read viewModel.title != null
        boolean viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
        if ((dirtyFlags & 0x101L) != 0) {
          if (viewModelTitleJavaLangObjectNull) {
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
        }

        // read viewModel.title != null ? View.VISIBLE : View.GONE
        viewModelTitleJavaLangObjectNullViewVISIBLEViewGONE =
            ((viewModelTitleJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
      }
      if ((dirtyFlags & 0x103L) != 0) {
        if (viewModel != null) {
          // read viewModel.provinceName
          viewModelProvinceName = viewModel.getProvinceName();
        }
      }
      if ((dirtyFlags & 0x105L) != 0) {
        if (viewModel != null) {
          // read viewModel.cityName
          viewModelCityName = viewModel.getCityName();
        }
      }
      if ((dirtyFlags & 0x141L) != 0) {
        if (viewModel != null) {
          // read viewModel.detailText
          viewModelDetailText = viewModel.getDetailText();
        }
      }
      if ((dirtyFlags & 0x109L) != 0) {
        if (viewModel != null) {
          // read viewModel.cityVisibility
          viewModelCityVisibility = viewModel.getCityVisibility();
        }
      }
      if ((dirtyFlags & 0x121L) != 0) {
        if (viewModel != null) {
          // read viewModel.countyVisibility
          viewModelCountyVisibility = viewModel.getCountyVisibility();
        }
      }
    }

    if ((dirtyFlags & 0x101L) != 0) {
      // paddingPx is handed to BindingConstants.setLayoutMarginBottom for the root layout,
      // alongside the background.
      ViewBindingAdapter.setBackground(this.rootLayout, viewModelBackground);
      com.syrorix.databindingtools.BindingConstants.setLayoutMarginBottom(this.rootLayout, viewModelPaddingPx);
      this.pickView.setVisibility(viewModelEditVisibility);
      this.pickView.setOnClickListener(ViewModelOnProvinceClickAndroidViewViewOnClickListener);
      this.addressView.setOnClickListener(ViewModelOnCityClickAndroidViewViewOnClickListener);
      this.fieldView.setOnClickListener(ViewModelOnCountyClickAndroidViewViewOnClickListener);
      // inputEdit is enabled only when the model reports isNormal(); with no model the local stays
      // false, so the field is disabled.
      this.inputEdit.setEnabled(viewModelEditable);
      // A null title hides titleText, while any non-null title, even an empty one, shows it.
      // Example: a null title gives View.GONE, and "Name" gives View.VISIBLE with that text.
      TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
      this.titleText.setVisibility(viewModelTitleJavaLangObjectNullViewVISIBLEViewGONE);
    }
    // From here each view property has its own guard matching its read above, so a single-property
    // change reaches one setter. Example: a countyVisibility notification sets 0x20; only the
    // 0x121 guard matches, so only fieldView's visibility is reset.
    if ((dirtyFlags & 0x103L) != 0) {
      TextViewBindingAdapter.setText(this.pickView, viewModelProvinceName);
    }
    if ((dirtyFlags & 0x105L) != 0) {
      TextViewBindingAdapter.setText(this.addressView, viewModelCityName);
    }
    if ((dirtyFlags & 0x109L) != 0) {
      this.addressView.setVisibility(viewModelCityVisibility);
    }
    if ((dirtyFlags & 0x111L) != 0) {
      TextViewBindingAdapter.setText(this.fieldView, viewModelCountyName);
    }
    if ((dirtyFlags & 0x121L) != 0) {
      this.fieldView.setVisibility(viewModelCountyVisibility);
    }
    if ((dirtyFlags & 0x141L) != 0) {
      TextViewBindingAdapter.setText(this.inputEdit, viewModelDetailText);
    }
    if ((dirtyFlags & 0x181L) != 0) {
      this.inputEdit.setVisibility(viewModelDetailVisibility);
    }
    if ((dirtyFlags & 0x100L) != 0) {
      // Attached only on full-rebind passes. After that, each text change in inputEdit calls
      // mInverseListener, which writes the text back to the model.
      TextViewBindingAdapter.setTextWatcher(this.inputEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mInverseListener);
    }
  }

  /**
   * Forwards taps on pickView to onProvinceClick of the model it last received, and keeps that
   * reference until the next pass replaces it. Returning itself only for a non-null model means
   * the caller installs no listener when there is no model.
   */
  public static class PickClickListener implements View.OnClickListener {
    public LocationInputViewModel value;

    public PickClickListener setViewModel(LocationInputViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onProvinceClick(arg0);
    }
  }

  /**
   * Same pattern as PickClickListener, for taps on addressView, which go to onCityClick.
   */
  public static class AddressClickListener implements View.OnClickListener {
    public LocationInputViewModel value;

    public AddressClickListener setViewModel(LocationInputViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onCityClick(arg0);
    }
  }

  /**
   * Same pattern as PickClickListener, for taps on fieldView, which go to onCountyClick.
   */
  public static class FieldClickListener implements View.OnClickListener {
    public LocationInputViewModel value;

    public FieldClickListener setViewModel(LocationInputViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onCountyClick(arg0);
    }
  }

  /**
   * Each of these three is created lazily in executeBindings the first time a model is present,
   * then reused across passes.
   */
  public PickClickListener mPickListener;

  public AddressClickListener mAddressListener;

  public FieldClickListener mFieldListener;

  /**
   * Pushes the user's text from inputEdit back into the model's detailText; with no model bound,
   * the edit stays only in the view. TextViewBindingAdapter.setText skips text equal to what is
   * shown, so a detailText notification that follows this write does not reset the field.
   */
  public InverseBindingListener mInverseListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.setDetailText(TextViewBindingAdapter.getTextString(inputEdit))
      java.lang.String inputEditTextString = TextViewBindingAdapter.getTextString(
          inputEdit);
      com.syrorix.edu.questionnaire.input.LocationInputViewModel viewModel =
          ListItemFormInputLocationBindingImpl.this.viewModel;
      if (viewModel != null) {
        viewModel.setDetailText(inputEditTextString);
      }
    }
  };
}
