/*
 * Fills the notice-detail screen from a NoticeDetailViewModel: creator avatar, creator name,
 * notice title, creation time, an optional preview image with its click listener, and the
 * attachment and grid layouts it includes. Changes recorded by onFieldChange, setViewModel and
 * invalidateAll become bits in mDirtyFlags, and executeBindings clears them under the lock,
 * rereads the values each bit covers and applies them before running the included bindings. The
 * bits are 0x1 for a new or wholly changed view model, 0x2 for the attachments object, 0x4 for the
 * attachment layout, 0x8 for the grid layout, 0x10 for view-model field 62 and 0x20 for a full
 * rebind.
 */
package cn.com.syrorix.edu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.notice.viewmodel.NoticeDetailViewModel;

import com.syrorix.edu.im.databinding.LayoutAttachmentBinding;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

import unnamed.ViewBindingAdapters;

public class FragmentNoticeDetailBindingImpl extends FragmentNoticeDetailBinding {

  /**
   * Eleven slots; the grid and attachment layouts are included inside the view in slot 1 and land
   * in slots 7 and 8.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);

  /**
   * The web view and barrier carry no binding expressions but are mapped by id to slots 9 and 10.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(1,
            new String[] {"layout_grid_live_binding", "layout_attachment"},
            new int[] {7, 8},
            new int[] {R.layout.layout_grid_live_binding, R.layout.layout_attachment});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_notice_detail_webview9, 9);
    sViewsWithIds.put(R.id.fragment_notice_detail_barrier10, 10);
  }

  // listeners
  public AttachmentClickListener mViewModelOnPreviewClickAndroidViewViewOnClickListener;

  // influence count
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final ScrollView mboundView0;

  @NonNull
  public final ConstraintLayout mboundView1;

  public FragmentNoticeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock, so changes arriving during this pass set bits for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    NoticeDetailViewModel viewModel = this.mViewModel;
    String viewModelPreviewImageUrl;
    String viewModelNoticeTitle;
    AttachmentViewModel viewModelAttachments;
    AttachmentClickListener viewModelOnPreviewClickAndroidViewViewOnClickListener;
    String viewModelCreatorPhotoUrl;
    int previewVisibility;
    String viewModelCreatorName;
    int viewModelStrokePx;
    String viewModelCreateTimeText;

    // 0x33 is the view-model bits 0x1, 0x2 and 0x10 plus the full-rebind bit 0x20; the
    // included-layout bits 0x4 and 0x8 alone skip straight to the child rebinds.
    if ((dirtyFlags & 0x33L) != 0L) {
      long viewModelDirtyFlags = dirtyFlags & 0x21L;
      // Most fields and the preview listener are reread only on a view-model swap (0x1) or a full
      // rebind (0x20); the listener stub is cached and rebound, and bind returns null for a null
      // view model.
      if (viewModelDirtyFlags != 0L) {
        if (viewModel != null) {
          viewModelPreviewImageUrl = viewModel.getImageUrl();
          viewModelNoticeTitle = viewModel.getNoticeTitle();
          viewModelCreatorName = viewModel.getCreatorName();
          AttachmentClickListener previewClickListener = this.mViewModelOnPreviewClickAndroidViewViewOnClickListener;
          if (previewClickListener == null) {
            previewClickListener = new AttachmentClickListener();
            this.mViewModelOnPreviewClickAndroidViewViewOnClickListener = previewClickListener;
          }
          viewModelOnPreviewClickAndroidViewViewOnClickListener = previewClickListener.bind(viewModel);
          viewModelCreateTimeText = viewModel.getCreateTimeText();
          viewModelStrokePx = viewModel.getStrokePx();
        } else {
          viewModelPreviewImageUrl = null;
          viewModelNoticeTitle = null;
          viewModelOnPreviewClickAndroidViewViewOnClickListener = null;
          viewModelCreatorName = null;
          viewModelCreateTimeText = null;
          viewModelStrokePx = 0;
        }
        // the preview image is hidden when there is no image to show
        boolean noPreviewImage = viewModelPreviewImageUrl == null;
        if (viewModelDirtyFlags != 0L) {
          dirtyFlags |= noPreviewImage ? 128L : 64L;
        }
        previewVisibility = noPreviewImage ? View.GONE : View.VISIBLE;
      } else {
        viewModelPreviewImageUrl = null;
        viewModelNoticeTitle = null;
        viewModelOnPreviewClickAndroidViewViewOnClickListener = null;
        viewModelCreatorName = null;
        viewModelCreateTimeText = null;
        previewVisibility = 0;
        viewModelStrokePx = 0;
      }
      // Attachments are reread on 0x23, and their registration moves to slot 1, so later changes
      // to that object raise 0x2.
      if ((dirtyFlags & 0x23L) != 0L) {
        if (viewModel != null) {
          // read viewModel.attachments
          viewModelAttachments = viewModel.attachments;
        } else {
          viewModelAttachments = null;
        }
        updateRegistration(1, viewModelAttachments);
      } else {
        viewModelAttachments = null;
      }
      // The creator photo also follows field 62 (0x10); for dirtyFlags 0x10 alone, only this read
      // and the coverImage update run.
      viewModelCreatorPhotoUrl = (dirtyFlags & 0x31L) != 0L && viewModel != null ? viewModel.getCreatorPhotoUrl() : null;
    } else {
      viewModelCreatorPhotoUrl = null;
      viewModelOnPreviewClickAndroidViewViewOnClickListener = null;
      viewModelPreviewImageUrl = null;
      viewModelCreatorName = null;
      viewModelNoticeTitle = null;
      viewModelCreateTimeText = null;
      viewModelAttachments = null;
      viewModelStrokePx = 0;
      previewVisibility = 0;
    }
    if ((dirtyFlags & 0x31L) != 0L) {
      // coverImage shows the creator's photo through setAvatarUrl.
      ViewBindingAdapters.setAvatarUrl(this.coverImage, viewModelCreatorPhotoUrl, true);
    }
    if ((dirtyFlags & 0x21L) != 0L) {
      this.attachmentView.setOnClickListener(viewModelOnPreviewClickAndroidViewViewOnClickListener);
      this.attachmentView.setVisibility(previewVisibility);
      // The stroke width comes from the view model; with no view model, the URL is null and the
      // width 0.
      ViewBindingAdapters.setImageUrl(this.attachmentView, viewModelPreviewImageUrl, viewModelStrokePx);
      layoutGridLiveBinding.setViewModel(viewModel);
      // titleText gets the creator's name, subTitleText the notice title and timeText the creation
      // time.
      TextViewBindingAdapter.setText(this.titleText, viewModelCreatorName);
      TextViewBindingAdapter.setText(this.subTitleText, viewModelNoticeTitle);
      TextViewBindingAdapter.setText(this.timeText, viewModelCreateTimeText);
    }
    if ((dirtyFlags & 0x23L) != 0L) {
      layoutAttachment.setViewModel(viewModelAttachments);
    }
    // Included bindings run last, so they see the view models set above.
    executeBindingsOn(layoutGridLiveBinding);
    executeBindingsOn(layoutAttachment);
  }

  @Override
  public boolean hasPendingBindings() {
    // True when this binding or either included one has pending bits.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutGridLiveBinding.hasPendingBindings()) {
      return true;
    }
    if (layoutAttachment.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * A whole-object change (field 0) of the included attachment binding sets 0x4 and requests a
   * rebind.
   */
  public final boolean onChangeLayoutAttachment(LayoutAttachmentBinding LayoutAttachment, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 alone is enough, since every apply mask in executeBindings includes it.
        mDirtyFlags = 0x20L;
    }
    layoutGridLiveBinding.invalidateAll();
    layoutAttachment.invalidateAll();
    requestRebind();
  }

  public final boolean onChangeLayoutGridLiveBinding(LayoutGridLiveBindingBinding LayoutGridLiveBinding,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }

  /**
   * Field 0 sets 0x1, as a new view model does; field 62 sets 0x10, which refreshes only the
   * creator photo; other fields are ignored.
   */
  public final boolean onChangeViewModel(NoticeDetailViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    if (fieldId == 62) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeViewModelAttachments(AttachmentViewModel ViewModelAttachments, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  /**
   * Registers the new view model in slot 0, marks 0x1 and announces variable 190 before requesting
   * a rebind.
   */
  public void setViewModel(@Nullable NoticeDetailViewModel viewModel) {
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(190);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids: 0 view model, 1 attachments object, 2 attachment layout, 3 grid layout.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((NoticeDetailViewModel) object, fieldId);
      case 1 :
        return onChangeViewModelAttachments((AttachmentViewModel) object, fieldId);
      case 2 :
        return onChangeLayoutAttachment((LayoutAttachmentBinding) object, fieldId);
      case 3 :
        return onChangeLayoutGridLiveBinding((LayoutGridLiveBindingBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutGridLiveBinding.setLifecycleOwner(lifecycleOwner);
    layoutAttachment.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 190 is the view-model variable id; other ids return false.
    if (190 == variableId) {
      setViewModel((NoticeDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public FragmentNoticeDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count 4 matches the slots handled in onFieldChange; each cast takes a view
    // from the mapped array by its slot.
    super(bindingComponent, root, 4
        , (Barrier) bindings[10]
        , (ImageView) bindings[2]
        , (ImageView) bindings[6]
        , (LayoutAttachmentBinding) bindings[8]
        , (LayoutGridLiveBindingBinding) bindings[7]
        , (TextView) bindings[3]
        , (WebView) bindings[9]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    this.coverImage.setTag(null);
    this.attachmentView.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.titleText.setTag(null);
    this.subTitleText.setTag(null);
    this.timeText.setTag(null);
    setRootTag(root);
    // Replaces the initial all-ones flags with 0x20 and requests the first full pass.
    invalidateAll();
  }

  // Listener Stub Implementations
  public static class AttachmentClickListener implements View.OnClickListener {

    public NoticeDetailViewModel value;

    public AttachmentClickListener bind(NoticeDetailViewModel value) {
      this.value = value;
      // Returns null for a null view model, so attachmentView ends up with no click listener.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // Forwards to the view model passed to the latest bind.
      this.value.onPreviewClick(arg0);
    }
  }
}
