/*
 * Holds the state that every questionnaire question row shares, and builds the matching row model
 * from a FormQuestion. The static factory instance reads the question's type string and settings,
 * turns its options into SelectionItem values, and returns one of several subclasses, or null for
 * a type it does not handle. getTitle reads index and getMarginBottom reads lastItem, so setIndex
 * and setLastItem should run before the row is bound. getAnswer and getAnswerContent return null
 * here; subclasses override getAnswer to build an answer from what the user entered.
 */
package com.syrorix.questionnaire2.input;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.type.AddressType;
import com.syrorix.questionnaire2.type.DateTimeType;
import com.syrorix.questionnaire2.type.EditType;
import com.syrorix.questionnaire2.type.InputType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.Answer;
import unnamed.FormQuestion;

public class BaseInputViewModel extends ViewModelObservable {
    /**
     * Only INPUT_NORMAL makes a row editable (see isEnable). INPUT_COMPLETED is also the only mode
     * in which the factory carries an option's saved selection into its SelectionItem.
     */
    public enum DisplayType {
        INPUT_NORMAL, INPUT_COMPLETED, CREATION_LIST, CREATION_DETAIL,SIMPLE_VIEW
    }

    public final FormQuestion data;
    public int index;
    public boolean lastItem;
    public final DisplayType displayType;

    /**
     * Starts as the white colour resource; setBackground replaces it without notifying bindings.
     */
    public Drawable background;

    public BaseInputViewModel(@NonNull Application application, FormQuestion input, DisplayType displayType) {
        super(application);
        data = input;
        this.displayType = displayType;
        background = new ColorDrawable(ContextCompat.getColor(application, R.color.colorWhite));
    }

    public static BaseInputViewModel instance(Application application, FormQuestion input, DisplayType type) {
        List<BaseSelectionInputViewModel.SelectionItem> items = null;
        if (input.options != null) {
            items = new ArrayList<>();
            BaseSelectionInputViewModel.SelectionItem item;
            for (FormQuestion.OptionInfo optionInfo : input.options) {
                // selected is true only when a completed form is shown and the option was saved as
                // selected. enable follows isEnable, so items are clickable only in INPUT_NORMAL.
                item = new BaseSelectionInputViewModel.SelectionItem(optionInfo.id, optionInfo.content, type == DisplayType.INPUT_COMPLETED && optionInfo.selected, isEnable(type), optionInfo.other);
                items.add(item);
            }
        }

        if (InputType.CHOICE.value.equals(input.type)) {
            // multiple is a nullable Boolean, so it is null-checked before unboxing. Only an
            // explicit true gives check boxes; false or null gives a radio group.
            if (input.setting != null && input.setting.multiple != null && input.setting.multiple) {
                return new BoxInputViewModel(application, input, items, type);
            }
            return new RadioInputViewModel(application, input, items, null, type);
        }
        if (InputType.EDIT.value.equals(input.type)) {
            String format = null;
            if (input.setting != null) {
                format = input.setting.format;
            }
            boolean multiLine = false;
            if (input.setting != null && input.setting.multiLine != null && input.setting.multiLine) {
                multiLine = true;
            }
            Integer limit = null;
            if (input.setting != null) {
                limit = input.setting.getLimitNumber();
            }
            return new EditInputViewModel(application, input, null, EditType.parse(format), multiLine, limit, type);
        }
        if (InputType.RATING.value.equals(input.type)) {
            return new RatingInputViewModel(application, input, type);
        }
        if (InputType.DATE_TIME.value.equals(input.type)) {
            String accuracy = null;
            if (input.setting != null) {
                accuracy = input.setting.accuracy;
            }
            return new DateTimeInputViewModel(application, input, DateTimeType.parse(accuracy), type);
        }
        if (InputType.LOCATION.value.equals(input.type)) {
            String level = null;
            if (input.setting != null) {
                level = input.setting.level;
            }
            return new LocationInputViewModel(application, input, AddressType.parse(level), type);
        }
        // A type that matches none of the branches yields null, so callers must handle a null
        // model.
        return null;
    }

    public Answer getAnswer() {
        return null;
    }

    public String getAnswerContent() {
        return null;
    }

    public boolean isEnable() {
        return isEnable(displayType);
    }

    public static boolean isEnable(DisplayType type) {
        return type == DisplayType.INPUT_NORMAL;
    }

    public CharSequence getTitle() {
        // Example: index 3 and content "Age" give "3. Age"; the default locale decides how the
        // number's digits are written.
        String titleStr = String.format(Locale.getDefault(), "%d. %s", index, data.content);
        if (data.required) {
            // For a required question " *" is appended, and the span runs from length-1 to length,
            // so only the asterisk is coloured: in "3. Age *" just the last character changes
            // colour.
            SpannableStringBuilder spannable = new SpannableStringBuilder(titleStr);
            spannable.append(" *");
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF6600")), spannable.length() - 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
        return titleStr;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    /**
     * Only the last row gets extra bottom spacing, taken from the base_than_padding dimension;
     * every other row returns 0 pixels.
     */
    public int getMarginBottom() {
        if (isLastItem()) {
            return getApplication().getResources().getDimensionPixelOffset(R.dimen.base_than_padding);
        }
        return 0;
    }
}
