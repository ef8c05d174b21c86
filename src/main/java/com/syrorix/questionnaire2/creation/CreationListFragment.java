/*
 * Hosts the question list of a form being created or edited. onCreateView binds
 * CreationListViewModel, and when "extra_data" carries a FormResponseData it loads that into the
 * view model. It also closes the activity when the static LIVE_FINISH gets a value. The menu
 * offers a web preview built from the current request body, and back asks for confirmation before
 * finishing.
 */
package com.syrorix.questionnaire2.creation;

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

import com.google.gson.Gson;
import com.syrorix.commontools.ui.IFragment;
import com.syrorix.commontools.ui.KeyBoardListener;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.commontools.util.AlertUtils;
import com.syrorix.databindingtools.BindingUtil;
import com.syrorix.edu.base.ui.webview.IWebViewFragment;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;

import unnamed.AppContextHolder;
import unnamed.FormResponseData;
import unnamed.ShareLinkFactory;

public class CreationListFragment extends IFragment implements KeyBoardListener {
    /**
     * Static signal shared across screens. CreationListViewModel sets it after a successful save,
     * and both this fragment and CreationInputHeaderViewModel observe it to finish their
     * activities.
     */
    public static final MutableLiveData<Boolean> LIVE_FINISH = new MutableLiveData<>();

    public CreationListViewModel creationListViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.ques_fragment_creation_list, container, false);
        // Loading runs inside the bind callback, so the view model exists before
        // setOriginalResponseData fills its list.
        BindingUtil.bindViewModel(this, view, BR.creationListVM, CreationListViewModel.class, creationListViewModel -> {
            Bundle bundle = getArguments();
            if (bundle != null) {
                FormResponseData responseData = (FormResponseData) bundle.getSerializable("extra_data");
                if (responseData != null) {
                    creationListViewModel.setOriginalResponseData(responseData);
                }
            }

            this.creationListViewModel = creationListViewModel;
        });
        LIVE_FINISH.observe(getViewLifecycleOwner(), finish -> {
            if (finish != null) {
                // The static keeps its last value and LiveData replays it to new observers.
                // Without this reset, the next screen that observes it would receive true at once
                // and close.
                LIVE_FINISH.setValue(null);
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_form_view, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_form_view) {
            // The preview shows the current unsaved edits: getRequestBody is serialized with Gson
            // and passed to the web view together with the share link URL.
            String url = ShareLinkFactory.INSTANCE.create(AppContextHolder.INSTANCE.getContext()).build(null, true);
            PlaceholderActivity.start(getActivity(), getString(R.string.preview), IWebViewFragment.class, IWebViewFragment.generateArgs(url, new Gson().toJson(creationListViewModel.getRequestBody())));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        Activity activity = getActivity();
        if (activity != null) {
            // Returning true consumes the press while the dialog is open. The activity finishes
            // only when the confirm button is pressed.
            AlertUtils.alertDelete(activity, activity.getString(R.string.info), activity.getString(R.string.ques_msg_exit_confirm), activity.getString(R.string.ques_msg_exit_button), (dialog, which) -> {
                Activity currentActivity = getActivity();
                if (currentActivity != null) {
                    currentActivity.finish();
                }
            });
            return true;
        }
        return false;
    }
}
