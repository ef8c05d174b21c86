/*
 * Shows the answers to a single question, newest first. createArguments packs the respondents and
 * the question type into a Bundle, and onBindingReady unpacks them. setAnswers then sorts the
 * respondents, rewrites date and time answers into display form, wraps each one in
 * FormDetailAnswerItemViewModel and publishes the list to answerItems.
 */
package com.syrorix.edu.questionnaire.data;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.questionnaire.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.BindingVariables;
import com.syrorix.commontools.helper.DateTimePickHelper;
import unnamed.Respondent;

public class FormDetailAnswerListViewModel extends LiveListViewModel implements SimpleFragment.ViewModelHolder {
    public final MutableLiveData<List<FormDetailAnswerItemViewModel>> answerItems = new MutableLiveData<>();

    public FormDetailAnswerListViewModel(@NonNull Application application) {
        super(application);
        bindData(BindingVariables.ANSWER_ITEM, R.layout.list_item_form_detail_answer, answerItems, null);
        setDecorationType(DecorationType.CUSTOM);
    }

    /**
     * The keys must match the ones onBindingReady reads: "extra_data" for the respondents and
     * "extra_type" for the question type.
     */
    public static Bundle createArguments(String type, ArrayList<Respondent> answers) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("extra_data", answers);
        arguments.putString("extra_type", type);
        return arguments;
    }

    /**
     * Only the "date", "time" and "date-time" types are reformatted; answers of any other type are
     * left as they are.
     */
    public final void applyDateFormat(String type, Respondent answer) {
        if ("date".equals(type)) {
            formatDateAnswer(answer, DateTimePickHelper.PickType.DATE);
        } else if ("time".equals(type)) {
            formatDateAnswer(answer, DateTimePickHelper.PickType.TIME);
        } else if ("date-time".equals(type)) {
            formatDateAnswer(answer, DateTimePickHelper.PickType.DATE_TIME);
        }
    }

    public final void formatDateAnswer(Respondent answer, DateTimePickHelper.PickType type) {
        try {
            // The stored answer must have the form "yyyy-MM-dd HH:mm:ss". If parsing fails, the
            // exception is printed and the answer keeps its raw text. On success the Respondent is
            // changed in place.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(answer.answer);
            answer.answer = new DateTimePickHelper(null, null, type).formatDate(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAnswers(String type, List<Respondent> answers) {
        List<FormDetailAnswerItemViewModel> items = new ArrayList<>();
        if (answers != null) {
            // Sorts the caller's list in place by createTime, newest first, with entries that have
            // no time placed last.
            Collections.sort(answers, (o1, o2) -> {
                if (o1.createTime != null && o2.createTime != null) {
                    return -o1.createTime.compareTo(o2.createTime);
                } else if (o1.createTime != null) {
                    return -1;
                } else if (o2.createTime != null) {
                    return 1;
                }
                return 0;
            });
            for (Respondent answer : answers) {
                applyDateFormat(type, answer);
                items.add(new FormDetailAnswerItemViewModel(getApplication(), answer));
            }
        }
        // A null answer list publishes an empty list rather than leaving the previous items in
        // place.
        this.answerItems.setValue(items);
    }

    @Override
    public void onBindingReady(Bundle data, ViewDataBinding binding) {
        if (data != null) {
            // Unchecked cast; it relies on createArguments having stored an ArrayList of
            // Respondent under this key.
            ArrayList<Respondent> answers = (ArrayList<Respondent>) data.getSerializable("extra_data");
            String type = data.getString("extra_type");
            setAnswers(type, answers);
        }
    }

    @Override
    public int getMenuRes() {
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {

    }
}
