/*
 * Declares the eleven views of a "my form" row as final fields, among them a Barrier that only
 * lines up the tags and a plain View used as a line. A concrete subclass finds the views and
 * passes them to the constructor, which stores each once. The row's MyFormItemViewModel is passed
 * to the binding through the abstract setViewModel.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.list.MyFormItemViewModel;

/**
 * Base for the "my form" row (list_item_my_form); the views come in the order of their ids.
 */
public abstract class ListItemMyFormBinding extends ViewDataBinding {
    /**
     * A Barrier draws nothing. It positions views against the furthest edge of the views it
     * references.
     */
    @NonNull
    public final Barrier barrierFormTags;
    @NonNull
    public final View lineForm;
    @NonNull
    public final TextView tvChildCount;
    @NonNull
    public final TextView tvFormDelete;
    @NonNull
    public final TextView tvFormEdit;
    @NonNull
    public final TextView tvFormGroup;
    @NonNull
    public final TextView tvFormTags;
    @NonNull
    public final TextView tvFormTime;
    @NonNull
    public final TextView tvFormTitle;
    /**
     * Despite the tv prefix this is a CardView, so callers must not treat it as a TextView.
     */
    @NonNull
    public final CardView tvFormTitleState;
    @NonNull
    public final TextView tvGroupNull;
    @Bindable
    public MyFormItemViewModel mViewModel;

    /**
     * Unlike the other bindings, the views arrive as a single parameter list in declaration order,
     * and each is stored under the same name.
     */
    public ListItemMyFormBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrierFormTags,
                                 View lineForm, TextView tvChildCount, TextView tvFormDelete, TextView tvFormEdit,
                                 TextView tvFormGroup, TextView tvFormTags, TextView tvFormTime, TextView tvFormTitle,
                                 CardView tvFormTitleState, TextView tvGroupNull) {
        // The base class takes the binding component, root and local field count first, as the
        // Java constructor rules require.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierFormTags = barrierFormTags;
        this.lineForm = lineForm;
        this.tvChildCount = tvChildCount;
        this.tvFormDelete = tvFormDelete;
        this.tvFormEdit = tvFormEdit;
        this.tvFormGroup = tvFormGroup;
        this.tvFormTags = tvFormTags;
        this.tvFormTime = tvFormTime;
        this.tvFormTitle = tvFormTitle;
        this.tvFormTitleState = tvFormTitleState;
        this.tvGroupNull = tvGroupNull;
    }

    public abstract void setViewModel(@Nullable MyFormItemViewModel viewModel);
}
