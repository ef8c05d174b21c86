/*
 * Holds the fields shared by every question being set up, content, required flag and input type,
 * and saves them. onSaveClick checks the content, writes the fields into a question, lets the
 * subclass add extras through fillExtras, publishes the result on CreationListViewModel's shared
 * questionResult, raises the finish signal and closes the activity. Subclasses override getTypeId
 * and fillExtras, and loadItem fills the fields when an existing question is shown.
 */
package com.syrorix.edu.questionnaire.creation.input;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.creation.CreationListViewModel;
import com.syrorix.edu.questionnaire.creation.CreationTypeListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiResult;
import com.syrorix.commontools.Status;
import com.syrorix.edu.questionnaire.InputType;
import unnamed.Question;
import com.syrorix.commontools.util.ToastUtils;

/**
 * 问题设置基础ViewModel，用于设置问题主体。
 * <p>
 * 通过{@link #inputType}参数来确定问题的{@link InputType}类型，其子类应该重写{@link #getTypeId}或{@link #fillExtras}来维护typeId或extras。
 * 保存时往往要维护extras，由于不同类型问题会有一些差异化的extra，需要重写{@link #fillExtras}来添加到保存内容中。
 * <p>
 * @see com.syrorix.edu.questionnaire.creation.CreationListViewModel
 */
public class CreationInputViewModel extends ViewModelObservable {

    /**
     * 问题内容
     */
    public String content;
    /**
     * 问题输入类型
     */
    public InputType inputType;
    /**
     * 问题是否为必填
     */
    public boolean required = true;

    public CreationInputViewModel(@NonNull Application application) {
        super(application);
    }

    public String getContent() {
        return content;
    }

    @NonNull
    public String getTypeId() {
        // UPLOAD and RATING have fixed ids; any other input type gives an empty string unless a
        // subclass overrides this.
        switch (inputType) {
            case UPLOAD:
                return "photo";
            case RATING:
                return "scale";
            default:
                return "";
        }
    }

    public boolean isRequired() {
        return required;
    }

    public void onSaveClick(View view) {
        // An empty or null title only shows a toast; nothing is published and the screen stays
        // open.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getActivity2(), getApplication().getString(R.string.pls_input_title));
        } else {
            Question question = null;
            ApiResult<Question> apiResult = CreationListViewModel.questionResult.getValue();
            if (apiResult != null) {
                // A cached result's question object is edited in place; any other status, or no
                // result, starts a new Question.
                if (apiResult.status == Status.CACHE) {
                    question = apiResult.getData();
                }
            }
            if (question == null) {
                question = new Question();
            }
            question.content = content;
            question.required = required;
            question.typeId = getTypeId();
            Map<Question.ExtraKey, String> extras = new HashMap<>();
            // Returning false aborts the save: no result, no finish signal, and the activity stays
            // open.
            if (fillExtras(question, extras)) {//允许在扩展中进行额外验证
                CreationListViewModel.questionResult.setValue(ApiResult.success(question));
                // A non-empty map replaces the list contents with one Extra per key in HashMap
                // iteration order, which is unspecified; an empty map sets extras to null, so
                // earlier extras are dropped.
                if (extras.size() > 0) {
                    if (question.extras == null) {
                        question.extras = new ArrayList<>();
                    } else {
                        question.extras.clear();
                    }
                    for (Question.ExtraKey key : extras.keySet()) {
                        question.extras.add(new Question.Extra(key, extras.get(key)));
                    }
                } else {
                    question.extras = null;
                }
                CreationTypeListViewModel.finishSignal.setValue(true);
                // finish is skipped when no activity is available.
                FragmentActivity activity = (FragmentActivity) getActivity2();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    public void setInputType(InputType inputType) {
        this.inputType = inputType;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void loadItem(Question question) {
        // A null question leaves the fields as they are; subclasses call this first and then
        // restore their own state.
        if (question != null) {
            setContent(question.content);
            setRequired(question.required);
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean fillExtras(Question result, Map<Question.ExtraKey, String> extras) {
        //子类重写此函数实现其他extras数据填充
        return true;
    }
}
