/*
 * Declares the letter layout's LetterView and toast text view, and holds its
 * FragmentLetterViewModel for a subclass that binds them.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.view.LetterView;
import com.syrorix.edu.im.ui.viewmodel.FragmentLetterViewModel;

public abstract class FragmentLetter1Binding extends ViewDataBinding {

    @NonNull
    public final LetterView letterView;

    @NonNull
    public final TextView toastText;

    @Bindable
    public FragmentLetterViewModel mViewModel;

    public FragmentLetter1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , LetterView letterView
        , TextView toastText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.letterView = letterView;
        this.toastText = toastText;
    }

    /**
     * Returns the model last passed to setViewModel, or null before any model has been set.
     */
    @Nullable
    public FragmentLetterViewModel getViewModel() {
        return mViewModel;
    }
}
