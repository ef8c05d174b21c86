/*
 * Fills an answer-detail row from a FormDetailAnswerItemViewModel. The avatar is loaded from the
 * item's photo URL, and the name, answer and creation time come from the item's nested Respondent
 * record. The item is registered as observed field 0, so a full-change notification from it sets
 * bit 0x1 just as setItem does, while invalidateAll sets bit 0x2. executeBindings takes and clears
 * these bits under the lock and rewrites every view when either bit is set; the answer view is
 * hidden when there is no answer string.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.R;

import unnamed.BindingVariables;

public class ListItemFormDetailAnswerBindingImpl extends ListItemFormDetailAnswerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The barrier has an ID but no bound expression, so it is mapped here to slot 5, after the
        // tagged views in slots 0 to 4.
        sViewsWithIds.put(R.id.barrier_v, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemFormDetailAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, avatar 1, name 2, creation time 3, answer 4 and the barrier 5. The
        // other constructor passes them to the base class in its parameter order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ListItemFormDetailAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Only the tagged views have their tags cleared; the barrier, found by ID, is left
        // unchanged.
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.answerText.setTag(null);
        this.createTimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.item == variableId) {
            setItem((com.syrorix.edu.questionnaire.data.FormDetailAnswerItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.syrorix.edu.questionnaire.data.FormDetailAnswerItemViewModel Item) {
        // Moves the observer to the new item, or drops it for null, so property changes on the
        // item reach onFieldChange as local field 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.syrorix.edu.questionnaire.data.FormDetailAnswerItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(com.syrorix.edu.questionnaire.data.FormDetailAnswerItemViewModel Item, int fieldId) {
        // Only the all-properties notification marks the item dirty; a change to a single named
        // property returns false and triggers no rebind.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        com.syrorix.edu.questionnaire.data.FormDetailAnswerItemViewModel item = mItem;
        unnamed.Respondent itemAnswer = null;
        java.lang.String itemAnswerAnswer = null;
        int answerTextVISIBLE = 0;
        java.lang.String itemPhotoUrl = null;
        java.lang.String itemAnswerCreateTime = null;
        java.lang.String itemAnswerName = null;
        boolean answerTextANSWNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item or a null nested answer leaves every string null. That blanks the
                // texts and passes a null URL to the avatar loader.
                if (item != null) {
                    // read item.photoUrl
                    itemPhotoUrl = item.getPhotoUrl();
                    // read item.answer
                    itemAnswer = item.answer;
                }
                if (itemAnswer != null) {
                    // read item.answer.answer
                    itemAnswerAnswer = itemAnswer.answer;
                    // read item.answer.createTime
                    itemAnswerCreateTime = itemAnswer.createTime;
                    // read item.answer.name
                    itemAnswerName = itemAnswer.name;
                }


                // read item.answer.answer == null
                answerTextANSWNull = (itemAnswerAnswer) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(answerTextANSWNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.answer.answer == null ? View.GONE : View.VISIBLE
                answerTextVISIBLE = ((answerTextANSWNull) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: an answer of "Yes" yields VISIBLE and sets that text, while a null answer
        // yields GONE, so the empty answer view takes no space.
        if ((dirtyFlags & 0x3L) != 0) {
            com.syrorix.edu.questionnaire.BindAdapterConstants.loadQsAvatarImageByUrl(this.avatar, itemPhotoUrl, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemAnswerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.answerText, itemAnswerAnswer);
            this.answerText.setVisibility(answerTextVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, itemAnswerCreateTime);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.answer.answer == null ? View.GONE : View.VISIBLE
        flag 3 (0x8L): item.answer.answer == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
