/*
 * Holds the display state for one list item: title, description, image URL, unread count, check
 * and disable flags, a letter string, optional divider and remove controls, and a payload t of any
 * type. Getters turn this state into View visibility constants, a colour and a tag for binding.
 * The two click methods pass the item's id and payload to listeners supplied through the setters.
 * getTag and isShowDivider share the divider fields, so setting a divider title with customDivider
 * true changes both results at once.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.syrorix.databindingtools.TargetHolder;
import com.syrorix.edu.im.R;

public class LetterItemViewModel<T extends Object> implements TargetHolder {

    public final String id;

    public CharSequence title;

    public final String desc;

    public boolean disable;

    public boolean checked;

    public String letter;

    public final String imageUrl;

    public final int unReadCount;

    /**
     * Always the green colour resource; getSubTitleTextColor resolves it against a Context at bind
     * time.
     */
    public final int descColorResId = R.color.colorGreen;

    public final boolean checkBoxVisible;
    public final T t;
    public String dividerTitle;
    public String dividerAction;
    public OnWidgetClickListener dividerActionClickListener;
    public OnWidgetClickListener removeClickListener;
    public boolean removeVisible;
    public boolean customDivider;

    /**
     * Full form for selectable entries; the unread count is fixed at 0, so the unread badge from
     * getUnReadVisibility stays GONE.
     */
    public LetterItemViewModel(String id, CharSequence title, String desc, String imageUrl,
                               T t, boolean checkBoxVisible) {
        // Both constructors start with disable set to true; callers must call setDisable(false) to
        // change it.
        this.disable = true;
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
        this.t = t;
        this.unReadCount = 0;
        this.checkBoxVisible = checkBoxVisible;
    }

    /**
     * Short form with an unread count: id, desc and t are null and the checkbox is hidden, so the
     * click methods pass null id and payload.
     */
    public LetterItemViewModel(String title, String imageUrl, int unReadCount) {
        this.disable = true;
        this.id = null;
        this.title = title;
        this.desc = null;
        this.imageUrl = imageUrl;
        this.t = null;
        this.unReadCount = unReadCount;
        this.checkBoxVisible = false;
    }

    public int getCheckBoxVisibility() {
        if (checkBoxVisible) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public String getDividerAction() {
        return dividerAction;
    }

    public String getDividerTitle() {
        return dividerTitle;
    }

    public String getLetter() {
        return letter;
    }

    public String getStringTitle() {
        // Throws NullPointerException if title is null, which either constructor accepts.
        return title.toString();
    }

    public int getSubTitleTextColor(Context context) {
        return ContextCompat.getColor(context, descColorResId);
    }

    @Override
    public Object getTag() {
        // No divider title gives null; a custom divider gives the fixed marker string instead of
        // the title, so only non-custom dividers expose their text here.
        return dividerTitle != null ? (customDivider ? "::DIVIDER_EMPTY::" : dividerTitle) : null;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getUnReadVisibility() {
        // Only a strictly positive count shows the badge; zero or negative hides it.
        return unReadCount > 0 ? View.VISIBLE : View.GONE;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isDisable() {
        return disable;
    }

    public boolean isRemoveVisible() {
        return removeVisible;
    }

    public boolean isShowDivider() {
        // True only when a title is set and the custom flag is on, the same case in which getTag
        // returns the marker string.
        return customDivider && dividerTitle != null;
    }

    /**
     * Does nothing until setDividerAction supplies a listener.
     */
    public void onDividerActionClicked() {
        if (dividerActionClickListener != null) {
            dividerActionClickListener.onClicked(id, t);
        }
    }

    public void onRemoveClicked() {
        if (removeClickListener != null) {
            removeClickListener.onClicked(id, this.t);
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCustomDivider(boolean customDivider) {
        this.customDivider = customDivider;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    /**
     * Label and listener are set together, so a later call replaces both.
     */
    public void setDividerAction(String dividerAction, OnWidgetClickListener listener) {
        this.dividerAction = dividerAction;
        this.dividerActionClickListener = listener;
    }

    public void setDividerTitle(String dividerTitle, boolean customDivider) {
        this.dividerTitle = dividerTitle;
        this.customDivider = customDivider;
    }

    public void setDividerTitle(String dividerTitle) {
        // Resets customDivider to false, so a custom divider set earlier is turned off.
        setDividerTitle(dividerTitle, false);
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * Visibility and listener are replaced together; passing a null listener makes onRemoveClicked
     * do nothing.
     */
    public void setRemoveVisible(boolean visible, OnWidgetClickListener removeListener) {
        this.removeVisible = visible;
        this.removeClickListener = removeListener;
    }

    public interface OnWidgetClickListener {
        void onClicked(String id, Object t);
    }
}
