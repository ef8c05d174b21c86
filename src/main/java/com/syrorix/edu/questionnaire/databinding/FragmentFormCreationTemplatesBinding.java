/*
 * Declares the binding for the form-template list screen: a SmartRefreshLayout, the RecyclerView
 * holding the templates and an empty-state TextView, plus a bindable template list view model. The
 * constructor hands the local field count to ViewDataBinding and keeps the three views; a subclass
 * fills in the binding logic.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.edu.questionnaire.template.FormTemplateListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentFormCreationTemplatesBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;

    @Bindable
    public FormTemplateListViewModel mViewModel;

    public FragmentFormCreationTemplatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
