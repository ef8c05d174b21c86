/*
 * Shows one homework submission. onCreate reads the submission and a boolean mode from the
 * arguments. Because onCreate runs before the view is created, both fields are already set when
 * onCreateContentView passes them, together with false, to HomeworkReplyViewModel.bindReply once
 * the binder creates the view model.
 */
package cn.com.syrorix.edu.ui.homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyViewModel;

import unnamed.HomeworkSubmission;
import unnamed.ViewModelBinder;

public class HomeworkReplyFragment extends BaseFragment {

    public HomeworkSubmission reply;
    public boolean replyMode;

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_reply, container, false);
        // Uses the fields as they stand at view creation; without arguments that means a null
        // reply and a false mode.
        ViewDataBinding binding = ViewModelBinder.bindFragment(this, view, BR.homeworkReplyVM, HomeworkReplyViewModel.class, viewModel -> viewModel.bindReply(reply, replyMode, false));
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(null != arguments){
            reply = (HomeworkSubmission) arguments.getSerializable("extra_data");
            // getBoolean returns false when the extra is absent.
            replyMode = arguments.getBoolean("extra_type");
        }
    }
}
