/*
 * Base binding for a help-question row. It exposes three text views for direct access and holds
 * the bound HelpItem in mQuestion. The constructor only stores views that the subclass has already
 * located.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.HelpItem;

public abstract class ListItemQuestionBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @Bindable
    public HelpItem mQuestion;

    public ListItemQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstText, TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
