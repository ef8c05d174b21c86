/*
 * Binds one MyFormItemViewModel to a form list row, a ConstraintLayout holding title, status,
 * time, group, tag and action views. Setting the view model, or a property change routed through
 * onViewModelChanged, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits, rereads only the view model values whose masks match, and then
 * writes them to the views under the same masks. Every change to mDirtyFlags happens inside
 * synchronized(this). Four small listener classes, each created once and reused, forward clicks on
 * the row's views to view model methods.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.R;

import unnamed.BindingVariables;

public class ListItemMyFormBindingImpl extends ListItemMyFormBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sViewsWithIds puts the barrier_form_tags and line_form views into slots 11 and 12 of the
        // bindings array. The constructor passes those slots to the superclass, and no expression
        // writes to either view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier_form_tags, 11);
        sViewsWithIds.put(R.id.line_form, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Holds the status TextView that executeBindings fills from statusText.
     */
    @NonNull
    public final android.widget.TextView mboundView3;
    // listeners
    public com.syrorix.edu.questionnaire.databinding.ListItemMyFormBindingImpl.FormDeleteClickListener mViewModelDeleteFormAndroidViewViewOnClickListener;
    /**
     * Each listener field is null until the first bind with a non-null view model. After that the
     * same object is reused, and setValue points it at the current model.
     */
    public com.syrorix.edu.questionnaire.databinding.ListItemMyFormBindingImpl.FormClickListener mViewModelCopyFormAndroidViewViewOnClickListener;
    public com.syrorix.edu.questionnaire.databinding.ListItemMyFormBindingImpl.FormTagsClickListener mViewModelOpenCountOrEditAndroidViewViewOnClickListener;
    public com.syrorix.edu.questionnaire.databinding.ListItemMyFormBindingImpl.FormActionClickListener mViewModelDeleteFormAndroidViewViewOnClickListener1;

    public ListItemMyFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 13 views into an array indexed by binding slot. sViewsWithIds
        // supplies slots 11 and 12, and the other slots come from the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ListItemMyFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0, which setViewModel fills through
        // updateRegistration and onFieldChange dispatches on. The array entries must follow the
        // order of the superclass constructor's parameters.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // With each view now held in a field, the tag mapBindings used to find it is cleared.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvChildCount.setTag(null);
        this.tvFormDelete.setTag(null);
        this.tvFormEdit.setTag(null);
        this.tvFormGroup.setTag(null);
        this.tvFormTags.setTag(null);
        this.tvFormTime.setTag(null);
        this.tvFormTitle.setTag(null);
        this.tvFormTitleState.setTag(null);
        this.tvGroupNull.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        // The initializer sets mDirtyFlags to all bits, but invalidateAll overwrites it with 0x40.
        // The first bind therefore runs through the 0x40 bit that every mask carries.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask executeBindings tests (0x41, 0x43, 0x45, 0x49,
                // 0x51, 0x61), so on its own it forces every view to be rewritten. Plain
                // assignment drops any pending bits, which 0x40 covers anyway.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set. executeBindings zeroes the flags as soon as it
            // starts, so this turns false once a bind begins.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BindingVariables.viewModel is accepted; any other id returns false and changes
        // nothing. The cast throws ClassCastException for an object that is not a
        // MyFormItemViewModel, while null passes through.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.syrorix.edu.questionnaire.list.MyFormItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.questionnaire.list.MyFormItemViewModel ViewModel) {
        // Moves the observation in local slot 0 from the old model to the new one, so the new
        // model's property notifications reach onFieldChange with localFieldId 0. Bit 0x1 then
        // makes the next bind reread every value, because every mask includes bit 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the view model, is the only registered field. Any other id returns false, which
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.syrorix.edu.questionnaire.list.MyFormItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed property to its dirty bit, so that only the views using that property are
     * refreshed. BindingVariables._all sets bit 0, and every mask includes bit 0, so it redraws everything. A
     * property not listed here returns false and triggers nothing.
     */
    public final boolean onViewModelChanged(com.syrorix.edu.questionnaire.list.MyFormItemViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.statusColor) {
            // Example: a statusColor notification sets 0x2. executeBindings then passes only the
            // 0x43 test among the write blocks and rewrites just the card background color.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.statusText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.publishTimeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.statusIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.publishActionText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock means a change that arrives while
        // views are being written sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0, null or false and keep those values when the view model is null. A
        // local is written to a view only under the same mask that read it. With a null model the
        // row shows empty texts, color 0, no click listeners, tvFormTime and tvGroupNull GONE, and
        // ic_write_green on tvFormTags.
        int viewModelStatusColor = 0;
        java.lang.String viewModelGetActionLabel = null;
        android.graphics.drawable.Drawable viewModelStatusIcon = null;
        java.lang.String viewModelPublishActionText = null;
        int viewModelFormGroupIdJavaLangObjectNullViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable viewModelIsPublishedTvFormTagsAndroidDrawableIcCountGreenTvFormTagsAndroidDrawableIcWriteGreen = null;
        java.lang.String viewModelGetAudienceNames = null;
        com.syrorix.edu.questionnaire.list.MyFormItemViewModel viewModel = mViewModel;
        java.lang.String viewModelGetPublishTimeText = null;
        java.lang.String viewModelGetTitle = null;
        int viewModelPublishTimeTextJavaLangObjectNullViewGONEViewVISIBLE = 0;
        unnamed.Questionnaire viewModelForm = null;
        java.lang.String viewModelStatusText = null;
        boolean viewModelIsPublished = false;
        boolean viewModelFormGroupIdJavaLangObjectNull = false;
        boolean viewModelPublishTimeTextJavaLangObjectNull = false;
        com.syrorix.edu.questionnaire.databinding.ListItemMyFormBindingImpl.FormDeleteClickListener viewModelDeleteFormAndroidViewViewOnClickListener = null;
        com.syrorix.edu.questionnaire.databinding.ListItemMyFormBindingImpl.FormClickListener viewModelCopyFormAndroidViewViewOnClickListener = null;
        com.syrorix.edu.questionnaire.databinding.ListItemMyFormBindingImpl.FormTagsClickListener viewModelOpenCountOrEditAndroidViewViewOnClickListener = null;
        com.syrorix.edu.questionnaire.databinding.ListItemMyFormBindingImpl.FormActionClickListener viewModelDeleteFormAndroidViewViewOnClickListener1 = null;

        // 0x7f covers bits 0 to 6. If none are set, nothing is read, and since every write block
        // below tests a subset of these bits, nothing is written either.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x41 means the view model was replaced, fired BindingVariables._all, or everything was
            // invalidated. Only then are the listeners, title, audience names, label and icon
            // reread.
            if ((dirtyFlags & 0x41L) != 0) {

                // setValue returns the listener it was called on, so each view gets a listener
                // bound to this model and no click reaches a previously bound model.
                if (viewModel != null) {
                    // read viewModel::onRecycleClick
                    viewModelDeleteFormAndroidViewViewOnClickListener = (((mViewModelDeleteFormAndroidViewViewOnClickListener == null) ? (mViewModelDeleteFormAndroidViewViewOnClickListener = new FormDeleteClickListener()) : mViewModelDeleteFormAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.isPublished()
                    viewModelIsPublished = viewModel.isPublished();
                    // read viewModel::copyForm
                    viewModelCopyFormAndroidViewViewOnClickListener = (((mViewModelCopyFormAndroidViewViewOnClickListener == null) ? (mViewModelCopyFormAndroidViewViewOnClickListener = new FormClickListener()) : mViewModelCopyFormAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.getTitle()
                    viewModelGetTitle = viewModel.getTitle();
                    // read viewModel.getAudienceNames()
                    viewModelGetAudienceNames = viewModel.getAudienceNames();
                    // read viewModel.form
                    viewModelForm = viewModel.form;
                    // read viewModel::openCountOrEdit
                    viewModelOpenCountOrEditAndroidViewViewOnClickListener = (((mViewModelOpenCountOrEditAndroidViewViewOnClickListener == null) ? (mViewModelOpenCountOrEditAndroidViewViewOnClickListener = new FormTagsClickListener()) : mViewModelOpenCountOrEditAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::deleteForm
                    viewModelDeleteFormAndroidViewViewOnClickListener1 = (((mViewModelDeleteFormAndroidViewViewOnClickListener1 == null) ? (mViewModelDeleteFormAndroidViewViewOnClickListener1 = new FormActionClickListener()) : mViewModelDeleteFormAndroidViewViewOnClickListener1).setValue(viewModel));
                    // read viewModel.getActionLabel()
                    viewModelGetActionLabel = viewModel.getActionLabel();
                }
                if((dirtyFlags & 0x41L) != 0) {
                    if(viewModelIsPublished) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.isPublished() ? @drawable/ic_count_green : @drawable/ic_write_green
                    viewModelIsPublishedTvFormTagsAndroidDrawableIcCountGreenTvFormTagsAndroidDrawableIcWriteGreen = ((viewModelIsPublished) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tvFormTags.getContext(), R.drawable.ic_count_green)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tvFormTags.getContext(), R.drawable.ic_write_green)));
                    // read (viewModel.form.groupId) == (null)
                    viewModelFormGroupIdJavaLangObjectNull = ((((viewModelForm != null) ? viewModelForm.groupId : null)) == (null));
                if((dirtyFlags & 0x41L) != 0) {
                    if(viewModelFormGroupIdJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read (viewModel.form.groupId) == (null) ? View.GONE : View.VISIBLE
                    viewModelFormGroupIdJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelFormGroupIdJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // publishActionText is reread after a model change (bit 0) or its own notification
            // (bit 5), and the result becomes tvFormDelete's text.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel.publishActionText
                    viewModelPublishActionText = ((viewModel != null) ? viewModel.getPublishActionText() : null);
            }
            // Example: a publishTimeText notification sets 0x8. This block reads the new text, and
            // a null value yields View.GONE, so tvFormTime is hidden instead of being shown empty.
            if ((dirtyFlags & 0x49L) != 0) {

                    // read viewModel.publishTimeText
                    viewModelGetPublishTimeText = ((viewModel != null) ? viewModel.getPublishTimeText() : null);
                    // read (viewModel.publishTimeText) == (null)
                    viewModelPublishTimeTextJavaLangObjectNull = ((viewModelGetPublishTimeText) == (null));
                if((dirtyFlags & 0x49L) != 0) {
                    if(viewModelPublishTimeTextJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read (viewModel.publishTimeText) == (null) ? View.GONE : View.VISIBLE
                    viewModelPublishTimeTextJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelPublishTimeTextJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // A null view model gives 0 here, which the card then receives as a fully transparent
            // background color.
            if ((dirtyFlags & 0x43L) != 0) {

                    // read viewModel.statusColor
                    viewModelStatusColor = ((viewModel != null) ? viewModel.getStatusColor() : 0);
            }
            // statusIcon becomes tvFormDelete's start drawable and is null for a null model.
            if ((dirtyFlags & 0x51L) != 0) {

                    // read viewModel.statusIcon
                    viewModelStatusIcon = ((viewModel != null) ? viewModel.getStatusIcon() : null);
            }
            // statusText feeds mboundView3 after a model change or a bit 2 notification.
            if ((dirtyFlags & 0x45L) != 0) {

                    // read viewModel.statusText
                    viewModelStatusText = ((viewModel != null) ? viewModel.getStatusText() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelStatusText);
        }
        // Clicks map as follows: tvChildCount to copyForm, tvFormDelete to onRecycleClick,
        // tvFormEdit to deleteForm and tvFormTags to openCountOrEdit. A null listener leaves the
        // view with no click handling.
        if ((dirtyFlags & 0x41L) != 0) {

            this.tvChildCount.setOnClickListener(viewModelCopyFormAndroidViewViewOnClickListener);
            this.tvFormDelete.setOnClickListener(viewModelDeleteFormAndroidViewViewOnClickListener);
            this.tvFormEdit.setOnClickListener(viewModelDeleteFormAndroidViewViewOnClickListener1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormGroup, viewModelGetAudienceNames);
            // Published forms get ic_count_green and others ic_write_green. Both are loaded with
            // AppCompatResources from tvFormTags' context.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvFormTags, viewModelIsPublishedTvFormTagsAndroidDrawableIcCountGreenTvFormTagsAndroidDrawableIcWriteGreen);
            this.tvFormTags.setOnClickListener(viewModelOpenCountOrEditAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormTags, viewModelGetActionLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormTitle, viewModelGetTitle);
            // tvGroupNull is GONE when the form or its groupId is null, and VISIBLE otherwise.
            this.tvGroupNull.setVisibility(viewModelFormGroupIdJavaLangObjectNullViewGONEViewVISIBLE);
        }
        // tvFormDelete takes its start icon here and its text from publishActionText below, each
        // under its own mask, so either can change without touching the other.
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvFormDelete, viewModelStatusIcon);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormDelete, viewModelPublishActionText);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormTime, viewModelGetPublishTimeText);
            this.tvFormTime.setVisibility(viewModelPublishTimeTextJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // tvFormTitleState is a CardView, so the status color is set as the card's background.
            this.tvFormTitleState.setCardBackgroundColor(viewModelStatusColor);
        }
    }
    // Listener Stub Implementations
    public static class FormActionClickListener implements android.view.View.OnClickListener{
        public com.syrorix.edu.questionnaire.list.MyFormItemViewModel value;
        /**
         * The value is stored either way, but a null value returns null, so setOnClickListener
         * would receive null. executeBindings only calls this with a non-null model.
         */
        public FormActionClickListener setValue(com.syrorix.edu.questionnaire.list.MyFormItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to deleteForm on whatever model the last setValue stored.
            this.value.deleteForm(arg0); 
        }
    }
    /**
     * Forwards clicks on tvFormTags to openCountOrEdit with the clicked view.
     */
    public static class FormTagsClickListener implements android.view.View.OnClickListener{
        public com.syrorix.edu.questionnaire.list.MyFormItemViewModel value;
        public FormTagsClickListener setValue(com.syrorix.edu.questionnaire.list.MyFormItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openCountOrEdit(arg0); 
        }
    }
    /**
     * Forwards clicks on tvChildCount to copyForm with the clicked view.
     */
    public static class FormClickListener implements android.view.View.OnClickListener{
        public com.syrorix.edu.questionnaire.list.MyFormItemViewModel value;
        public FormClickListener setValue(com.syrorix.edu.questionnaire.list.MyFormItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.copyForm(arg0); 
        }
    }
    /**
     * Forwards clicks on tvFormDelete to onRecycleClick with the clicked view.
     */
    public static class FormDeleteClickListener implements android.view.View.OnClickListener{
        public com.syrorix.edu.questionnaire.list.MyFormItemViewModel value;
        public FormDeleteClickListener setValue(com.syrorix.edu.questionnaire.list.MyFormItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRecycleClick(arg0); 
        }
    }
// dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.statusColor
        flag 2 (0x4L): viewModel.statusText
        flag 3 (0x8L): viewModel.publishTimeText
        flag 4 (0x10L): viewModel.statusIcon
        flag 5 (0x20L): viewModel.publishActionText
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.form.groupId == null ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.form.groupId == null ? View.GONE : View.VISIBLE
        flag 9 (0x200L): viewModel.publishTimeText == null ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.publishTimeText == null ? View.GONE : View.VISIBLE
        flag 11 (0x800L): viewModel.isPublished() ? @drawable/ic_count_green : @drawable/ic_write_green
        flag 12 (0x1000L): viewModel.isPublished() ? @drawable/ic_count_green : @drawable/ic_write_green
    flag mapping end*/
}
