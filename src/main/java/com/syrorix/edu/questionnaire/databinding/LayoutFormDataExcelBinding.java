/*
 * Declares the views and bindable view-model slots of a three-list table layout. The header, body
 * and footer RecyclerViews are fixed in the constructor. The three LiveListViewModel references
 * are assigned through the abstract setters, which LayoutFormDataExcelBindingImpl implements.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.databindingtools.LiveListViewModel;

public abstract class LayoutFormDataExcelBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView headerList;
    @NonNull
    public final RecyclerView bodyList;
    @NonNull
    public final RecyclerView footerList;
    /**
     * Each of these three fields is written by its matching setter before a rebind is requested,
     * and executeBindings reads them from there.
     */
    @Bindable
    public LiveListViewModel mSecondaryViewModel;
    @Bindable
    public LiveListViewModel mPrimaryViewModel;
    @Bindable
    public LiveListViewModel mTertiaryViewModel;

    /**
     * Takes seven views in a fixed argument order that the subclass fills from its slot array.
     * Only the three lists become fields here, and _localFieldCount is the number of observed
     * objects.
     */
    public LayoutFormDataExcelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View lineFormCountExcelLabel
        , android.view.View lineFormCountExcelLabelV
        , androidx.recyclerview.widget.RecyclerView headerList
        , androidx.recyclerview.widget.RecyclerView bodyList
        , androidx.recyclerview.widget.RecyclerView footerList
        , com.syrorix.commontools.ui.INestedScrollView scrollFormCountDatas
        , com.syrorix.commontools.ui.ObliqueLineView tvFormCountExcelLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerList = headerList;
        this.bodyList = bodyList;
        this.footerList = footerList;
    }
    public abstract void setSecondaryViewModel(@Nullable LiveListViewModel secondaryViewModel);
    public abstract void setPrimaryViewModel(@Nullable LiveListViewModel primaryViewModel);
    public abstract void setTertiaryViewModel(@Nullable LiveListViewModel tertiaryViewModel);
}
