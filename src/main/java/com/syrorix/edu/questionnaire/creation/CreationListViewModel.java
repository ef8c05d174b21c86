/*
 * Backs the questionnaire creation list, a fixed sequence of rows (title label, header, question
 * label, add-question row, save button). Question rows are inserted just before the last two of
 * these rows. Questions come from a loaded questionnaire or from the shared questionResult, and a
 * question already present by reference has its input replaced instead of being added again.
 * buildQuestionnaire turns the header, deadline, footer and question rows into a FormRequest,
 * numbering questions from 1. submit sends that request as a create or an update depending on
 * whether an id exists, then signals the pages to close and the form list to refresh.
 */
package com.syrorix.edu.questionnaire.creation;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.MyFormListViewModel;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.creation.list.CreationListDeadlineViewModel;
import com.syrorix.edu.questionnaire.creation.list.CreationListFooterViewModel;
import com.syrorix.edu.questionnaire.creation.list.CreationListHeaderViewModel;
import com.syrorix.edu.questionnaire.creation.list.CreationListLabelViewModel;
import com.syrorix.edu.questionnaire.creation.list.CreationListQuestionAddViewModel;
import com.syrorix.edu.questionnaire.creation.list.CreationListQuestionViewModel;
import com.syrorix.edu.questionnaire.input.BaseInputViewModel;
import com.syrorix.edu.questionnaire.input.ButtonInputViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.BindingVariables;
import com.syrorix.databindingtools.LiveDataHolder;
import unnamed.FormRequest;
import unnamed.Question;
import unnamed.Questionnaire;
import com.syrorix.commontools.util.ToastUtils;

/**
 * 调研列表ViewModel
 */
public class CreationListViewModel extends LiveListViewModel {
    /**
     * Static and shared between screens: CreationInputFragment reads a CACHE value as the question
     * to edit, and this view model adds any successful value to the list.
     */
    public static MutableLiveData<ApiResult<Question>> questionResult = new MutableLiveData<>();

    public final MutableLiveData<List<ViewModelObservable>> itemsLiveData;

    public CreationListHeaderViewModel headerModel;
    public CreationListFooterViewModel footerModel;
    public CreationListDeadlineViewModel deadlineModel;

    public Questionnaire questionnaire; // 当前调研或模板

    public boolean template; // 是否模板

    public CreationListViewModel(@NonNull Application application) {
        super(application);

        itemsLiveData = new MutableLiveData<>();
        headerModel = new CreationListHeaderViewModel(application);
        footerModel = new CreationListFooterViewModel(application);
        deadlineModel = new CreationListDeadlineViewModel(application);

        // The save button is built as an input view model around a question that only carries the
        // button's label.
        Question question = new Question();
        question.content = application.getString(R.string.save);


        ButtonInputViewModel button = new ButtonInputViewModel(application, question, v -> onSave(), BaseInputViewModel.InputState.CREATION_LIST);
        button.setBackground(new ColorDrawable(Color.TRANSPARENT));
        button.setPaddingPx(0);
        button.setPadded(true);

        // Row order matters: addQuestions inserts relative to the end of the list, so the add row
        // and the save button must stay the last two rows.
        List<ViewModelObservable> items = new ArrayList<>(Arrays.asList(new CreationListLabelViewModel(application, application.getString(R.string.questionnaire_title_desc)), headerModel, new CreationListLabelViewModel(application, application.getString(R.string.questionnaire_question)), new CreationListQuestionAddViewModel(application, v -> SimpleFragment.start(getActivity2(), application.getString(R.string.questionnaire_select_type), R.layout.fragment_form_creation_types, BindingVariables.creationTypeListModel, CreationTypeListViewModel.class, null)), button));

        itemsLiveData.setValue(items);

        bindData(0, 0, itemsLiveData, null);

        setDecoration(DecorationType.CUSTOM, null);
        setBackgroundColor(R.color.colorThemeBg);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        questionResult.observe(lifecycleOwner, result -> {
            // Only results that report success are added; when the null written back below is
            // observed, this same check skips it.
            if (null != result && result.isSuccess()) {
                Question question = result.getData();
                questionResult.setValue(null); // prevent multiple fire

                if (null != question) {
                    addQuestions(Collections.singletonList(question));
                    // Setting the same list again notifies observers so the inserted row is picked
                    // up.
                    itemsLiveData.setValue(itemsLiveData.getValue());
                }
            }
        });
    }

    @Override
    public LiveDataHolder getAdapterConfig() {
        // Each time the adapter configuration is fetched, question rows are renumbered 1, 2, 3 in
        // list order, so xh follows current positions; other rows take no number.
        LiveDataHolder savedChipChanges = super.getAdapterConfig();

        // 题目组中的问题排序
        int qIndex = 1;
        for (Object item : savedChipChanges.listResource) {
            if (item instanceof CreationListQuestionViewModel) {
                CreationListQuestionViewModel qmodel = (CreationListQuestionViewModel) item;
                qmodel.getInput().question.xh = qIndex++;
            }
        }

        return savedChipChanges;
    }

