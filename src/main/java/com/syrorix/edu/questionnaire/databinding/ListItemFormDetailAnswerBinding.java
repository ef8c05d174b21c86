/*
 * Base type for an answer-detail row binding, holding the avatar image, name, answer text and
 * creation time views plus a bindable FormDetailAnswerItemViewModel that the Impl subclass reads.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.data.FormDetailAnswerItemViewModel;

public abstract class ListItemFormDetailAnswerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView answerText;
    @NonNull
    public final TextView createTimeText;
    @Bindable
    public FormDetailAnswerItemViewModel mItem;

    /**
     * The barrier view is accepted only to match the subclass call and is not kept in a field.
     */
    public ListItemFormDetailAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrierV, ImageView avatar, TextView nameText, TextView answerText, TextView createTimeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.answerText = answerText;
        this.createTimeText = createTimeText;
    }
}
