/*
 * Holds the rows shown by CreationListFragment in inputLiveList, which is bound as the adapter's
 * data: a header, question rows, an add-question row and a footer. An existing form is loaded
 * through setOriginalResponseData. New or edited questions arrive through the static
 * LIVE_CREATION_FORM, which this view model consumes and clears. getRequestBody gathers header,
 * footer and question data into a FormRequestBody that serves the preview and the publish screen.
 * submit validates that body, then calls create or update depending on whether an id is present.
 */
package com.syrorix.questionnaire2.creation;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.commontools.Resource;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.databindingtools.LiveDataHolder;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.TopMarginItemDecoration;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.MyFormListViewModel;
import com.syrorix.questionnaire2.PublishFragment;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.list.CreationListFooterViewModel;
import com.syrorix.questionnaire2.creation.list.CreationListHeaderViewModel;
import com.syrorix.questionnaire2.creation.list.CreationListQuestionAddViewModel;
import com.syrorix.questionnaire2.creation.list.CreationListQuestionViewModel;
import com.syrorix.questionnaire2.input.BaseInputViewModel;
import com.syrorix.questionnaire2.type.CreationType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.DialogCallback;
import unnamed.FormQuestion;
import unnamed.FormRequestBody;
import unnamed.FormResponseData;

/**
 * 创建列表
 */
public class CreationListViewModel extends LiveListViewModel {
    /**
     * Static channel for one question between the input editor and this list.
     * CreationInputFragment reads a CACHE-status value as the question to edit, and an ok value is
     * added or replaced here.
     */
    public static MutableLiveData<Resource<FormQuestion>> LIVE_CREATION_FORM = new MutableLiveData<>();

    /**
     * Starts as header, add row, footer. Question rows are inserted before the last two entries,
     * and addAllInputResponseData depends on that layout.
     */
    public final MutableLiveData<List<ViewModelObservable>> inputLiveList = new MutableLiveData<>();

    public CreationListHeaderViewModel headerViewModel;
    public CreationListFooterViewModel footerViewModel;

    /**
     * The form loaded for editing, or null for a new one. Its id decides between create and update
     * in submit.
     */
    public FormResponseData originalResponseData;

    public CreationListViewModel(@NonNull Application application) {
        super(application);
        headerViewModel = new CreationListHeaderViewModel(application);
        footerViewModel = new CreationListFooterViewModel(application);

        // The add row opens the question type selection screen as a SimpleFragment.
        CreationListQuestionAddViewModel addViewModel = new CreationListQuestionAddViewModel(application, v -> {
            SimpleFragment.start(getActivity2(), application.getString(R.string.ques_select_type), R.layout.ques_fragment_creation_types, BR.creationTypeListVM, CreationTypeListViewModel.class, null);
        });
        List<ViewModelObservable> items = new ArrayList<>(Arrays.asList(
                this.headerViewModel, addViewModel, footerViewModel));
        inputLiveList.setValue(items);

        bindData(0, 0, inputLiveList, null);
        setDecoration(LiveListViewModel.DecorationType.CUSTOM, new TopMarginItemDecoration(application.getResources().getDimensionPixelOffset(R.dimen.base_than_padding)));
    }

    public void setOriginalResponseData(FormResponseData originalResponseData) {
        this.originalResponseData = originalResponseData;
        // Matches the stored type key against each CreationType. If none matches, LIVE_TYPE keeps
        // its previous value.
        for (CreationType creationType : CreationType.values()) {
            if (creationType.key.equals(originalResponseData.type)) {
                CreationListHeaderViewModel.LIVE_TYPE.setValue(creationType);
                break;
            }
        }
        // The header and footer texts travel through those classes' static LiveData, not through
        // direct fields.
        CreationListHeaderViewModel.LIVE_TITLE.setValue(originalResponseData.title);
        CreationListHeaderViewModel.LIVE_CONTENT.setValue(originalResponseData.greeting);
        CreationListFooterViewModel.LIVE_CONTENT.setValue(originalResponseData.conclusion);
        addAllInputResponseData(originalResponseData.questions);
    }

