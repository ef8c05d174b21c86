/*
 * Adds an option list and an optional free-text extra field to a question row; subclasses such as
 * the check-box and dropdown rows present the items. The extra field's visibility is a bindable
 * property that starts as GONE.
 */
package com.syrorix.questionnaire2.input;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.syrorix.questionnaire2.BR;

import java.util.List;

import unnamed.FormQuestion;

public class BaseSelectionInputViewModel extends BaseInputViewModel {

    public final List<SelectionItem> items;

    public int extraEditVisible = View.GONE;

    public String extraText;

    public BaseSelectionInputViewModel(@NonNull Application application, FormQuestion input, List<SelectionItem> items, DisplayType type) {
        super(application, input, type);
        this.items = items;

        // When a completed form is shown, items must be non-null. If its last item is the special
        // option and was saved as selected, that item's text becomes extraText and the extra field
        // is shown.
        if (type == DisplayType.INPUT_COMPLETED) {
            int size = items.size();
            if (size > 0) {
                SelectionItem lastItem = items.get(size - 1);
                if (lastItem.selected && lastItem.special) {
                    extraText = lastItem.text;
                    extraEditVisible = View.VISIBLE;
                }
            }
        }
    }

    @Bindable
    public int getExtraSelectionVisible() {
        return extraEditVisible;
    }

    /**
     * Notifies BR.extraSelectionVisible, the property bound through getExtraSelectionVisible, so
     * the layout updates. setExtraText, by contrast, does not notify.
     */
    public void setExtraEditVisible(int visible) {
        extraEditVisible = visible;
        notifyPropertyChanged(BR.extraSelectionVisible);
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public static class SelectionItem {
        public final String id;
        /**
         * text is the only mutable field. toString returns it, so anything that shows items
         * directly displays the option text.
         */
        public String text;
        public final boolean selected;
        public final boolean special;
        public final boolean enable;

        public SelectionItem(String id, String text, boolean selected, boolean enable, boolean special) {
            this.id = id;
            this.text = text;
            this.selected = selected;
            this.enable = enable;
            this.special = special;
        }

        @Override
        @NonNull
        public String toString() {
            return text;
        }
    }

}
