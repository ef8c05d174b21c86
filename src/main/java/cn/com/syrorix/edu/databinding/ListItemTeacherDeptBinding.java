/*
 * Base binding for a teacher-department row. It exposes an avatar image, a title and a subtitle
 * text view, and holds the bound TeacherDeptItemViewModel in mItem. The constructor only stores
 * the views passed in.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.dept.TeacherDeptItemViewModel;

public abstract class ListItemTeacherDeptBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    public TeacherDeptItemViewModel mItem;

    public ListItemTeacherDeptBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
