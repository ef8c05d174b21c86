/*
 * Holds one answer's text, an extra flag and its AnswerItem list; the flag decides both whether a
 * count label is shown and which padding sets the start margin.
 */
package com.syrorix.edu.questionnaire.data;

import android.content.res.Resources;

import com.syrorix.edu.questionnaire.R;

import java.util.ArrayList;

import unnamed.AnswerItem;
import unnamed.AppManager;

public class AnswerHolder {
    public final String answer;
    public final boolean extra;
    public final int count;
    public final ArrayList<AnswerItem> answerList;

    public AnswerHolder(String answer, boolean extra, ArrayList<AnswerItem> answerList) {
        this.answer = answer;
        this.extra = extra;
        // The count is taken once here, so a null list gives 0 and later changes to the list are
        // not reflected.
        this.count = null == answerList ? 0 : answerList.size();
        this.answerList = answerList;
    }

    /**
     * Formats the count into the person_count string resource; extra answers get an empty string
     * instead.
     */
    public String getCountValue() {
        if (!extra) {
            return AppManager.INSTANCE.getApplication().getString(R.string.person_count, String.valueOf(count));
        } else {
            return "";
        }
    }

    /**
     * With lim 10 and a 15-character answer this returns the first 10 characters plus "...", 13 in
     * all; a null or short answer comes back unchanged.
     */
    public String getLimitAnswer(int lim) {
        if (null != answer && answer.length() > lim) {
            return answer.substring(0, lim) + "...";
        } else {
            return answer;
        }
    }

    public int getMarginStart() {
        Resources res = AppManager.INSTANCE.getApplication().getResources();
        return res.getDimensionPixelOffset(extra ? R.dimen.big_padding : R.dimen.double_padding);
    }
}
