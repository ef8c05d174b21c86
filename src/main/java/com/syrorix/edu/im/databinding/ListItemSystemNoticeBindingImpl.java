/*
 * Binds a system notice row to a NoticeItemViewModel. The icon url and an int go to an image
 * adapter, title, summary and time fill three text views, and the root ConstraintLayout gets click
 * and long-click listeners plus a background chosen by the read state. The model is observed as
 * slot 0. A new model or whole-object change (0x1) or a full rebind (0x4) redraws everything,
 * while a BR.READ change (0x2) only re-reads isRead and swaps the background. Two cached listener
 * stubs forward clicks to onOpenClick and long clicks to onLongClick on the current model.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.im.R;

import com.syrorix.databindingtools.BR;
import unnamed.ViewBindingAdapters;

public class ListItemSystemNoticeBindingImpl extends ListItemSystemNoticeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // listener holders
    @Nullable
    public NoticeClickListener mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Same lifecycle as the click holder, but for long clicks.
     */
    @Nullable
    public NoticeLongClickListener mViewModelOnLongClickAndroidViewViewOnLongClickListener;

    public ListItemSystemNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 views: index 0 is rootLayout, 1 imageView, 2 text, 3 title and 4 subTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ListItemSystemNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subTitle.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x4 means rebind-all. It lies in both the 0x5 and 0x7 masks, so every view
                // and the background are rewritten.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.noticeItem is accepted; any other id returns false.
        if (BR.noticeItem == variableId) {
            setViewModel((com.syrorix.edu.im.ui.notice.viewmodel.NoticeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.im.ui.notice.viewmodel.NoticeItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.noticeItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.syrorix.edu.im.ui.notice.viewmodel.NoticeItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(com.syrorix.edu.im.ui.notice.viewmodel.NoticeItemViewModel ViewModel, int fieldId) {
        // BR._all sets 0x1, like a new model, and BR.READ sets 0x2. Any other property id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.READ) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes that arrive while the views are
            // written are kept for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTime = null;
        java.lang.String viewModelTitle = null;
        int viewModelIconImageDefaultResId = 0;
        android.graphics.drawable.Drawable viewModelNew1DrawableBgWhiteColorSelectorBgGrayColorSelector = null;
        java.lang.String viewModelContent = null;
        com.syrorix.edu.im.ui.notice.viewmodel.NoticeItemViewModel viewModel = this.viewModel;
        boolean viewModelNew = false;
        NoticeClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelIconImageUrl = null;
        NoticeLongClickListener viewModelOnLongClickAndroidViewViewOnLongClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 is new model or rebind-all. Example: a read-state change alone gives 0x2 & 0x5 =
            // 0, so the text, image and listeners are left as they are.
            if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.time
                    viewModelTime = viewModel.getTime();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.iconImageDefaultResId()
                    viewModelIconImageDefaultResId = viewModel.getIconSize();
                    // read viewModel.content
                    viewModelContent = viewModel.getSummary();
                    // read viewModel::onClick
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new NoticeClickListener()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.iconImageUrl()
                    viewModelIconImageUrl = viewModel.getIcon();
                    // read viewModel::onLongClick
                    viewModelOnLongClickAndroidViewViewOnLongClickListener = (((mViewModelOnLongClickAndroidViewViewOnLongClickListener == null) ? (mViewModelOnLongClickAndroidViewViewOnLongClickListener = new NoticeLongClickListener()) : mViewModelOnLongClickAndroidViewViewOnLongClickListener).setValue(viewModel));
                }
            }

            // isRead is read whenever any of the three bits is set, since each one can change the
            // background.
            if (viewModel != null) {
                // read viewModel.isRead()
                viewModelNew = viewModel.isRead();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelNew) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // viewModel.isRead() ? @drawable/bg_white_color_selector : @drawable/bg_gray_color_selector
            viewModelNew1DrawableBgWhiteColorSelectorBgGrayColorSelector = ((viewModelNew) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.bg_white_color_selector)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.bg_gray_color_selector)));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The adapter receives the icon url and the int read from getIconSize.
            ViewBindingAdapters.setImageUrl(this.imageView, viewModelIconImageUrl, viewModelIconImageDefaultResId);
            // With no model both listeners are null, which clears click and long-click handling on
            // the root.
            this.rootLayout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.rootLayout.setOnLongClickListener(viewModelOnLongClickAndroidViewViewOnLongClickListener);
            // title shows the title, subTitle the summary, and text the time.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, viewModelContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelTime);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The drawable is resolved with AppCompatResources from the root's context. isRead
            // true gives bg_white_color_selector; false, including a null model, gives
            // bg_gray_color_selector.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelNew1DrawableBgWhiteColorSelectorBgGrayColorSelector);
        }
    }
    // Listener Stub Implementations
    public static class NoticeClickListener implements android.view.View.OnClickListener{
        /**
         * The model clicks go to. setValue returns null for a null model, so no stub is attached
         * then.
         */
        public com.syrorix.edu.im.ui.notice.viewmodel.NoticeItemViewModel value;
        public NoticeClickListener setValue(com.syrorix.edu.im.ui.notice.viewmodel.NoticeItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A click calls the model's onOpenClick, not an onClick.
            this.value.onOpenClick(arg0); 
        }
    }
    public static class NoticeLongClickListener implements android.view.View.OnLongClickListener{
        public com.syrorix.edu.im.ui.notice.viewmodel.NoticeItemViewModel value;
        public NoticeLongClickListener setValue(com.syrorix.edu.im.ui.notice.viewmodel.NoticeItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onLongClick(android.view.View arg0) {
            // The model's result is returned, so the model decides whether Android treats the long
            // click as consumed.
            return this.value.onLongClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: viewModel.isRead()
        0x4L: rebind all
        0x8L / 0x10L: viewModel.isRead() false / true
    flag mapping end*/
}
