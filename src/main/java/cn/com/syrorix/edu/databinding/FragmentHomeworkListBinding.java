/*
 * Holds the views of the homework list layout, an add button, an empty-state text and an icon,
 * along with a @Bindable HomeworkListFragment.HomeworkListViewModel field that a generated
 * subclass sets and binds.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.homework.HomeworkListFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentHomeworkListBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ImageView iconView;
    @Bindable
    public HomeworkListFragment.HomeworkListViewModel mViewModel;

    /**
     * Subclasses must pass views in this parameter order; the constructor stores the add button,
     * icon and empty text.
     */
    public FragmentHomeworkListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton addButton
        , ImageView iconView
        , ConstraintLayout rootLayout
        , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.emptyText = emptyText;
        this.iconView = iconView;
    }
}
