/*
 * Binds a school news view model to a ViewPager, its page indicator and a title text. The pager
 * gets the model's array of page views together with the indicator. It also gets a repeat binding
 * driven by the model's selectedIndex LiveData. The title shows the model's message. Two observer
 * slots, one for the model and one for that LiveData, feed change bits into mDirtyFlags.
 * executeBindings snapshots and clears those bits, then updates only the matching views.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.R;

import com.syrorix.databindingtools.BR;

public class LayoutNewsBindingImpl extends LayoutNewsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The indicator has an id but no binding expression, so it is mapped to slot 3, after the
        // root (0), pager (1) and title (2).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator_news, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for the model, and 1 for its selectedIndex LiveData, which is
        // registered in executeBindings.
        super(bindingComponent, root, 2
            , (com.syrorix.commontools.ui.CirclePageIndicator) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewPager.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in masks 0x13, 0x15 and 0x19, so every view update runs.
                mDirtyFlags = 0x10L;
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
        // Only the newsViewModel id is accepted; any other id returns false.
        if (BR.newsViewModel == variableId) {
            setViewModel((com.syrorix.edu.im.ui.SchoolNewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syrorix.edu.im.ui.SchoolNewsViewModel ViewModel) {
        // Only slot 0 moves here. Slot 1 follows on the next executeBindings, which reads
        // selectedIndex again because bit 0x1 is in mask 0x13.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.newsViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.syrorix.edu.im.ui.SchoolNewsViewModel) object, fieldId);
            // Slot 1 notifications come from the selectedIndex LiveData.
            case 1 :
                return onChangeViewModelGetQueryType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.syrorix.edu.im.ui.SchoolNewsViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // The view model announces its pages and caption as imageViews and message.
        else if (fieldId == BR.newsList || fieldId == BR.imageViews) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.newsTitle || fieldId == BR.message) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelGetQueryType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGetQueryType, int fieldId) {
        // A LiveData change arrives as BR._all, so bit 0x2 is set whenever the observed value
        // changes.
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
        java.lang.String viewModelNewsTitle = null;
        com.syrorix.edu.im.ui.SchoolNewsViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData viewModelGetQueryType = null;
        android.view.View[] viewModelNewsList = null;

        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x15 = model | newsList (0x4) | full (0x10).
                if ((dirtyFlags & 0x15L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.newsList
                            viewModelNewsList = viewModel.getImageViews();
                        }
                }
                // 0x19 = model | newsTitle (0x8) | full.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.newsTitle
                            viewModelNewsTitle = viewModel.getMessage();
                        }
                }
                // 0x13 = model | selectedIndex LiveData (0x2) | full.
                if ((dirtyFlags & 0x13L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.queryType
                            viewModelGetQueryType = viewModel.selectedIndex;
                        }
                    // Points observer slot 1 at the LiveData just read, or at null when no model
                    // is bound.
                    updateLiveDataRegistration(1, viewModelGetQueryType);


                    if (viewModelGetQueryType != null) {
                        // read viewModel.queryType.getValue()
                        java.lang.Integer viewModelGetQueryTypeGetValue = ((java.lang.Integer) viewModelGetQueryType.getValue());
                    }
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // bindPagerRepeat receives the LiveData object itself and runs again when the model
            // changes or the LiveData reports a new value.
            unnamed.ViewBindingAdapters.bindPagerRepeat(this.viewPager, viewModelGetQueryType);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The page views and the indicator are passed together, so the indicator is updated
            // with every new page array.
            unnamed.ViewBindingAdapters.bindPagerAdapter(this.viewPager, viewModelNewsList, this.indicator);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The title text is null when no model is bound.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelNewsTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.queryType
        flag 2 (0x4L): viewModel.newsList
        flag 3 (0x8L): viewModel.newsTitle
        flag 4 (0x10L): null
    flag mapping end*/
}
