/*
 * Declares the footer layout's progress bar and its bindable FooterViewModel. A subclass
 * implements setViewModel so that a new model updates the field and schedules a rebind.
 */
package com.syrorix.databindingtools.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.databindingtools.FooterViewModel;

public abstract class LayoutRecyclerFooterBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @Bindable
    public FooterViewModel viewModel;

    public LayoutRecyclerFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable FooterViewModel viewModel);
}
