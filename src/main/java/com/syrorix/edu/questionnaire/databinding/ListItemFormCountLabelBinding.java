/*
 * Declares the typed holder for a count label row. It has the label TextView, a plain View from
 * slot 1 whose visibility follows the model's required flag, and the bindable
 * CountItemLabelViewModel field.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.count.CountItemLabelViewModel;

public abstract class ListItemFormCountLabelBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelText;
    @NonNull
    public final View mboundView1;
    @Bindable
    public CountItemLabelViewModel mViewModel;

    public ListItemFormCountLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , TextView labelText
        , View mboundView1
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.mboundView1 = mboundView1;
    }
}
