/*
 * Renders a CountOptionItemViewModel as one row of a count table. The row switches between a title
 * style and a data style on titleRow, which sets the background color, the content text color and
 * the count and percent opacity. The percent column only appears when showPercent is true.
 * setOptionItemVM stores and observes the model and sets dirty bit 0x1, and invalidateAll sets
 * 0x2. executeBindings takes the mask under synchronized(this), reads each model value once,
 * derives the colors and visibility, and writes them to all four views in a single step.
 */
package com.syrorix.questionnaire2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.count.CountOptionItemViewModel;

public class QuesListItemCountOptionBindingImpl extends QuesListItemCountOptionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root ConstraintLayout from bindings[0]. It receives the row's background color.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public QuesListItemCountOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a four-slot array: the root view at index 0, then the three TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public QuesListItemCountOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slots line up with the field order: bindings[1] is content, bindings[2] count
        // and bindings[3] percent.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCountOptionContent.setTag(null);
        this.tvCountOptionCount.setTag(null);
        this.tvCountOptionPercent.setTag(null);
        // setRootTag stores this binding on the root view, so DataBindingUtil.getBinding can find
        // it later.
        setRootTag(root);
        // Queues the first pass, so a row with no model still gets the data-row style.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x2, because a full-refresh bit makes any other bits
                // unnecessary.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means a requested rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the optionItemVM id is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.optionItemVM == variableId) {
            setOptionItemVM((CountOptionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOptionItemVM(@Nullable CountOptionItemViewModel OptionItemVM) {
        // Moves the observer in slot 0 to the new model; passing null only unregisters the old
        // one.
        updateRegistration(0, OptionItemVM);
        this.mOptionItemVM = OptionItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on the binding that its optionItemVM property changed.
        notifyPropertyChanged(BR.optionItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOptionItemVM((CountOptionItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOptionItemVM(CountOptionItemViewModel OptionItemVM, int fieldId) {
        // Only a whole-object notification marks the row dirty. A single-field change returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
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
            // The mask is taken and zeroed under the lock, so a change that arrives mid-update
            // sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewColor = 0;
        java.lang.String optionItemVMContent = null;
        // The defaults below are what a null model produces: empty texts, titleRow false and
        // showPercent false, so the row is drawn in data style with the percent column gone.
        com.syrorix.questionnaire2.count.CountOptionItemViewModel optionItemVM = mOptionItemVM;
        java.lang.String optionItemVMCount = null;
        boolean optionItemVMTitleRow = false;
        boolean optionItemVMShowPercent = false;
        int TextViewTextColor = 0;
        java.lang.String optionItemVMPercent = null;
        int ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // getCount, getContent and getPercent are each called once per pass, so the row
                // shows what they return at rebind time.
                if (optionItemVM != null) {
                    // read optionItemVM.titleRow
                    optionItemVMTitleRow = optionItemVM.titleRow;
                    // read optionItemVM.getCount()
                    optionItemVMCount = optionItemVM.getCount();
                    // read optionItemVM.showPercent
                    optionItemVMShowPercent = optionItemVM.showPercent;
                    // read optionItemVM.getContent()
                    optionItemVMContent = optionItemVM.getContent();
                    // read optionItemVM.getPercent()
                    optionItemVMPercent = optionItemVM.getPercent();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(optionItemVMTitleRow) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(optionItemVMShowPercent) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read optionItemVM.titleRow ? @color/ques_count_option_title : @color/ques_count_option_data
                ViewColor = optionItemVMTitleRow ? getColorFromResource(mboundView0, R.color.ques_count_option_title) : getColorFromResource(mboundView0, R.color.ques_count_option_data);
                // read optionItemVM.titleRow ? @color/colorBlackLight : @color/colorGrayA0
                TextViewTextColor = optionItemVMTitleRow ? getColorFromResource(tvCountOptionContent, R.color.colorBlackLight) : getColorFromResource(tvCountOptionContent, R.color.colorGrayA0);
                // read optionItemVM.showPercent ? View.VISIBLE : View.GONE
                ViewVISIBLEViewGONE = optionItemVMShowPercent ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Every view is written whenever the model bit or the full-refresh bit is set, even if
        // only one value changed.
        if ((dirtyFlags & 0x3L) != 0) {

            // The chosen color int is wrapped in a drawable for the background. For example,
            // titleRow true gives ques_count_option_title, and false gives ques_count_option_data.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(ViewColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountOptionContent, optionItemVMContent);
            // The color is resolved from tvCountOptionContent's resources: colorBlackLight for a
            // title row, colorGrayA0 otherwise.
            this.tvCountOptionContent.setTextColor(TextViewTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountOptionCount, optionItemVMCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountOptionPercent, optionItemVMPercent);
            // View.GONE is used rather than INVISIBLE, so when showPercent is false the percent
            // column takes up no space.
            this.tvCountOptionPercent.setVisibility(ViewVISIBLEViewGONE);
            // setAlpha needs API 11
            if(getBuildSdkInt() >= 11) {
                // Worked case: when titleRow is false, the count and percent are drawn at 0.69
                // opacity; a title row keeps them at 1.0.
                this.tvCountOptionCount.setAlpha(optionItemVMTitleRow ? 1.0f : 0.69f);
                this.tvCountOptionPercent.setAlpha(optionItemVMTitleRow ? 1.0f : 0.69f);
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): optionItemVM
        flag 1 (0x2L): null
        flags 2-7 (0x4L-0x80L): optionItemVM.titleRow branches
        flags 8-9 (0x100L, 0x200L): optionItemVM.showPercent branches
    flag mapping end*/
}
