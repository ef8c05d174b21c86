/*
 * Runs the class-notice editor. It binds fragment_notice_create to a ClassNoticeCreateViewModel
 * and hands that view model the content editor. It then feeds results from other screens into it:
 * picked photos become pictures, a chosen file becomes an attachment, and a grade and class
 * selection becomes the recipients. A picked template replaces the draft.
 */
package cn.com.syrorix.edu.ui.notice;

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
import cn.com.syrorix.edu.databinding.FragmentNoticeCreateBinding;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.notice.viewmodel.ClassNoticeCreateViewModel;

import java.util.ArrayList;

import unnamed.ClassFilterItem;
import unnamed.GradeClassMap;
import unnamed.ViewModelBinder;

public class ClassNoticeCreateFragment extends BaseFragment {
    public ClassNoticeCreateViewModel viewModel;

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The callback stores the view model in the field. The next line reads that field, so it
        // relies on bindFragment running the callback before it returns.
        FragmentNoticeCreateBinding binding = (FragmentNoticeCreateBinding) ViewModelBinder.bindFragment(this, inflater.inflate(R.layout.fragment_notice_create, container, false),
                BR.noticeCreateVM, ClassNoticeCreateViewModel.class, viewModel -> this.viewModel = viewModel);
        viewModel.setEditor(binding.contentEditor);


        return binding.getRoot();
    }

    @Override
    public void onPhotosPicked(ArrayList<String> list) {
        super.onPhotosPicked(list);
        viewModel.addPictures(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only when the other screen reports RESULT_OK, so a cancelled screen
        // changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 304) {
                String path = data.getStringExtra("extra_selected_file");
                viewModel.attachments.selectFile(path);
            } else if (requestCode == 23) {
                // Request code 23 is the one the view model's onSelectTargetClick starts the class
                // picker with. The single classes come back under extra_data.
                ArrayList<ClassFilterItem> classes = (ArrayList<ClassFilterItem>) data.getSerializableExtra("extra_data");

                // An empty list is turned into null, so setTarget gets either null or a list with
                // at least one class.
                if (classes != null && classes.size() <= 0) {
                    classes = null;
                }

                // Whole grades come separately under extra_data_second. A missing map sets
                // selectedGroups to null and so clears any earlier grade choice.
                GradeClassMap selectionResult = (GradeClassMap)data.getSerializableExtra("extra_data_second");
                viewModel.setSelectedGroups(selectionResult != null ? selectionResult.map : null);

                viewModel.setTarget(classes);
            } else if (requestCode == 14) {
                String type = data.getStringExtra("extra_type");
                String title = data.getStringExtra("extra_data");
                String content = data.getStringExtra("extra_data_second");
                // The template's title and content replace the draft before the template is
                // selected by the id from extra_type.
                viewModel.setDraft(title, content);
                viewModel.selectTemplateById(type);
            }
        }
    }
}
