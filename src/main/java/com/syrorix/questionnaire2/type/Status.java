/*
 * Each status holds resource ids for its label text, background color and text color. The
 * lowercase constant names mean name() and valueOf work with lowercase strings such as "started".
 */
package com.syrorix.questionnaire2.type;

import com.syrorix.questionnaire2.R;

public enum Status {
    finished(R.string.ques_done, R.color.ques_status_done, R.color.ques_status_done_text),
    started(R.string.ques_started, R.color.ques_status_started, R.color.ques_status_started_text),
    paused(R.string.ques_paused, R.color.ques_status_paused, R.color.ques_status_paused_text),
    unpublished(R.string.ques_unpublished, R.color.ques_status_unpublished, R.color.ques_status_unpublished_text);

    public final int textResId;
    /**
     * These are color resource ids, not color values, so they must be resolved through resources
     * before use.
     */
    public final int bgColorId;
    public final int textColorId;

    Status(int textResId, int bgColorId, int textColorId) {
        this.textResId = textResId;
        this.bgColorId = bgColorId;
        this.textColorId = textColorId;
    }
}
