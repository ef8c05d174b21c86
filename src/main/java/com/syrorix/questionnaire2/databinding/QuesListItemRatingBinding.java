/*
 * Abstract binding for a rating list item whose only variable is a drawable; the concrete subclass
 * supplies setRatingDrawable and the view updates. Each static inflate and bind factory resolves
 * the ques_list_item_rating layout through ViewDataBinding, using either the default component
 * from DataBindingUtil or one passed in, and casts the result to this type.
 */
package com.syrorix.questionnaire2.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.R;

public abstract class QuesListItemRatingBinding extends ViewDataBinding {
    /**
     * Holds the last drawable given to setRatingDrawable; getRatingDrawable returns it as is.
     */
    @Bindable
    public Drawable mRatingDrawable;

    /**
     * _localFieldCount is the number of observed objects the subclass tracks.
     */
    public QuesListItemRatingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setRatingDrawable(@Nullable Drawable ratingDrawable);

    @Nullable
    public Drawable getRatingDrawable() {
        return mRatingDrawable;
    }

    @NonNull
    public static QuesListItemRatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers do not need to supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QuesListItemRatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (QuesListItemRatingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ques_list_item_rating, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static QuesListItemRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QuesListItemRatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view itself.
        return (QuesListItemRatingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ques_list_item_rating, null, false, bindingComponent);
    }

    public static QuesListItemRatingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuesListItemRatingBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds a view that is already inflated instead of inflating one; the cast holds only for
        // a view from ques_list_item_rating.
        return (QuesListItemRatingBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.ques_list_item_rating);
    }
}
