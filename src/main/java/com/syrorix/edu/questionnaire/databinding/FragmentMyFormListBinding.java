/*
 * Declares the views and the bindable MyFormListViewModel of another refreshable list: a
 * FloatingActionButton, a SmartRefreshLayout, a RecyclerView and an empty-state TextView, which an
 * implementation class finds and passes to the constructor.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syrorix.edu.questionnaire.MyFormListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMyFormListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FloatingActionButton fabAdd;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Bindable
    public MyFormListViewModel mviewModel;

    /**
     * The views arrive as fabAdd, smartRefresh, recyclerView, emptyText, which is not the order of
     * the fields. Callers must follow the parameter order, since the views are assigned by name
     * and a swap of same-typed arguments would not be caught.
     */
    public FragmentMyFormListBinding(Object restorationComponent, View root, int localBindingFieldIndex
            , FloatingActionButton fabAdd
            , SmartRefreshLayout smartRefresh
            , RecyclerView recyclerView
            , TextView emptyText
    ) {
        super(restorationComponent, root, localBindingFieldIndex);
        this.fabAdd = fabAdd;

        this.emptyText = emptyText;

        this.smartRefresh = smartRefresh;

        this.recyclerView = recyclerView;

    }
}
