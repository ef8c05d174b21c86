/*
 * Declares a homework reply row's views, a comment button, a photo and four TextViews, as public
 * final fields, and its HomeworkReplyItemViewModel as a bindable variable. Setting the model is
 * left to a subclass through setViewModel. getViewModel reads mViewModel and gives null while no
 * model is stored.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the generated ListItemHomeworkReplyBindingImpl: the views it binds and its variables.
 */
public abstract class ListItemHomeworkReplyBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton commentButton;
    @NonNull
    public final android.widget.ImageView studentPhoto;
    @NonNull
    public final android.widget.TextView completionRemark;
    @NonNull
    public final android.widget.TextView displayTimeBadge;
    @NonNull
    public final android.widget.TextView studentName;
    @NonNull
    public final android.widget.TextView displayTime;

    @Bindable
    public cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyItemViewModel mViewModel;

    /**
     * The four TextView arguments are interchangeable to the compiler, so their order must match
     * the subclass's call, or each field points at the wrong view.
     */
    public ListItemHomeworkReplyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton commentButton, android.widget.ImageView studentPhoto, android.widget.TextView completionRemark, android.widget.TextView displayTimeBadge, android.widget.TextView studentName, android.widget.TextView displayTime) {
        // _localFieldCount sets how many observable fields the base class keeps listeners for.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentButton = commentButton;
        this.studentPhoto = studentPhoto;
        this.completionRemark = completionRemark;
        this.displayTimeBadge = displayTimeBadge;
        this.studentName = studentName;
        this.displayTime = displayTime;
    }

    public abstract void setViewModel(@Nullable cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyItemViewModel viewModel);

    @Nullable
    public cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyItemViewModel getViewModel() {
        return mViewModel;
    }
}
