/*
 * Declares the views and the bindable FormListViewModel of a refreshable form list: a
 * SmartRefreshLayout, a RecyclerView and an empty-state TextView, which the implementation class
 * passes in after mapBindings has found them.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.edu.questionnaire.FormListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentFormListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Bindable
    public FormListViewModel mviewModel;

    /**
     * The views arrive as smartRefresh, recyclerView, emptyText, which is not the order of the
     * fields, so callers must pass them in this parameter order.
     */
    public FragmentFormListBinding(Object restorationComponent, View root, int localBindingFieldIndex
            , SmartRefreshLayout smartRefresh
            , RecyclerView recyclerView
            , TextView emptyText
    ) {
        super(restorationComponent, root, localBindingFieldIndex);
        this.emptyText = emptyText;

        this.smartRefresh = smartRefresh;

        this.recyclerView = recyclerView;

    }
}
