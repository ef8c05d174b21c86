/*
 * Keeps a left-side video chat row in step with a VideoChatItemViewModel. A new model or a
 * property change ORs a bit into mDirtyFlags under the object lock; executeBindings takes and
 * clears the bits, reads the model values whose masks are hit and pushes them into the name, time,
 * avatar, thumbnail, play icon and loading views. Clicks come back two ways: the thumbnail click
 * goes through a reusable ClickListener holder pointed at the current model, while avatar clicks,
 * both long presses and the play icon click go through numbered callbacks that read this.viewModel
 * when fired.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.AttachmentChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VideoChatItemViewModel;
import com.syrorix.edu.im.ui.view.BubbleImageView;
import com.syrorix.edu.im.ui.view.LoadingView;

import unnamed.BindingAdapters;
import com.syrorix.databindingtools.BR;
import com.syrorix.edu.im.generated.callback.OnLongClickListener;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class ChatItemVideoLeftBindingImpl extends ChatItemVideoLeftBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

  /**
   * No included layouts; mapBindings fills seven slots, 0 the root, 1 the time text and 2 to 6 the
   * views handed to the base constructor.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final ConstraintLayout mboundView0;

  @NonNull
  public final TextView mboundView1;

  @Nullable
  public final View.OnClickListener mCallback4;

  @Nullable
  public final View.OnLongClickListener mCallback2;

  @Nullable
  public final View.OnLongClickListener mCallback3;

  @Nullable
  public final View.OnClickListener mCallback1;

  /**
   * Created on the first bind with a model and reused afterwards, so later passes only swap the
   * model it points at.
   */
  public ChatItemVideoLeftBindingImpl.ClickListener videoClickListener;

  /**
   * Bits: 0x1 new model or all fields, 0x2 userProfile, 0x4 senderName, 0x8 thumbnailUrl, 0x10
   * width, 0x20 progress, 0x40 full invalidation; 0x7f covers all seven.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ChatItemVideoLeftBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ChatItemVideoLeftBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order: loading is slot 5 and playIcon slot 6.
    super(bindingComponent, root, 1, (ImageView) bindings[2], (TextView) bindings[3], (BubbleImageView) bindings[4], (ImageView) bindings[6], (LoadingView) bindings[5]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.avatar.setTag(null);
    this.text.setTag(null);
    this.thumbnail.setTag(null);
    this.playIcon.setTag(null);
    this.loading.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new OnClickListener(this, 4);
    mCallback2 = new OnLongClickListener(this, 2);
    mCallback3 = new OnLongClickListener(this, 3);
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is in every mask of executeBindings, so this one bit drives a complete pass,
        // listener setup included.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // This layout's variable id is viewModel, not itemViewModel as in the text row.
    if (BR.viewModel == variableId) {
      setViewModel((VideoChatItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable VideoChatItemViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 : {
        return onViewModelFieldChange((VideoChatItemViewModel) object, fieldId);
      }
    }
    return false;
  }

  public final boolean onViewModelFieldChange(VideoChatItemViewModel ViewModel, int fieldId) {
    // Example: a progress update sets 0x20; the next pass matches only 0x7f and 0x61, so progress
    // and failed are read again and only the play icon visibility and loading view are set.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.userProfile) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.senderName) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.thumbnailUrl) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.width) {
      synchronized(this) {
              mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.progress) {
      synchronized(this) {
              mDirtyFlags |= 0x20L;
      }
      return true;
    }
    // Height, time text, name visibility and failed have no bits of their own: failed is refreshed
    // with progress, the others only with 0x1 or 0x40.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing inside the lock keeps a change that arrives mid-pass for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Defaults apply when the model is null: progress 0, no thumbnail URL, width and height 0,
    // failed false so the play icon is GONE, and no thumbnail click listener.
    int viewModelProgress = 0;
    UserProfile viewModelUserProfile = null;
    String viewModelSenderName = null;
    String viewModelThumbnailUrl = null;
    int viewModelWidth = 0;
    String viewModelTimeText = null;
    boolean viewModelFailed = false;
    ChatItemVideoLeftBindingImpl.ClickListener videoClickListenerPtr = null;
    int viewModelHeight = 0;
    boolean viewModelTimeTextNull = false;
    int viewModelFailedViewVISIBLEViewGONE = 0;
    int viewModelTimeTextVisibility = 0;
    VideoChatItemViewModel viewModel = this.viewModel;
    int viewModelNameVisibility = 0;
    if ((dirtyFlags & 0x7fL) != 0) {
      if ((dirtyFlags & 0x41L) != 0) {
        if (viewModel != null) {
          // read viewModel.onItemClick(view)
          ChatItemVideoLeftBindingImpl.ClickListener clickListener = this.videoClickListener;
          if (clickListener == null) {
            clickListener = new ChatItemVideoLeftBindingImpl.ClickListener();
            this.videoClickListener = clickListener;
          }
          // Inside this null check setValue always returns the holder itself; with a null model
          // the pointer stays null.
          videoClickListenerPtr = clickListener.setValue(viewModel);
          // read viewModel.height
          viewModelHeight = viewModel.getHeight();
          // read viewModel.timeText
          viewModelTimeText = viewModel.getTimeText();
          // read viewModel.nameVisibility
          viewModelNameVisibility = viewModel.getNameVisibility();
        }
        viewModelTimeTextNull = viewModelTimeText == null;
        if ((dirtyFlags & 0x41L) != 0) {
          if (viewModelTimeTextNull) {
            dirtyFlags |= 0x400L;
          }
          else {
            dirtyFlags |= 0x200L;
          }
        }
        // viewModel.timeText == null ? View.GONE : View.VISIBLE
        viewModelTimeTextVisibility = (viewModelTimeTextNull) ? (View.GONE) : (View.VISIBLE);
      }
      // Progress is read again for bit 0x1, 0x20 or 0x40.
      if ((dirtyFlags & 0x61L) != 0) {
        if (viewModel != null) {
          // read viewModel.progress
          viewModelProgress = viewModel.getProgress();
        }
      }
      if ((dirtyFlags & 0x51L) != 0) {
        if (viewModel != null) {
          // read viewModel.width
          viewModelWidth = viewModel.getWidth();
        }
      }
      if ((dirtyFlags & 0x43L) != 0) {
        if (viewModel != null) {
          // read viewModel.userProfile
          viewModelUserProfile = viewModel.getUserProfile();
        }
      }
      if ((dirtyFlags & 0x49L) != 0) {
        if (viewModel != null) {
          // read viewModel.thumbnailUrl
          viewModelThumbnailUrl = viewModel.getThumbnailUrl();
        }
      }
      // Because failed is read under the progress mask, play icon visibility is recomputed
      // whenever progress changes.
      if ((dirtyFlags & 0x61L) != 0) {
        if (viewModel != null) {
          // read viewModel.failed
          viewModelFailed = viewModel.isFailed();
        }
        if ((dirtyFlags & 0x61L) != 0) {
          if (viewModelFailed) {
            dirtyFlags |= 0x100L;
          }
          else {
            dirtyFlags |= 0x80L;
          }
        }
        // viewModel.failed ? View.VISIBLE : View.GONE
        viewModelFailedViewVISIBLEViewGONE = (viewModelFailed) ? (View.VISIBLE) : (View.GONE);
      }
      if ((dirtyFlags & 0x45L) != 0) {
        if (viewModel != null) {
          // read viewModel.senderName
          viewModelSenderName = viewModel.getSenderName();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x41L) != 0) {
      TextViewBindingAdapter.setText(mboundView1, viewModelTimeText);
      mboundView1.setVisibility(viewModelTimeTextVisibility);
      this.text.setVisibility(viewModelNameVisibility);
      com.syrorix.databindingtools.BindingConstants.setViewHeight(this.thumbnail, viewModelHeight);
      // A null holder removes any earlier thumbnail click listener, so a row rebound to no model
      // stops forwarding thumbnail clicks.
      this.thumbnail.setOnClickListener(videoClickListenerPtr);
    }
    if ((dirtyFlags & 0x43L) != 0) {
      ViewBindingAdapters.setAvatarProfile(this.avatar, viewModelUserProfile);
    }
    // These callbacks don't depend on the model and are attached once per full invalidation.
    if ((dirtyFlags & 0x40L) != 0) {
      this.avatar.setOnClickListener(mCallback1);
      this.avatar.setOnLongClickListener(mCallback2);
      this.thumbnail.setOnLongClickListener(mCallback3);
      this.playIcon.setOnClickListener(mCallback4);
    }
    if ((dirtyFlags & 0x45L) != 0) {
      TextViewBindingAdapter.setText(this.text, viewModelSenderName);
    }
    if ((dirtyFlags & 0x49L) != 0) {
      ViewBindingAdapters.setVideoUrlCenterCrop(this.thumbnail, viewModelThumbnailUrl);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      this.playIcon.setVisibility(viewModelFailedViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      ViewBindingAdapters.setLoadingViewProgress(this.loading, viewModelProgress);
    }
    // Width has its own bit, while height, set above, follows only 0x1 or 0x40.
    if ((dirtyFlags & 0x51L) != 0) {
      com.syrorix.databindingtools.BindingConstants.setViewWidth(this.thumbnail, viewModelWidth);
    }
  }
  // Listener Stub Implementations

  @Override
  public final boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0) {
    // Avatar long press (2) returns the model's onContentClick result and thumbnail long press (3)
    // its showOperationMenu result; any other id, or a null model, returns false, so the press is
    // not consumed.
    switch(sourceId) {
      case 2: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BaseChatItemViewModel viewModel = this.viewModel;
        // viewModel.onContentClick(viewAvatar)
        boolean viewModelOnContentClickViewAvatar = false;
        // viewAvatar
        View viewAvatar = callbackArg_0;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModelOnContentClickViewAvatar = viewModel.onContentClick(viewAvatar);
        }
        return viewModelOnContentClickViewAvatar;
      }
      case 3: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BaseChatItemViewModel viewModel = this.viewModel;
        // viewModel.showOperationMenu(viewThumbnail)
        boolean viewModelShowOperationMenuViewThumbnail = false;
        // viewThumbnail
        View viewThumbnail = callbackArg_0;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModelShowOperationMenuViewThumbnail = viewModel.showOperationMenu(viewThumbnail);
        }
        return viewModelShowOperationMenuViewThumbnail;
      }
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      // The play icon (4) and the thumbnail holder both end in onItemClick; the avatar click (1)
      // opens user info. A null model makes either one do nothing.
      case 4: {
        // viewModel
        AttachmentChatItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onItemClick(callbackArg_0);
        }
        break;
      }
      case 1: {
        // viewModel
        BaseChatItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.openUserInfo();
        }
        break;
      }
    }
  }
  /**
   * Forwards a click to whichever model it last received; setValue returns null for a null model
   * so the caller can clear the view's listener instead.
   */
  public static class ClickListener implements View.OnClickListener{
    public VideoChatItemViewModel value;
    public ClickListener setValue(VideoChatItemViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      this.value.onItemClick(arg0);
    }
  }
}