    public FormRequestBody getRequestBody() {
        FormRequestBody requestBody = new FormRequestBody();
        if (originalResponseData != null) {
            requestBody.id = originalResponseData.id;
        }
        CreationType creationType = headerViewModel.getType();
        if (creationType != null) requestBody.type = creationType.key;
        requestBody.userId = AppContextHolder.INSTANCE.getUser().getId();
        requestBody.title = headerViewModel.getTitleValue();
        requestBody.greeting = headerViewModel.getContent();
        requestBody.conclusion = footerViewModel.getContentValue();
        requestBody.questions = new ArrayList<>();
        List<ViewModelObservable> items = inputLiveList.getValue();
        if (items != null) {
            // Only question rows contribute, in list order, so questions are sent in the same
            // order as on screen.
            for (ViewModelObservable item : items) {
                if (item instanceof CreationListQuestionViewModel) {
                    CreationListQuestionViewModel model = (CreationListQuestionViewModel) item;
                    requestBody.questions.add(model.getInputVM().data);
                }
            }
        }
        return requestBody;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The value is cleared right after reading. Otherwise the static would be replayed to the
        // next observer and the same question would be added again.
        LIVE_CREATION_FORM.observe(lifecycleOwner, resource -> {
            if (resource != null && resource.isOk()) {
                FormQuestion formQuestion = resource.getData();
                LIVE_CREATION_FORM.setValue(null);
                if (formQuestion != null) {
                    addAllInputResponseData(Collections.singletonList(formQuestion));
                    // Setting the same list instance again notifies observers, so the adapter
                    // applies the pending insert.
                    inputLiveList.setValue(inputLiveList.getValue());
                }
            }
        });
    }

    private void addAllInputResponseData(List<FormQuestion> formQuestions) {
        List<ViewModelObservable> items = inputLiveList.getValue();
        if (items == null) return;
        if (formQuestions == null) return;
        for (FormQuestion formQuestion : formQuestions) {
            BaseInputViewModel inputVM = BaseInputViewModel.instance(getApplication(), formQuestion, BaseInputViewModel.DisplayType.CREATION_LIST);
            for (int i = 0; i < items.size(); i++) {
                ViewModelObservable viewModelObservable = items.get(i);
                if (viewModelObservable instanceof CreationListQuestionViewModel) {
                    CreationListQuestionViewModel model = (CreationListQuestionViewModel) viewModelObservable;
                    // This is an identity comparison, so only the very same FormQuestion object
                    // already held by a row counts as a match. That row's view model is then
                    // replaced in place and the method returns.
                    if (model.getInputVM().data == formQuestion) {
                        model.setInputVM(inputVM);
                        return;
                    }
                }
            }
            // 插入到添加按钮和footer之前
            int insertIndex = items.size() - 2;
            // Example: for [header, add, footer] the size is 3, so the question goes to index 1.
            // With one question already present the size is 4, so index 2 places the new one right
            // after it. The change action is set before the insert so the adapter gets an INSERT
            // of one item.
            setListChangedAction(new LiveDataHolder.ListChangedAction(LiveDataHolder.ListChangedType.INSERT, insertIndex, 1));
            items.add(insertIndex, new CreationListQuestionViewModel(getApplication(), inputVM, inputLiveList));
        }
    }

    @Override
    public LiveDataHolder getAdapterConfig() {
        LiveDataHolder holder = super.getAdapterConfig();
        // Numbers the question rows 1, 2, 3 and so on in list order each time the adapter config
        // is built, skipping the header, add row and footer.
        int questionIndex = 1;
        for (Object object : holder.listResource) {
            if (object instanceof CreationListQuestionViewModel) {
                ((CreationListQuestionViewModel) object).getInputVM().setIndex(questionIndex++);
            }
        }
        return holder;
    }

    public void nextClicked(View view) {
        Bundle bundle = new Bundle();
        // The publish screen receives the request body without the title and question-count checks
        // that submit applies.
        bundle.putSerializable("extra_data", getRequestBody());
        PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.ques_publish_set_title), PublishFragment.class, bundle);
    }

    public void saveClicked(View view) {
        submit(getApplication().getString(R.string.save_success));
    }

    private void submit(String successMsg) {
        // An empty or null title is reported first, then an empty question list. Neither case
        // sends a request.
        if (TextUtils.isEmpty(headerViewModel.getTitleValue())) {
            ToastUtils.show(getActivity2(), getApplication().getString(R.string.ques_valid_empty_title));
            return;
        }
        FormRequestBody body = getRequestBody();
        body.organizationId = AppContextHolder.INSTANCE.getOrganizationId();
        if (body.questions.size() <= 0) {
            ToastUtils.show(getActivity2(), getApplication().getString(R.string.ques_valid_min_question_count));
            return;
        }
        ICallback<String> callback =  new DialogCallback<String>(getActivity2()) {
            @Override
            public boolean onDialogCallback(Resource<String> booleanResource) {
                if (booleanResource.isOk()) {
                    ToastUtils.show(getActivity2(), successMsg);
                    // On success, LIVE_FINISH closes the list screen and any observing input
                    // header screen, and the form list is told to refresh.
                    CreationListFragment.LIVE_FINISH.setValue(true);
                    MyFormListViewModel.LIVE_REFRESH.setValue(true);
                }
                return false;
            }
        };
        // A null id means no loaded form or a loaded form without an id, so the form is created.
        // Otherwise it is updated.
        if (body.id == null) {
            callback.executeByCall(AppContextHolder.INSTANCE.getApi().createForm(body));
        } else {
            callback.executeByCall(AppContextHolder.INSTANCE.getApi().updateForm(body));
        }
    }
}
