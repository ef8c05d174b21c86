/*
 * Drives one row of an option table: either the title row, whose texts come from string resources,
 * or a data row with option text, count and percentage. The getters switch on titleRow. Data rows
 * also offer a shortened label and a space-padded label, measured in pixels at 13dp, which the pie
 * chart entries use as slice labels.
 */
package com.syrorix.questionnaire2.count;

import android.app.Application;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.syrorix.commontools.CommonUtils;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.R;

public class CountOptionItemViewModel extends ViewModelObservable {
    public final boolean titleRow;
    public final boolean showPercent;
    public String content;
    public int countInt;
    public String count;
    public String percent;
    public String fixedContent;

    public CountOptionItemViewModel(@NonNull Application application, boolean showPercent) {
        super(application);
        // The title row leaves content, count and percent null and countInt at 0.
        this.titleRow = true;
        this.showPercent = showPercent;
    }

    public CountOptionItemViewModel(@NonNull Application application, String content, int count, String percent, boolean showPercent) {
        super(application);
        this.titleRow = false;
        this.showPercent = showPercent;
        this.content = content;
        this.countInt = count;
        this.count = String.valueOf(count);
        // The percent arrives without a sign, e.g. "25" becomes "25%".
        this.percent = percent + "%";
    }

    public String getContent() {
        return titleRow ? getApplication().getString(R.string.ques_count_options) : content;
    }

    public int getCountInt() {
        return countInt;
    }

    public String getCount() {
        return titleRow ? getApplication().getString(R.string.ques_count_submit_count) : count;
    }

    public String getPercent() {
        return titleRow ? getApplication().getString(R.string.ques_count_submit_percent) : percent;
    }

    public String getLimitContent() {
        // Keeps the first four characters plus an ellipsis, e.g. "Strongly agree" becomes "Stro…".
        // Text of four characters or fewer is unchanged, and null gives "".
        if (content != null) {
            return content.length() > 4 ? content.substring(0, 4) + "…" : content;
        } else {
            return "";
        }
    }

    // Pads the shortened content with spaces up to the width of the placeholder text
    public String getLimitFixedContent() {
        // The result is computed once and cached in fixedContent. Spaces are appended until the
        // measured width reaches the placeholder's width, and text that is already wider gets
        // none.
        if (fixedContent == null) {
            float textWidth = getTextWidth(getApplication().getString(R.string.ques_fixed_content_placeholder));
            String placeholder = content != null ? content.length() > 4 ? content.substring(0, 4) + "…" : content : "";
            StringBuilder builder = new StringBuilder(placeholder);
            while (getTextWidth(builder.toString()) < textWidth) {
                builder.append(' ');
            }
            fixedContent = builder.toString();
        }
        return fixedContent;
    }

    public float getTextWidth(String placeholder) {
        // Uses a new Paint on each call, with the text size of 13dp converted to pixels.
        final Paint paint = new Paint();
        paint.setTextSize(CommonUtils.dp2px(getApplication(), 13.0F));
        return paint.measureText(placeholder);
    }
}
