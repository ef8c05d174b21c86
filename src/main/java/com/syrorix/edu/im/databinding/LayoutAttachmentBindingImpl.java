/*
 * Binds an attachment card to an AttachmentViewModel: title and subtitle text, two drawables, four
 * visibility values, an upload rotation and three click targets. mDirtyFlags gives each observed
 * property a bit from 0x2 to 0x100, 0x1 to a new or wholly changed model and 0x200 to
 * invalidateAll. setViewModel and onModelChanged set bits; executeBindings takes them under the
 * lock and applies each property only when its mask matches, so one notification touches one view
 * setting. Thumbnail and remove-button clicks return through _internalCallbackOnClick, card clicks
 * through AttachmentClickListener.
 */
package com.syrorix.edu.im.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;
import com.syrorix.edu.im.generated.callback.OnClickListener;

public class LayoutAttachmentBindingImpl extends LayoutAttachmentBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @Nullable
    public final View.OnClickListener mCallback6;
    @Nullable
    public final View.OnClickListener mCallback5;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    // cached listener for the card, reused across rebinds
    public AttachmentClickListener modelClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutAttachmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 6 views; the card at index 0 is the root, and indices 1 to 5 are
        // icon, title, subtitle, thumbnail and remove button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LayoutAttachmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants removeButton, thumbnailView, attachmentCard, hence indices 5,
        // 4 and 0 in that order.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (MaterialCardView) bindings[0]
            );
        this.removeButton.setTag(null);
        this.thumbnailView.setTag(null);
        this.attachmentCard.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Id 1 is attached to thumbnailView and calls retryUpload; id 2 is attached to
        // removeButton and calls clearAttachment.
        mCallback6 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 2);
        // Sets 0x200, which every mask in executeBindings includes, so the first pass binds every
        // view.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int eventId, View target) {

        // With no model set neither click does anything; ids other than 1 and 2 are ignored.
        switch (eventId) {
            case 1: {
                AttachmentViewModel viewModel = mViewModel;
                boolean javaLangObjectNull = (viewModel) != (null);
                if (javaLangObjectNull) {

                    viewModel.retryUpload();
                }
                break;
            }
            case 2: {
                AttachmentViewModel viewModel = mViewModel;
                boolean javaLangObjectNull = (viewModel) != (null);
                if (javaLangObjectNull) {


                    viewModel.clearAttachment();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets changes made during binding set new
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean viewModelUploading = false;
        String viewModelFileName = null;
        Drawable viewModelIcon = null;
        Drawable viewModelStatusIcon = null;
        AttachmentViewModel viewModel = mViewModel;
        String viewModelProgressText = null;
        int viewModelLoadingVisibility = 0;
        int viewModelProgressVisibility = 0;
        int viewModelDownloadVisibility = 0;
        AttachmentClickListener modelClickListener = null;

        // 0x3ff covers all ten bits. Each later mask is 0x201 plus one property bit: 0x203
        // downloadVisibility, 0x205 icon, 0x209 fileName, 0x211 progressText, 0x221 statusIcon,
        // 0x241 loadingVisibility, 0x281 uploading, 0x301 progressVisibility; 0x201 alone guards
        // the card listener.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x221L) != 0) {
                // A null model leaves every value at its default: null text and drawables,
                // visibility 0 (View.VISIBLE) and uploading false.
                if (viewModel != null) {
                    // read viewModel.statusIcon
                    viewModelStatusIcon = viewModel.getStatusIcon();
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (viewModel != null) {
                    // read viewModel.fileName
                    viewModelFileName = viewModel.getFileName();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressText
                    viewModelProgressText = viewModel.getProgressText();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingVisibility
                    viewModelLoadingVisibility = viewModel.getLoadingVisibility();
                }
            }
            // The card listener depends only on the model object, so only a new model or a full
            // invalidate refreshes it.
            if ((dirtyFlags & 0x201L) != 0) {
                if (viewModel != null) {
                    // One listener instance is reused; withModel swaps its model and returns null
                    // for a null model, which clears the card's click handler.
                    if (this.modelClickListener == null) {
                        this.modelClickListener = new AttachmentClickListener();
                    }
                    modelClickListener = this.modelClickListener.withModel(viewModel);
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                if (viewModel != null) {
                    // read viewModel.uploading
                    viewModelUploading = viewModel.isUploading();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressVisibility
                    viewModelProgressVisibility = viewModel.getProgressVisibility();
                }
            }
            if ((dirtyFlags & 0x205L) != 0) {
                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                }
            }
            if ((dirtyFlags & 0x203L) != 0) {
                if (viewModel != null) {
                    // read viewModel.downloadVisibility
                    viewModelDownloadVisibility = viewModel.getDownloadVisibility();
                }
            }
        }
        // The two callbacks never change, so they are reattached only on a full invalidate.
        if ((dirtyFlags & 0x200L) != 0) {
            this.removeButton.setOnClickListener(mCallback5);
            this.thumbnailView.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // removeButton's visibility comes from progressVisibility.
            this.removeButton.setVisibility(viewModelProgressVisibility);
        }
        // Example: a statusIcon notification sets 0x20; 0x20 & 0x221 is nonzero, so only the
        // thumbnail drawable is re-read and set, and each other block here is skipped.
        if ((dirtyFlags & 0x221L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.thumbnailView, viewModelStatusIcon);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            // thumbnailView takes statusIcon, loadingVisibility and uploading from separate flags,
            // so each updates on its own.
            this.thumbnailView.setVisibility(viewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            ViewBindingAdapters.setRotateAnimation(this.thumbnailView, viewModelUploading);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            this.attachmentCard.setOnClickListener(modelClickListener);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            // The whole card, text and icon included, follows downloadVisibility.
            this.attachmentCard.setVisibility(viewModelDownloadVisibility);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, viewModelIcon);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelFileName);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelProgressText);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.attachmentViewModel is accepted; any other id returns false.
        if (BR.attachmentViewModel == variableId) {
            setViewModel((AttachmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AttachmentViewModel ViewModel) {
        // Observes the new model as field 0 so its notifications reach onModelChanged.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;


        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attachmentViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onModelChanged((AttachmentViewModel) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onModelChanged(AttachmentViewModel ViewModel, int fieldId) {
        // Each recognised property id ORs in its own bit and returns true so a rebind follows; any
        // other id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.downloadVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.icon) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.fileName) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.progressText) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.statusIcon) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.loadingVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == BR.uploading) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == BR.progressVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    public static class AttachmentClickListener implements View.OnClickListener {
        public AttachmentViewModel value;

        public AttachmentClickListener withModel(AttachmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards a card click, with the clicked view, to the model's onDownloadClick.
            this.value.onDownloadClick(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
