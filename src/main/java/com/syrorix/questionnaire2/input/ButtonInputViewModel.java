/*
 * Models a question row drawn as a button, holding the click handler that the layout binds and a
 * horizontal margin in pixels.
 */
package com.syrorix.questionnaire2.input;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;

import unnamed.FormQuestion;

public class ButtonInputViewModel extends BaseInputViewModel {

    public final View.OnClickListener clickListener;

    public int marginHorizontal;

    public ButtonInputViewModel(@NonNull Application application, FormQuestion input, View.OnClickListener clickListener, DisplayType type) {
        super(application, input, type);
        this.clickListener = clickListener;
        // The margin starts as the heavy_padding dimension converted to whole pixels;
        // setMarginHorizontal replaces it without notifying bindings.
        marginHorizontal = application.getResources().getDimensionPixelOffset(R.dimen.heavy_padding);
    }

    @Override
    public ViewModelObservable.BindHolder getListItemBindHolder() {
        // Binds the ques_list_item_input_button layout through the btnInputVM variable.
        return new ViewModelObservable.BindHolder(R.layout.ques_list_item_input_button, BR.btnInputVM);
    }

    public int getMarginHorizontal() {
        return marginHorizontal;
    }

    public void setMarginHorizontal(int marginHorizontal) {
        this.marginHorizontal = marginHorizontal;
    }
}
