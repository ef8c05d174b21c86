/*
 * Hosts the homework creation screen. It inflates the layout, binds a HomeworkCreateViewModel
 * through ViewModelBinder, and forwards picked photos and a chosen file to that view model. The
 * view model reference is set only in the binder's onCreated callback, so both result handlers
 * depend on that callback having run before any result arrives.
 */
package cn.com.syrorix.edu.ui.homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.databinding.FragmentHomeworkCreateBinding;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkCreateViewModel;

import java.util.ArrayList;

import unnamed.ViewModelBinder;
import unnamed.ViewModelCallback;

public class HomeworkCreateFragment extends BaseFragment {
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_create, container, false);
        FragmentHomeworkCreateBinding binding = (FragmentHomeworkCreateBinding) ViewModelBinder.bindFragment(this, view, BR.homeworkCreateVM, HomeworkCreateViewModel.class, new ViewModelCallback<HomeworkCreateViewModel>() {
            @Override
            public void onCreated(HomeworkCreateViewModel viewModel) {
                HomeworkCreateFragment.this.viewModel = viewModel;
            }
        });
        // A lifecycle owner is needed for LiveData-backed expressions in the layout to update.
        binding.setLifecycleOwner(this);
        return view;
    }

    public HomeworkCreateViewModel viewModel;

    @Override
    public void onPhotosPicked(ArrayList<String> uriList) {
        super.onPhotosPicked(uriList);
        // Runs after the base class has handled the picked photos; the URI strings are handed on
        // unchanged.
        viewModel.addPictures(uriList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                // Only an OK result with request code 304 is handled. The file name comes from the
                // extra_selected_file extra, and other request codes are ignored.
                case 304: {
                    String fileName = data.getStringExtra("extra_selected_file");
                    viewModel.attachmentViewModel.selectFile(fileName);
                    break;
                }
            }
        }
    }
}
