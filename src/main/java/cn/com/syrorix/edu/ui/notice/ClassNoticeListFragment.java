/*
 * Shows the class-notice list by inflating fragment_class_notice_list and letting ViewModelBinder
 * bind a ClassNoticeListViewModel to it under the classNoticeListVM variable.
 */
package cn.com.syrorix.edu.ui.notice;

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
import cn.com.syrorix.edu.ui.notice.viewmodel.ClassNoticeListViewModel;

import unnamed.ViewModelBinder;

public class ClassNoticeListFragment extends BaseFragment {
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // No callback is passed, so the fragment keeps no reference to the view model, and the
        // list is reached only through the binding.
        ViewDataBinding binding = ViewModelBinder.bindFragment(this, inflater.inflate(R.layout.fragment_class_notice_list, container, false),
                BR.classNoticeListVM, ClassNoticeListViewModel.class, null);
        return binding.getRoot();
    }

}
