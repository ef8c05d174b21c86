/*
 * Pushes a SchoolNewsViewModel into the news card: the selected-index LiveData and the page views
 * go to the ViewPager, and the title text goes to the text view. It also applies the background
 * drawable to the root LinearLayout and sets the indicator's layout gravity. Two observable slots
 * feed it: slot 0 is the view model itself, and slot 1 is its selectedIndex LiveData,
 * re-registered on every pass that re-reads it. Setters and change callbacks only set dirty bits
 * and request a rebind. executeBindings snapshots and clears those bits under the lock and
 * re-applies only the views whose masks intersect them; bit 0x40 stands for everything.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.BR;
import com.syrorix.edu.im.ui.SchoolNewsViewModel;

public class LayoutNewsCardBindingImpl extends LayoutNewsCardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, the four bound views fill every slot mapBindings needs.
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x40.
     */
    public long mDirtyFlags = -1;

    public LayoutNewsCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutNewsCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the view model, 1 for its selectedIndex LiveData. In the
        // bindings array, index 0 is the root, 1 the pager, 2 the title and 3 the indicator.
        super(bindingComponent, root, 2
            , (com.syrorix.commontools.ui.CirclePageIndicator) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.indicatorNews.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pagerNews.setTag(null);
        this.tvNewsPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies inside every mask executeBindings tests (0x73, 0x43, 0x51, 0x61, 0x48,
                // 0x44), so one pass updates all views.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.newsVM == variableId) {
            setNewsVM((SchoolNewsViewModel) variable);
        }
        else if (BR.background == variableId) {
            setBackground((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.indicatorGravity == variableId) {
            // The Integer is unboxed for the int setter, so passing null here throws
            // NullPointerException.
            setIndicatorGravity((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewsVM(@Nullable SchoolNewsViewModel NewsVM) {
        // Registers the new view model in slot 0, dropping the old one, so that its property
        // notifications arrive through onFieldChange.
        updateRegistration(0, NewsVM);
        this.mNewsVM = NewsVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.newsVM);
        super.requestRebind();
    }
    @Override
    public void setBackground(@Nullable android.graphics.drawable.Drawable Background) {
        // A Drawable is not observed, so there is no registration; only bit 0x4 is set and a
        // rebind is requested.
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.background);
        super.requestRebind();
    }
    @Override
    public void setIndicatorGravity(int IndicatorGravity) {
        this.mIndicatorGravity = IndicatorGravity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.indicatorGravity);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNewsVM((SchoolNewsViewModel) object, fieldId);
            case 1 :
                return onChangeNewsVMSelectedLiveIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Maps view model notifications to dirty bits: BR._all to 0x1, pagerViews to 0x10, titleText
     * to 0x20. Any other property id returns false and triggers no rebind.
     */
    private boolean onChangeNewsVM(SchoolNewsViewModel NewsVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.pagerViews) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.titleText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Called when the observed LiveData changes value. Bit 0x2 re-runs only the 0x43 group, which
     * re-reads the LiveData and reapplies it to the pager.
     */
    private boolean onChangeNewsVMSelectedLiveIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> NewsVMSelectedLiveIndex, int fieldId) {
        if (fieldId == BR._all) {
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
            mDirtyFlags = 0;
        }
        java.lang.Integer newsVMSelectedLiveIndexGetValue = null;
        java.lang.String newsVMTitleText = null;
        android.graphics.drawable.Drawable background = mBackground;
        android.view.View[] newsVMPagerViews = null;
        com.syrorix.edu.im.ui.SchoolNewsViewModel newsVM = mNewsVM;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> newsVMSelectedLiveIndex = null;
        boolean indicatorGravity0 = false;
        int indicatorGravity = mIndicatorGravity;

        // 0x73 gathers every bit that depends on newsVM; if none is set, all the view model reads
        // below are skipped.
        if ((dirtyFlags & 0x73L) != 0) {


            if ((dirtyFlags & 0x43L) != 0) {

                    if (newsVM != null) {
                        // read newsVM.selectedLiveIndex
                        newsVMSelectedLiveIndex = newsVM.selectedIndex;
                    }
                    // Runs even when newsVM is null, so passing null unregisters the previous
                    // LiveData from slot 1. A new view model's LiveData replaces the old one.
                    updateLiveDataRegistration(1, newsVMSelectedLiveIndex);


                    if (newsVMSelectedLiveIndex != null) {
                        // read newsVM.selectedLiveIndex.getValue()
                        newsVMSelectedLiveIndexGetValue = newsVMSelectedLiveIndex.getValue();
                    }
            }
            // Page views are re-read for bit 0x10 (pagerViews notified), 0x1 (new view model) or
            // 0x40.
            if ((dirtyFlags & 0x51L) != 0) {



                    if (newsVM != null) {
                        // read newsVM.getImageViews()
                        newsVMPagerViews = newsVM.getImageViews();
                    }
            }
            // The title is re-read for bit 0x20 (titleText notified), 0x1 or 0x40.
            if ((dirtyFlags & 0x61L) != 0) {



                    if (newsVM != null) {
                        // read newsVM.getMessage()
                        newsVMTitleText = newsVM.getMessage();
                    }
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {



                // read indicatorGravity == 0
                indicatorGravity0 = indicatorGravity == 0;
            if((dirtyFlags & 0x48L) != 0) {
                if(indicatorGravity0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        int indicatorNewsAndroidLayoutGravityIndicatorGravity = 0;

        // Gravity 0, including the unset default, becomes 1; any other value passes through
        // unchanged. For example, 0 gives 1 and 80 stays 80.
        if ((dirtyFlags & 0x48L) != 0) {

                // read indicatorGravity == 0 ? 1 : indicatorGravity
                indicatorNewsAndroidLayoutGravityIndicatorGravity = ((indicatorGravity0) ? (1) : (indicatorGravity));
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // Applied only when bit 0x8 (gravity set) or 0x40 is dirty.
            com.syrorix.edu.base.BaseBindAdapter.setLayoutGravity(this.indicatorNews, indicatorNewsAndroidLayoutGravityIndicatorGravity);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // A null background is passed through as null.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // When both pager groups are dirty, as after invalidateAll, this LiveData call runs
            // before the page-views call below.
            com.syrorix.edu.base.BaseBindAdapter.setPagerAdapter(this.pagerNews, newsVMSelectedLiveIndex);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The indicator is passed along with the page views; with a null view model the views
            // array is null.
            com.syrorix.edu.base.BaseBindAdapter.setPagerAdapter(this.pagerNews, newsVMPagerViews, this.indicatorNews);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // With a null view model the title is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsPager, newsVMTitleText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): newsVM
        flag 1 (0x2L): newsVM.selectedLiveIndex
        flag 2 (0x4L): background
        flag 3 (0x8L): indicatorGravity
        flag 4 (0x10L): newsVM.pagerViews
        flag 5 (0x20L): newsVM.titleText
        flag 6 (0x40L): null
        flag 7 (0x80L): indicatorGravity == 0 ? 1 : indicatorGravity
        flag 8 (0x100L): indicatorGravity == 0 ? 1 : indicatorGravity
    flag mapping end*/
}