    public final void addQuestions(final List<Question> questions) {
        // 更新到列表，占位置
        List<ViewModelObservable> items = itemsLiveData.getValue();
        if (null != items && null != questions) {
            for (Question question : questions) {
                // A new input view model is created for every question, whether it ends up
                // replacing an existing row or being inserted.
                BaseInputViewModel input = BaseInputViewModel.createInput(getApplication(), question, BaseInputViewModel.InputState.CREATION_LIST);

                // 查找是否存在相同问题题目
                for (int i = 0; i < items.size(); i++) {
                    ViewModelObservable item = items.get(i);

                    if (item instanceof CreationListQuestionViewModel) {
                        CreationListQuestionViewModel qmodel = (CreationListQuestionViewModel) item;
                        // Matching is by object identity, not equality, so only the very same
                        // Question instance is replaced.
                        if (qmodel.getInput().question == question) {
                            // 已存在替换
                            qmodel.setInput(input);
                            // Returning here ends the whole call, so questions after a replaced
                            // one in the same list are not processed.
                            return;
                        }
                    }
                }

                // 不存在则新增
                int i = items.size() - 2; // in which position it goes
                // Records a one-row INSERT at i as the pending adapter change before the list
                // itself is changed.
                setPendingAdapterState(new LiveDataHolder.ListChangedAction(LiveDataHolder.ListChangedType.INSERT, i, 1));
                items.add(i, new CreationListQuestionViewModel(getApplication(), input, this.itemsLiveData));
            }
        }
    }

    /**
     * 获取当前视图构造出来的调研或模板
     */
    public FormRequest buildQuestionnaire() {
        FormRequest questionnaire = new FormRequest();
        // With no loaded questionnaire, or one without an id, id stays null, and submit then
        // treats the form as new.
        if (null != this.questionnaire) {
            questionnaire.id = this.questionnaire.id;
        }
        questionnaire.title = headerModel.getGreeting();
        questionnaire.greeting = headerModel.getTitle();
        questionnaire.deadline = deadlineModel.getDeadlineValue();
        questionnaire.concluding = footerModel.getEnding();
        questionnaire.template = this.template;
        questionnaire.questions = new ArrayList<>();

        // This numbering matches the adapter's, so the request's xh values run 1..n even if the
        // adapter config was not fetched since the last change.
        int qIndex = 1;
        List<ViewModelObservable> items = this.itemsLiveData.getValue();
        if (null != items) {
            for (ViewModelObservable item : items) {
                if (item instanceof CreationListQuestionViewModel) {
                    CreationListQuestionViewModel qViewModel = (CreationListQuestionViewModel) item;
                    qViewModel.getInput().question.xh = qIndex++;
                    Question.filterOptionData(qViewModel.getInput().question);

                    questionnaire.questions.add(qViewModel.getInput().question);
                }
            }
        }
        return questionnaire;
    }

    public void loadQuestionnaire(Questionnaire questionnaire) {
        this.questionnaire = questionnaire;

        // 传递数据到列表
        CreationListHeaderViewModel.greetingLiveData.setValue(questionnaire.title);
        CreationListHeaderViewModel.titleLiveData.setValue(questionnaire.greeting);
        CreationListFooterViewModel.endingLiveData.setValue(questionnaire.concluding);
        // A questionnaire whose question list is null adds nothing, since addQuestions ignores a
        // null list.
        addQuestions(questionnaire.questions);
    }

    public void setTemplate(boolean template) {
        this.template = template;
    }

    public void onSave() {
        submit(getApplication().getString(template ? R.string.questionnaire_template_create_success : R.string.save_success));
    }

    public final void submit(final String message) {
        // An empty value from headerModel.getGreeting() stops the save with a validation toast
        // before any request is built.
        if (TextUtils.isEmpty(headerModel.getGreeting())) {
            ToastUtils.show(getActivity2(), getApplication().getString(R.string.questionnaire_valid_empty_title));
            return;
        }

        // 构建api请求参数
        FormRequest request = buildQuestionnaire();
        request.schoolId = AppManager.INSTANCE.getCurrentSchoolId();

        // Only templates need at least one question here; a regular questionnaire may be saved
        // with none.
        if (template) {
            if (request.questions.size() <= 0) {
                ToastUtils.show(getActivity2(), getApplication().getString(R.string.questionnaire_valid_min_question_count));
                return;
            }
        }

        ICallback<String> callback = new ActivityCallback<String>(getActivity2()) {
            @Override
            public boolean onResult(ApiResult<String> response) {
                // Only a successful response shows the message, closes the creation pages and
                // refreshes the form list.
                if (response.isSuccess()) {
                    ToastUtils.show(getActivity(), message);
                    CreationListFragment.closeEvent.setValue(Boolean.TRUE);
                    MyFormListViewModel.refreshEvent.setValue(Boolean.TRUE);
                }
                return false;
            }
        };
        // 发送请求
        String myId = AppManager.INSTANCE.getProfileOrDefault().getUserId();
        // createBy is set on both create and update, modifyBy only on update.
        request.createBy = myId;
        if (request.id == null) {
            // 创建调研或模板
            callback.executeByCall(AppManager.INSTANCE.getApiService().createForm(request));
        } else {
            request.modifyBy = myId;
            // 保存修改
            callback.executeByCall(AppManager.INSTANCE.getApiService().updateForm(request));
        }
    }
}
