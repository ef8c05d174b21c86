/*
 * Binds the notice-create screen's views to a NoticeCreateViewModel and to two included layouts,
 * one for attachments and one grid. Changes reported through onFieldChange, setViewModel or
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, rereads just the view-model values each bit covers and pushes
 * them into the views, then runs the included bindings. Clicks on the preview, picture, attachment
 * and submit buttons travel through numbered ClickCallback objects into _internalCallbackOnClick.
 * The template, style and target views get cached listener stubs that forward to the current view
 * model, and title edits flow back into the view model through an inverse-binding listener.
 */
package cn.com.syrorix.edu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.notice.viewmodel.NoticeCreateViewModel;

import com.syrorix.edu.im.databinding.LayoutAttachmentBinding;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

import io.github.mthli.knife.KnifeText;

import unnamed.ClickCallback;

/**
 * Binding for the notice-create layout. It uses these mDirtyFlags bits: 0x1 for the attachment
 * layout, 0x2 for the attachments object and 0x4 for a new or wholly changed view model. 0x8 is
 * the grid layout, 0x10, 0x20 and 0x40 are view-model fields 244 (target), 196 (template) and 278, and 0x80 means
 * rebind everything.
 */
public class FragmentNoticeCreateBindingImpl extends FragmentNoticeCreateBinding implements ClickCallback.Listener {

