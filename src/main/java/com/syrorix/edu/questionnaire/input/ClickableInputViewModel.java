/*
 * Backs a tappable row that shows text and, on request, the pop drawable as an icon. onClick does
 * nothing here, so subclasses override it. setText notifies the binding so the shown text
 * refreshes.
 */
package com.syrorix.edu.questionnaire.input;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import unnamed.BindingVariables;
import unnamed.Question;

public class ClickableInputViewModel extends BaseInputViewModel {

    public final Drawable icon;

    public String text;

    public ClickableInputViewModel(@NonNull Application application,
                                   Question question,
                                   String hint,
                                   boolean hasIcon,
                                   InputState state) {
        super(application, question, state);

        // The hint serves as the initial displayed text and is replaced by setText.
        this.text = hint;
        if (hasIcon) {
            // getDrawable may return null, so a row with hasIcon true can still have no icon.
            icon = ContextCompat.getDrawable(application, R.drawable.pop);
        } else {
            icon = null;
        }
    }

    @Override
    public ViewModelObservable.Range getRange() {
        return new ViewModelObservable.Range(R.layout.list_item_form_input_clickable, BindingVariables.clickableInputVm);
    }

    public void onClick(View v) {
    }

    @Bindable
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(BindingVariables.text);
    }

}
