/*
 * Binds a NoticeItemViewModel to a card row that shows a title, creation time, read count, remind
 * text and an unread marker, and sends card clicks to the model's onDetailClick. A change arrives
 * in one of three ways: setModel, a change notification from the observed model, or invalidateAll.
 * Each one only sets bits in mDirtyFlags and requests a rebind. executeBindings later copies and
 * clears those bits under the object's lock, then writes only the views that the bits select. The
 * constructor ends with invalidateAll so that the first pass writes every view and attaches the
 * click listener.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ClickCallback;

public class ListItemNoticeBindingImpl extends ListItemNoticeBinding implements ClickCallback.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These two views have ids but no binding expression. mapBindings puts them in slots 6 and
        // 7 of the bindings array, which is where the three-argument constructor casts them from.
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.showDetailButton, 6);
        sViewsWithIds.put(cn.com.syrorix.edu.R.id.barrier, 7);
    }
    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView mboundView0;
    /**
     * This is the one listener used for the card. The id 1 given to ClickCallback comes back as
     * sourceId in _internalCallbackOnClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ListItemNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills an array of 8 slots. Slots 0 to 5
        // hold views with binding expressions and slots 6 to 7 hold the id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ListItemNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields. Field 0 is the model, which setModel
        // registers.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the tag that each bound view carried so that mapBindings could find it in the
        // hierarchy.
        this.mboundView0.setTag(null);
        this.remindText.setTag(null);
        this.readCountText.setTag(null);
        this.createTimeText.setTag(null);
        this.titleText.setTag(null);
        this.unreadText.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // invalidate target notifications
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone still passes the 0x5 and 0x7 tests in
                // executeBindings (0x4 & 0x5 = 0x4), so a full invalidation rewrites every view
                // and also reattaches the listener.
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
        // 192 is the only variable id this layout accepts. Any other id leaves the binding
        // unchanged and returns false.
        if (192 == variableId) {
            setModel((cn.com.syrorix.edu.ui.notice.viewmodel.NoticeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable cn.com.syrorix.edu.ui.notice.viewmodel.NoticeItemViewModel Model) {
        // Moves the property-change listener at local field 0 from the previous model to this one.
        // Later notifications from this model then reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((cn.com.syrorix.edu.ui.notice.viewmodel.NoticeItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onModelChanged(cn.com.syrorix.edu.ui.notice.viewmodel.NoticeItemViewModel Model, int fieldId) {
        // A whole-object change sets the same bit as assigning a new model, so every model-derived
        // view is rewritten.
        if (fieldId == cn.com.syrorix.edu.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 282) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            // Any other property id returns false and causes no rebind.
            return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelReadCountTextString = null;
        java.lang.String modelCreateTimeTextString = null;
        int modelDetailVisibility = 0;
        int modelUnreadVisibility = 0;
        cn.com.syrorix.edu.ui.notice.viewmodel.NoticeItemViewModel model = mModel;
        java.lang.String modelRemindTextString = null;
        java.lang.String modelTitleString = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                // With a null model, the strings stay null and detailVisibility stays 0, which is
                // View.VISIBLE, and these defaults are what gets written.
                if (model != null) {
                    // read model.readCountText
                    modelReadCountTextString = model.getReadCountText();
                    // read model.createTimeText
                    modelCreateTimeTextString = model.getCreateTimeText();
                    // read model.detailVisibility
                    modelDetailVisibility = model.getDetailVisibility();
                    // read model.remindText
                    modelRemindTextString = model.getRemindText();
                    // read model.title
                    modelTitleString = model.getTitle();
                }
            }


                // This is read for any dirty bit, including 0x2 alone, because unreadText depends
                // on the property that notifies as 282.
                if (model != null) {
                    // read model.unreadVisibility
                    modelUnreadVisibility = model.getUnreadVisibility();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback1 never changes, so it is attached only on a full invalidation.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remindText, modelRemindTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readCountText, modelReadCountTextString);
            // readCountText takes its visibility from detailVisibility, not from a property of its
            // own.
            this.readCountText.setVisibility(modelDetailVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, modelCreateTimeTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitleString);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.unreadText.setVisibility(modelUnreadVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        cn.com.syrorix.edu.ui.notice.viewmodel.NoticeItemViewModel model = mModel;



        // mModel was read once into a local, so a concurrent setModel(null) cannot clear it
        // between this check and the call.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onDetailClick();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model property 282
        flag 2 (0x4L): null
    flag mapping end*/
}