    /**
     * Reserves 24 view slots. The attachment and grid layouts are included inside the view in slot
     * 1 and land in slots 15 and 16, which the array constructor casts to their binding types.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(24);
    /**
     * Maps ids of views that carry no binding expression to slots 17 to 23, so mapBindings still
     * finds them and the constructor can hand them to the superclass.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1,
            new String[] {"layout_attachment", "layout_grid_live_binding"},
            new int[] {15, 16},
            new int[] {R.layout.layout_attachment, R.layout.layout_grid_live_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_notice_create_textview17, 17);
        sViewsWithIds.put(R.id.fragment_notice_create_view18, 18);
        sViewsWithIds.put(R.id.fragment_notice_create_textview19, 19);
        sViewsWithIds.put(R.id.fragment_notice_create_view20, 20);
        sViewsWithIds.put(R.id.fragment_notice_create_view21, 21);
        sViewsWithIds.put(R.id.fragment_notice_create_knifetext22, 22);
        sViewsWithIds.put(R.id.fragment_notice_create_horizontalscrollview23, 23);
    }
    // listeners
    public OpenTemplateListListener openTemplateListListener;
    /**
     * Each stub is created on the first rebind that has a view model and is then reused, with only
     * its target view model replaced by setValue.
     */
    public SelectTargetClickListener selectTargetClickListener;
    public TemplateClickListener templateClickListener;
    public StyleButtonClickListener styleButtonClickListener;
    // Inverse Binding Event Handlers
    // Writes the edited title back into the view model
    public InverseBindingListener mViewModelTitleAndroidWidgetEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the EditText's current text as a String; when no view model is bound, the edit
            // is not stored anywhere.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentNoticeCreateBindingImpl.this.titleEdit);
            NoticeCreateViewModel viewModel = FragmentNoticeCreateBindingImpl.this.mViewModel;
            if (viewModel != null) {
                viewModel.setTitle(callbackArg_0);
            }
        }
    };
    // influence count
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final NestedScrollView mboundView0;
    @NonNull
    public final ConstraintLayout mboundView1;
    @NonNull
    public final Button mboundView14;
    /**
     * The four click callbacks are ClickCallback instances tagged with the ids that
     * _internalCallbackOnClick switches on: 23 carries 1 (attachment picker), 24 carries 2
     * (picture gallery), 26 carries 3 (preview) and 27 carries 4 (submit).
     */
    @Nullable
    public final View.OnClickListener mCallback26;
    @Nullable
    public final View.OnClickListener mCallback23;
    @Nullable
    public final View.OnClickListener mCallback27;
    @Nullable
    public final View.OnClickListener mCallback24;

    /**
     * Lets mapBindings walk the inflated tree into a 24-entry array of views and included
     * bindings, then delegates to the array constructor.
     */
    public FragmentNoticeCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    // Callback Impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads mViewModel at click time rather than at bind time, so a click with no view model
        // bound does nothing, and a view model set later is used without re-attaching listeners;
        // unknown ids do nothing.
        switch(sourceId) {
            case 1: {
                NoticeCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.openAttachmentPicker();
                }
                break;
            }
            case 2: {
                NoticeCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.openPictureGallery();
                }
                break;
            }
            case 3: {
                NoticeCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.preview();
                }
                break;
            }
            case 4: {
                NoticeCreateViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.submit();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes the pending bits and clears them under the same lock the change handlers use, so a
        // change arriving during this pass sets fresh bits for the next rebind instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        NoticeCreateViewModel viewModel = this.mViewModel;
        SelectTargetClickListener viewModelOnSelectTargetClickAndroidViewViewOnClickListener;
        TemplateClickListener viewModelOnTemplateClickAndroidViewViewOnClickListener;
        StyleButtonClickListener viewModelOnStyleButtonClickAndroidViewViewOnClickListener;
        OpenTemplateListListener viewModelOpenTemplateListAndroidViewViewOnClickListener;
        AttachmentViewModel viewModelAttachments;
        String viewModelTemplateText;
        String viewModelSelectTargetText;
        String viewModelTitle;

        // 0xf6 covers every bit except the included-layout bits 0x1 and 0x8; a change inside an
        // included layout alone skips all view-model reads here and only reaches the
        // executeBindingsOn calls at the end.
        if ((dirtyFlags & 0xf6L) != 0L) {
            // Listeners are rebuilt only when the view model itself changes (0x4) or on a full
            // rebind (0x80); with no view model every listener stays null, and the setters below
            // then clear the views' click listeners.
            if ((dirtyFlags & 0x84L) != 0L && viewModel != null) {
                // read viewModel::onSelectTargetClick(android.view.View)
                SelectTargetClickListener selectTargetListener = this.selectTargetClickListener;
                if (selectTargetListener == null) {
                    selectTargetListener = new SelectTargetClickListener();
                    this.selectTargetClickListener = selectTargetListener;
                }
                viewModelOnSelectTargetClickAndroidViewViewOnClickListener = selectTargetListener.setValue(viewModel);
                // read viewModel::onTemplateClick(android.view.View)
                TemplateClickListener templateListener = this.templateClickListener;
                if (templateListener == null) {
                    templateListener = new TemplateClickListener();
                    this.templateClickListener = templateListener;
                }
                viewModelOnTemplateClickAndroidViewViewOnClickListener = templateListener.setValue(viewModel);
                // read viewModel::onStyleButtonClick(android.view.View)
                StyleButtonClickListener styleButtonListener = this.styleButtonClickListener;
                if (styleButtonListener == null) {
                    styleButtonListener = new StyleButtonClickListener();
                    this.styleButtonClickListener = styleButtonListener;
                }
                viewModelOnStyleButtonClickAndroidViewViewOnClickListener = styleButtonListener.setValue(viewModel);
                // read viewModel::openTemplateList(android.view.View)
                OpenTemplateListListener openTemplateListener = openTemplateListListener;
                if (openTemplateListener == null) {
                    openTemplateListener = new OpenTemplateListListener();
                    openTemplateListListener = openTemplateListener;
                }
                viewModelOpenTemplateListAndroidViewViewOnClickListener = openTemplateListener.setValue(viewModel);
            } else {
                viewModelOnSelectTargetClickAndroidViewViewOnClickListener = null;
                viewModelOnTemplateClickAndroidViewViewOnClickListener = null;
                viewModelOpenTemplateListAndroidViewViewOnClickListener = null;
                viewModelOnStyleButtonClickAndroidViewViewOnClickListener = null;
            }
            // The attachments object is also reread on its own change bit 0x2, and
            // updateRegistration moves local field 1 onto the object just read, so its later
            // changes come back as 0x2 through onFieldChange.
            if ((dirtyFlags & 0x86L) != 0L) {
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
            // The template name is read for field 196 (0x20), a view-model swap or a full rebind;
            // otherwise it stays null and the templateText setter below is skipped by the same
            // mask.
            viewModelTemplateText = (dirtyFlags & 0xa4L) != 0L && viewModel != null ? viewModel.getSelectedTemplateName() : null;
            // This is reread when field 244 changes (0x10), on a view-model swap, or on a full
            // rebind.
            if ((dirtyFlags & 0x94L) != 0L && viewModel != null) {
                viewModelSelectTargetText = viewModel.getTargetText();
            } else {
                viewModelSelectTargetText = null;
            }
            // The title follows field 278 (0x40). Example: dirtyFlags 0x40 alone passes 0xf6 and
            // 0xc4 but fails 0x84, 0x86, 0x94 and 0xa4, so only titleEdit's text is set.
            if ((dirtyFlags & 0xc4L) != 0L && viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            } else {
                viewModelTitle = null;
            }
        } else {
            // Nothing from the view model is dirty, so all locals are null; every apply mask below
            // is a subset of 0xf6, so none of those steps runs either.
            viewModelOnSelectTargetClickAndroidViewViewOnClickListener = null;
            viewModelOnTemplateClickAndroidViewViewOnClickListener = null;
            viewModelSelectTargetText = null;
            viewModelTitle = null;
            viewModelOpenTemplateListAndroidViewViewOnClickListener = null;
            viewModelOnStyleButtonClickAndroidViewViewOnClickListener = null;
            viewModelAttachments = null;
            viewModelTemplateText = null;
        }
        // The fixed callbacks and the inverse listener never change, so they are attached only on
        // a full rebind; the text watcher carries only the inverse listener, so each text change
        // pushes the title back.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.previewButton.setOnClickListener(mCallback26);
            TextViewBindingAdapter.setTextWatcher(this.titleEdit, null, null, null, mViewModelTitleAndroidWidgetEditTextandroidTextAttrChanged);
            this.pictureButton.setOnClickListener(mCallback24);
            this.attachmentButton.setOnClickListener(mCallback23);
            // The button in slot 14 gets the submit callback.
            this.mboundView14.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0x84L) != 0L) {
            // All five style buttons share one stub; which button was pressed reaches
            // onStyleButtonClick only through its View argument.
            this.templateButton.setOnClickListener(viewModelOpenTemplateListAndroidViewViewOnClickListener);
            this.firstStyleButton.setOnClickListener(viewModelOnStyleButtonClickAndroidViewViewOnClickListener);
            this.secondStyleButton.setOnClickListener(viewModelOnStyleButtonClickAndroidViewViewOnClickListener);
            this.thirdStyleButton.setOnClickListener(viewModelOnStyleButtonClickAndroidViewViewOnClickListener);
            this.fourthStyleButton.setOnClickListener(viewModelOnStyleButtonClickAndroidViewViewOnClickListener);
            this.fifthStyleButton.setOnClickListener(viewModelOnStyleButtonClickAndroidViewViewOnClickListener);
            // The grid layout's view model is the notice-create view model itself, set on the same
            // view-model or full-rebind bits.
            layoutGridLiveBinding.setViewModel(viewModel);
            this.selectTargetText.setOnClickListener(viewModelOnSelectTargetClickAndroidViewViewOnClickListener);
            this.templateText.setOnClickListener(viewModelOnTemplateClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            // TextViewBindingAdapter.setText skips the write when the new text equals what is
            // shown, so writing back the title the user just typed does not reset the field.
            TextViewBindingAdapter.setText(this.titleEdit, viewModelTitle);
        }
        if ((dirtyFlags & 0x86L) != 0L) {
            layoutAttachment.setViewModel(viewModelAttachments);
        }
        if ((dirtyFlags & 0x94L) != 0L) {
            TextViewBindingAdapter.setText(this.selectTargetText, viewModelSelectTargetText);
        }
        if ((dirtyFlags & 0xa4L) != 0L) {
            TextViewBindingAdapter.setText(this.templateText, viewModelTemplateText);
        }
        // batch finished
        executeBindingsOn(layoutAttachment);
        executeBindingsOn(layoutGridLiveBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding has dirty bits or either included layout has its
        // own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutAttachment.hasPendingBindings()) {
            return true;
        }
        if (layoutGridLiveBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only a whole-object change (field 0) of the included attachment binding counts; it sets 0x1
     * and returns true so a rebind is requested.
     */
    public final boolean onChangeLayoutAttachment(LayoutAttachmentBinding LayoutAttachment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x80 rather than ORing it in, because every apply mask in executeBindings
        // includes the full-rebind bit.
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        layoutAttachment.invalidateAll();
        layoutGridLiveBinding.invalidateAll();
        requestRebind();
    }

    /**
     * A whole-object change (field 0) of the included grid binding sets 0x8; other fields are
     * ignored.
     */
    public final boolean onChangeLayoutGridLiveBinding(LayoutGridLiveBindingBinding LayoutGridLiveBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 0 (everything changed) sets 0x4, the same bit setViewModel sets, so all reads rerun;
     * 244, 196 and 278 each set one narrow bit, and any other id returns false, so no rebind is
     * requested.
     */
    public final boolean onChangeViewModel(NoticeCreateViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == 244) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 196) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 278) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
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
     * Registers the new view model in slot 2 so its notifications arrive as onChangeViewModel,
     * then marks 0x4 so the next pass rebuilds listeners and rereads every field; 189 is the id of
     * this binding's viewModel variable.
     */
    public void setViewModel(@Nullable NoticeCreateViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids: 0 attachment layout, 1 attachments object, 2 view model, 3 grid layout.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAttachment((LayoutAttachmentBinding) object, fieldId);
            case 1 :
                return onChangeViewModelAttachments((AttachmentViewModel) object, fieldId);
            case 2 :
                return onChangeViewModel((NoticeCreateViewModel) object, fieldId);
            case 3 :
                return onChangeLayoutGridLiveBinding((LayoutGridLiveBindingBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both included bindings so they observe under the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        layoutAttachment.setLifecycleOwner(lifecycleOwner);
        layoutGridLiveBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 189 is the variable id setViewModel announces; any other id is refused with false.
        if (189 == variableId) {
            setViewModel((NoticeCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public FragmentNoticeCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed slots that onFieldChange handles; each cast takes a named
        // view from the mapped array by its slot, using the slot numbers from sIncludes and
        // sViewsWithIds for included and id-only views.
        super(bindingComponent, root, 4
            , (Button) bindings[13]
            , (KnifeText) bindings[22]
            , (Button) bindings[5]
            , (EditText) bindings[4]
            , (ImageButton) bindings[12]
            , (ImageButton) bindings[11]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[10]
            , (ImageButton) bindings[7]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[8]
            , (TextView) bindings[17]
            , (TextView) bindings[19]
            , (LayoutAttachmentBinding) bindings[15]
            , (LayoutGridLiveBindingBinding) bindings[16]
            , (HorizontalScrollView) bindings[23]
            , (View) bindings[21]
            , (View) bindings[18]
            , (View) bindings[20]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clearing the tags removes the layout tags that mapBindings used to locate these views.
        this.previewButton.setTag(null);
        this.templateButton.setTag(null);
        this.titleEdit.setTag(null);
        this.pictureButton.setTag(null);
        this.attachmentButton.setTag(null);
        this.firstStyleButton.setTag(null);
        this.secondStyleButton.setTag(null);
        this.thirdStyleButton.setTag(null);
        this.fourthStyleButton.setTag(null);
        this.fifthStyleButton.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (Button) bindings[14];
        this.mboundView14.setTag(null);
        this.selectTargetText.setTag(null);
        this.templateText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback26 = new ClickCallback(this, 3);
        this.mCallback23 = new ClickCallback(this, 1);
        this.mCallback27 = new ClickCallback(this, 4);
        this.mCallback24 = new ClickCallback(this, 2);
        // Replaces the field's initial all-ones value with just 0x80 and requests the first full
        // pass.
        invalidateAll();
    }

    // Listener Stub Implementations
    public static class OpenTemplateListListener implements View.OnClickListener {
        public NoticeCreateViewModel value;
        /**
         * Returns null when the view model is null, so executeBindings sets no listener on the
         * view rather than a stub with nothing to call.
         */
        public OpenTemplateListListener setValue(NoticeCreateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards to the view model stored by the last setValue that returned this stub.
            this.value.openTemplateList(arg0);
        }
    }
    /**
     * Same pattern as OpenTemplateListListener; clicks go to onStyleButtonClick.
     */
    public static class StyleButtonClickListener implements View.OnClickListener {
        public NoticeCreateViewModel value;
        public StyleButtonClickListener setValue(NoticeCreateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onStyleButtonClick(arg0);
        }
    }
    /**
     * Same pattern; clicks on templateText go to onTemplateClick.
     */
    public static class TemplateClickListener implements View.OnClickListener {
        public NoticeCreateViewModel value;
        public TemplateClickListener setValue(NoticeCreateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onTemplateClick(arg0);
        }
    }
    /**
     * Same pattern; clicks on selectTargetText go to onSelectTargetClick.
     */
    public static class SelectTargetClickListener implements View.OnClickListener {
        public NoticeCreateViewModel value;
        public SelectTargetClickListener setValue(NoticeCreateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSelectTargetClick(arg0);
        }
    }
}
