/*
 * Hosts the questionnaire creation list. It binds a CreationListViewModel, loads the questionnaire
 * and template flag from the arguments into it, and offers a publish item for non-template work.
 * Publishing builds the request from the view model and opens the publish settings page with it,
 * unless the request has no questions. A shared close event lets the view model finish this
 * activity once saving succeeds.
 */
package com.syrorix.edu.questionnaire.creation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.commontools.ui.IFragment;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.questionnaire.PublishSetFragment;
import com.syrorix.edu.questionnaire.R;

import unnamed.FormRequest;
import unnamed.Questionnaire;
import com.syrorix.commontools.util.ToastUtils;
import unnamed.ViewModelBinder;
import unnamed.BindingVariables;

/**
 * 调研列表，包括标题和选项的编辑
 */
public class CreationListFragment extends IFragment {
    /**
     * Static and shared: any non-null value finishes every observing page, both here and on the
     * header input page.
     */
    public static final MutableLiveData<Boolean> closeEvent = new MutableLiveData<>();
    public boolean template;
    public CreationListViewModel viewModel;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // template is assigned inside the binding callback, so this check sees the argument value
        // only if the menu is created after that callback has run.
        if (!template) {
            inflater.inflate(R.menu.menu_publish, menu);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_form_creation_list, container, false);

        ViewModelBinder.bindFragment(this, view, BindingVariables.creationListModel, CreationListViewModel.class, viewModel -> {
            Bundle args = getArguments();
            if (null != args) {
                Questionnaire questionnaire = (Questionnaire) args.getSerializable("extra_data");
                template = args.getBoolean("extra_template_create");
                if (null != questionnaire) {
                    viewModel.loadQuestionnaire(questionnaire);
                }
                // The template flag is forwarded even when no questionnaire is passed.
                viewModel.setTemplate(template);
            }

            this.viewModel = viewModel;
        });
        closeEvent.observe(getViewLifecycleOwner(), event -> {
            if (null != event) {
                Activity activity = getActivity();
                if (null != activity) {
                    activity.finish();
                }
            }
        });
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_publish) {
            Activity activity = getActivity();

            if (null != activity) {
                FormRequest form = viewModel.buildQuestionnaire();
                // An empty question list shows a validation toast instead of opening the publish
                // page.
                if (form.questions.size() <= 0) {
                    ToastUtils.show(getActivity(), activity.getString(R.string.questionnaire_valid_min_question_count));
                } else {
                    Bundle args = new Bundle();
                    args.putSerializable("extra_data", form);
                    // The built FormRequest is passed in serialized form under "extra_data" to the
                    // publish page.
                    PlaceholderActivity.start(getActivity(), activity.getString(R.string.questionnaire_publish_set_title), PublishSetFragment.class, args);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
