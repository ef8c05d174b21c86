/*
 * Declares a notice row's barrier, detail button, four TextViews and an unread marker as public
 * final fields, with a NoticeItemViewModel as its variable. Unlike the other rows, the variable is
 * mModel, with setModel and getModel. A subclass implements setModel; getModel reads the field and
 * returns null until one is set.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the generated ListItemNoticeBindingImpl: the views it binds and its variables.
 */
public abstract class ListItemNoticeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final android.widget.ImageView showDetailButton;
    @NonNull
    public final android.widget.TextView remindText;
    @NonNull
    public final android.widget.TextView readCountText;
    @NonNull
    public final android.widget.TextView createTimeText;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * unreadText is declared as a plain View, so text calls on it need a cast.
     */
    @NonNull
    public final android.view.View unreadText;

    @Bindable
    public cn.com.syrorix.edu.ui.notice.viewmodel.NoticeItemViewModel mModel;

    /**
     * Four TextView arguments of the same type sit in a fixed order that the subclass's call must
     * follow.
     */
    public ListItemNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Barrier barrier, android.widget.ImageView showDetailButton, android.widget.TextView remindText, android.widget.TextView readCountText, android.widget.TextView createTimeText, android.widget.TextView titleText, android.view.View unreadText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.showDetailButton = showDetailButton;
        this.remindText = remindText;
        this.readCountText = readCountText;
        this.createTimeText = createTimeText;
        this.titleText = titleText;
        this.unreadText = unreadText;
    }

    public abstract void setModel(@Nullable cn.com.syrorix.edu.ui.notice.viewmodel.NoticeItemViewModel model);

    @Nullable
    public cn.com.syrorix.edu.ui.notice.viewmodel.NoticeItemViewModel getModel() {
        return mModel;
    }
}
