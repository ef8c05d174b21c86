/*
 * Shows the questionnaire creation choices as the first three children of a vertical LinearLayout,
 * titled from the questionnaire_creation_selections array. Child 0 opens the input-header form,
 * child 1 opens the template list, and child 2 opens the same input-header form flagged for
 * template creation. Child 2 is visible only while the loaded profile options contain the
 * template-creation permission. The host activity finishes once CreationListFragment.closeEvent
 * carries a non-null value.
 */
package com.syrorix.edu.questionnaire;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.syrorix.commontools.ui.IFragment;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.questionnaire.creation.CreationInputHeaderViewModel;
import com.syrorix.edu.questionnaire.creation.CreationListFragment;
import com.syrorix.edu.questionnaire.template.FormTemplateListViewModel;

import java.util.List;

import unnamed.AppManager;
import unnamed.BindingVariables;
import unnamed.ProfileOptionViewModel;

public class FormCreateBeforeFragment extends IFragment {
    public View optionView;
    /**
     * Reads optionView, so it may only fire after onCreateView has assigned it; registering the
     * observer inside onCreateView after that assignment ensures this.
     */
    public Observer<List<String>> templateObserver = new Observer<List<String>>() {
        @Override
        public void onChanged(List<String> profileOptions) {
            boolean canCreateTemplate = ProfileOptionViewModel.containsItem(profileOptions, "admin-questionnaire-create-template");
            optionView.setVisibility(canCreateTemplate ? View.VISIBLE : View.GONE);
        }
    };

    public FormCreateBeforeFragment() {

    }

    public final void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must have a LinearLayout root with at least three children in the same order
        // as the string array entries.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_form_create_before, container, false);
        Resources resources = view.getContext().getResources();
        String[] strings = resources.getStringArray(R.array.questionnaire_creation_selections);
        view.getChildAt(0).setOnClickListener(v -> SimpleFragment.start(getActivity(), strings[0], R.layout.fragment_form_creation_input_header, BindingVariables.createInputHeader, CreationInputHeaderViewModel.class, null));
        view.getChildAt(1).setOnClickListener(v -> SimpleFragment.start(getActivity(), strings[1], R.layout.fragment_form_creation_templates, BindingVariables.templateList, FormTemplateListViewModel.class, null));
        optionView = view.getChildAt(2);
        AppManager.INSTANCE.getService(ProfileOptionViewModel.class).loadAll().liveData.observe(this, templateObserver);
        optionView.setOnClickListener(v -> {
            Bundle data = new Bundle();
            data.putBoolean("extra_template_create", true);
            SimpleFragment.start(getActivity(), strings[2], R.layout.fragment_form_creation_input_header, BindingVariables.createInputHeader, CreationInputHeaderViewModel.class, data);
        });
        // closeEvent is static, and LiveData hands its current value to each new observer, so a
        // leftover non-null value would finish this screen at once; MyFormListViewModel clears it
        // to null before refreshing.
        CreationListFragment.closeEvent.observe(this, v -> {
            if (v != null) {//接收到关闭信号
                finishActivity();
            }
        });
        return view;
    }
}
