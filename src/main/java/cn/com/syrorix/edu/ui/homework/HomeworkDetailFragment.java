/*
 * Shows one homework with its replies and offers a delete entry to its creator. When the binder
 * creates the view model, onCreated stores it and loads the homework from the serialized object
 * and id in the arguments. Any OK activity result reloads the replies. The options menu asks the
 * view model whether the current user created the homework. Delete runs only after a confirm
 * dialog, then sends the API call through DeleteHomeworkCallback.
 */
package cn.com.syrorix.edu.ui.homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkDetailViewModel;

import unnamed.AppManager;
import unnamed.DeleteHomeworkCallback;
import unnamed.DialogUtils;
import unnamed.Homework;
import unnamed.ViewModelBinder;
import unnamed.ViewModelCallback;

public class HomeworkDetailFragment extends BaseFragment {
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be set for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_homework_detail, container, false);
        ViewDataBinding binding = ViewModelBinder.bindFragment(this, view, BR.homeworkDetailVM, HomeworkDetailViewModel.class, new ViewModelCallback<HomeworkDetailViewModel>() {
            @Override
            public void onCreated(HomeworkDetailViewModel viewModel) {
                HomeworkDetailFragment.this.viewModel = viewModel;
                Bundle arguments = getArguments();
                if(null != arguments){
                    Homework homework = (Homework) arguments.getSerializable("extra_data");
                    String id = arguments.getString("extra_id");
                    // Both values are passed as they are, and either may be null when its extra is
                    // missing.
                    viewModel.loadHomeworkById(id, homework);
                }
            }
        });
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    public HomeworkDetailViewModel viewModel;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            // Every OK result reloads the replies, whatever the request code.
            viewModel.loadReplies();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Uses the view model assigned in onCreated, so the menu must not be built before the
        // binding exists.
        if(viewModel.isCreatedByCurrentUser()) {
            inflater.inflate(R.menu.menu_homework_delete, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_id_delete){
            DialogUtils.showConfirm(getContext(), getString(R.string.delete_homework), getString(R.string.i_know_something_do_this),
                    (dialog, which) -> {
                        new DeleteHomeworkCallback(this, getActivity())
                                .executeByCall(AppManager.INSTANCE.getApiService().deleteHomework(viewModel.getHomework().id));
                    });
        }
        // Always defers to super, including for the delete item, so its return value is what the
        // menu system sees.
        return super.onOptionsItemSelected(item);
    }
}
