/*
 * Holds the ten views of the task card in final fields, plus the TaskChatItemViewModel the card
 * shows. A concrete subclass inflates the layout, finds each view and passes it to the
 * constructor, which stores it once. After that the set of views never changes. The model arrives
 * only through the abstract setViewModel, and the subclass decides how its values reach the views.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel;

/**
 * Holds the views of the task card (layout_task_from) that the task chat rows include.
 */
public abstract class LayoutTaskFromBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Barrier is a layout helper that draws nothing; it places views against
     * the edge of the views it references.
     */
    @NonNull
    public final Barrier barrierTask;

    /**
     * A ConstraintLayout Group changes the visibility of every view it references at once.
     */
    @NonNull
    public final Group groupForward;

    @NonNull
    public final ImageView ivTaskFromLogo;

    @NonNull
    public final ConstraintLayout layoutTask;

    @NonNull
    public final View lineTask;

    @NonNull
    public final Space spaceTask;

    @NonNull
    public final TextView tvForwardFrom;

    @NonNull
    public final ImageView ivTaskIcon;

    @NonNull
    public final TextView tvTaskContent;

    @NonNull
    public final TextView tvTaskTitle;

    @Bindable
    public TaskChatItemViewModel viewModel;

    public LayoutTaskFromBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrierTask
        , Group groupForward
        , ImageView ivTaskFromLogo
        , ConstraintLayout layoutTask
        , View lineTask
        , Space spaceTask
        , TextView tvForwardFrom
        , ImageView ivTaskIcon
        , TextView tvTaskContent
        , TextView tvTaskTitle
    ) {
        // The base class takes the binding component, root view and observed local field count
        // before any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierTask = barrierTask;
        this.groupForward = groupForward;
        this.ivTaskFromLogo = ivTaskFromLogo;
        this.layoutTask = layoutTask;
        this.lineTask = lineTask;
        this.spaceTask = spaceTask;
        this.tvForwardFrom = tvForwardFrom;
        this.ivTaskIcon = ivTaskIcon;
        this.tvTaskContent = tvTaskContent;
        this.tvTaskTitle = tvTaskTitle;
    }

    public abstract void setViewModel(@Nullable TaskChatItemViewModel viewModel);
}
