/*
 * Declares a homework row's six TextViews as public final fields and its HomeworkItemViewModel as
 * a bindable variable. A subclass passes the views into the constructor and implements
 * setViewModel. getViewModel only reads mViewModel, so it returns null until a subclass has stored
 * a model there.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the generated ListItemHomeworkBindingImpl: the views it binds and its variables.
 */
public abstract class ListItemHomeworkBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView subjectIcon;
    @NonNull
    public final android.widget.TextView classTitle;
    @NonNull
    public final android.widget.TextView remark;
    @NonNull
    public final android.widget.TextView createTime;
    @NonNull
    public final android.widget.TextView subjectTitle;
    @NonNull
    public final android.widget.TextView completedText;

    @Bindable
    public cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkItemViewModel mViewModel;

    /**
     * All six views share the TextView type, so the argument order must match the subclass's call;
     * a swap compiles but binds the wrong views.
     */
    public ListItemHomeworkBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView subjectIcon, android.widget.TextView classTitle, android.widget.TextView remark, android.widget.TextView createTime, android.widget.TextView subjectTitle, android.widget.TextView completedText) {
        // _localFieldCount is how many observable fields the subclass watches; the base class
        // sizes its listener storage from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.subjectIcon = subjectIcon;
        this.classTitle = classTitle;
        this.remark = remark;
        this.createTime = createTime;
        this.subjectTitle = subjectTitle;
        this.completedText = completedText;
    }

    public abstract void setViewModel(@Nullable cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkItemViewModel viewModel);

    @Nullable
    public cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkItemViewModel getViewModel() {
        return mViewModel;
    }
}
