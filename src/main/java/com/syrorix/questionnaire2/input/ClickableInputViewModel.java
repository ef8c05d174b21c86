/*
 * Models a question row that shows a text label with an optional trailing arrow icon. labelClicked
 * is an empty hook that subclasses override to react to taps, and setLabel notifies the bound
 * label.
 */
package com.syrorix.questionnaire2.input;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;

import unnamed.FormQuestion;

@SuppressWarnings("unused")
public class ClickableInputViewModel extends BaseInputViewModel {
    public String label;
    public final Drawable endDrawable;

    public ClickableInputViewModel(@NonNull Application application, FormQuestion input, String label, boolean arrow, DisplayType type) {
        super(application, input, type);
        this.label = label;
        // The arrow drawable is loaded only when requested; otherwise endDrawable stays null.
        if (arrow) {
            endDrawable = ContextCompat.getDrawable(application, R.drawable.ques_ic_arrow);
        } else {
            endDrawable = null;
        }
    }

    /**
     * Does nothing here; DateTimeInputViewModel overrides it to open a picker.
     */
    @SuppressWarnings("unused")
    public void labelClicked(View view) {

    }

    @Override
    public ViewModelObservable.BindHolder getListItemBindHolder() {
        return new ViewModelObservable.BindHolder(R.layout.ques_list_item_input_clickable, BR.clickableInputVM);
    }

    @Bindable
    public String getLabel() {
        return label;
    }

    /**
     * Notifies BR.label so the bound label text refreshes.
     */
    public void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(BR.label);
    }
}
