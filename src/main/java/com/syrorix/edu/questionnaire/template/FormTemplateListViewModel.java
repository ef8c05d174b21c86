/*
 * Pages through questionnaires from listQuestionnaires for the current school and user, ten per
 * page. Each result is wrapped in a row view model that holds a trimmed copy of it. Tapping a row
 * opens that copy in the input-list screen in TEMPLATE mode. Once a lifecycle owner is set, two
 * observers attach. One finishes the activity when CreationListFragment posts a close. The other
 * reloads the list when anything posts to the static refreshTrigger.
 */
package com.syrorix.edu.questionnaire.template;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.TopMarginItemDecoration;
import com.syrorix.edu.questionnaire.PagedLiveListViewModel;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.creation.CreationListFragment;
import com.syrorix.edu.questionnaire.input.InputListViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import unnamed.AppManager;
import unnamed.BindingVariables;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.Question;
import unnamed.Questionnaire;

public class FormTemplateListViewModel extends PagedLiveListViewModel<Questionnaire, FormTemplateItemViewModel> implements SimpleFragment.ViewModelHolder, OnItemClickListener {

    /**
     * Static, so one trigger serves every instance. Any code can post a non-null value to request
     * a reload.
     */
    public static final MutableLiveData<Boolean> refreshTrigger = new MutableLiveData<>();

    public FormTemplateListViewModel(@NonNull Application application) {
        super(application, BindingVariables.templateItem, R.layout.list_item_form_template);
        setItemClickListener(this);
        setBackgroundColor(R.color.colorThemeBg);
        // Rows are spaced by a top margin of base_than_padding pixels.
        setDecoration(LiveListViewModel.DecorationType.CUSTOM, new TopMarginItemDecoration(application.getResources().getDimensionPixelOffset(R.dimen.base_than_padding)));
    }

    @Override
    public Call<IResponse<List<Questionnaire>>> requestPage(int page) {
        // The page number and getThreshold's 10 are the last two arguments. Every other filter is
        // null apart from the single true flag.
        return AppManager.INSTANCE.getApiService().listQuestionnaires(AppManager.INSTANCE.getCurrentSchoolId(), AppManager.INSTANCE.getProfileOrDefault().getUserId(),
                null, true, null, null, null, null
                , null, page, getThreshold());
    }

    @Override
    public FormTemplateItemViewModel createItemViewModel(Questionnaire itemData) {
        // Only id, title, greeting, concluding, createBy and renumbered question clones are copied
        // into a fresh Questionnaire. No other field of the server object is carried over, and the
        // row never holds that object itself.
        Questionnaire form = new Questionnaire();
        form.id = itemData.id;
        form.title = itemData.title;
        form.greeting = itemData.greeting;
        form.concluding = itemData.concluding;
        form.createBy = itemData.createBy;
        if (itemData.questions != null) {
            form.questions = new ArrayList<>(itemData.questions.size());
            int i = 1;
            for (Question question : itemData.questions) {
                Question child = question.clone(false);
                child.xh = i++;
                form.questions.add(child);
            }
        }
        return new FormTemplateItemViewModel(getApplication(), form);
    }

    @Override
    public void onItemClick(View v, int position) {
        // The cast is unchecked. The position is used as given, so it must fall within the current
        // item list.
        List<FormTemplateItemViewModel> items = (List<FormTemplateItemViewModel>) getItems();
        if (items != null) {
            FormTemplateItemViewModel itemViewModel = items.get(position);
            Questionnaire form = itemViewModel.form;
            Bundle args = new Bundle();
            args.putSerializable("extra_data", form);
            // TEMPLATE mode is passed where MyFormItemViewModel's preview passes PREVIEW, with the
            // same layout and view model.
            args.putSerializable("extra_type", InputListViewModel.FormMode.TEMPLATE);

            SimpleFragment.start(getActivity2(), getApplication().getString(R.string.questionnaire_template_detail), R.layout.fragment_form_input_list, BindingVariables.inputListViewModel, InputListViewModel.class, args);
        }
    }

    @Override
    public int getMenuRes() {
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {

    }

    @Override
    public void onItemLongClick(View v, int position) {

    }

    @Override
    public int getThreshold() {
        // The page size sent with every requestPage call.
        return 10;
    }

    @Override
    public void onBindingReady(Bundle args, ViewDataBinding binding) {

    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Any non-null closeEvent value finishes the host activity, and a null value is ignored.
        CreationListFragment.closeEvent.observe(lifecycleOwner, closed -> {
            if (closed != null) {
                Activity activity = (FragmentActivity) getActivity2();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        refreshTrigger.observe(lifecycleOwner, refresh -> {
            if (refresh != null) {
                // Resetting to null before onRefresh means each posted value triggers one reload.
                // An observer attached later sees null and does nothing, and posting true again
                // fires again.
                refreshTrigger.setValue(null);
                onRefresh();
            }
        });

    }
}
