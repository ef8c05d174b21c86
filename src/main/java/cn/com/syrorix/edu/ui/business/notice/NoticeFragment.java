/*
 * Shows the notice screen by inflating a data-bound layout with a NoticeViewModel and adds one
 * send entry to the options menu. Selecting any options item calls the view model's send and then
 * falls through to the default handling.
 */
package cn.com.syrorix.edu.ui.business.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.databinding.BusinessFragmentNoticeBinding;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.business.notice.viewmodel.NoticeViewModel;

public class NoticeFragment extends BaseFragment {
    public BusinessFragmentNoticeBinding binding;
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 197 is the binding variable id of the view model
        binding = (BusinessFragmentNoticeBinding) inflateBinding(inflater, R.layout.business_fragment_notice,
                container, BR.noticeVM, NoticeViewModel.class,
                null);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The entry is added without an item id, and onOptionsItemSelected does not check which
        // item was chosen.
        menu.add("发送");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // binding is only assigned in onCreateContentView, so this relies on the content view
        // having been created first.
        binding.getViewModel().send();
        return super.onOptionsItemSelected(item);
    }
}
