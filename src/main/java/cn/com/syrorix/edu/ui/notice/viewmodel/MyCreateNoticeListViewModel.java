/*
 * Pages the notices the current user created as NoticeItemViewModel rows in list_item_notice, for
 * use in a SimpleFragment page. The string from buildQuery is the current user's id, taken from
 * the profile or its default. The SimpleFragment.ViewModelHolder hooks do nothing, and getMenuRes
 * returns 0.
 */
package cn.com.syrorix.edu.ui.notice.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.im.ui.PagedLiveListByManagerViewModel;

import unnamed.AppManager;
import unnamed.Notice;
import unnamed.NoticeRepository;
import unnamed.NoticeQuery;

public class MyCreateNoticeListViewModel extends PagedLiveListByManagerViewModel<Notice, NoticeItemViewModel, NoticeQuery>
        implements SimpleFragment.ViewModelHolder {

    public MyCreateNoticeListViewModel(@NonNull Application application) {
        // The query carries no target type and true as its second argument, whereas the class list
        // passes a type and null.
        super(application, BR.noticeItemVM, R.layout.list_item_notice, NoticeRepository.class, new NoticeQuery(null, true));
        setDecoration(LiveListViewModel.DecorationType.CUSTOM, null);
    }

    @Override
    public NoticeItemViewModel toItemViewModel(Notice item) {
        return new NoticeItemViewModel(getApplication(), item);
    }

    @Override
    public String buildQuery(NoticeQuery extraParamsHolder) {
        return AppManager.INSTANCE.getProfileOrDefault().getUserId();
    }

    @Override
    public void onBindingReady(Bundle savedInstanceState, ViewDataBinding binding) {

    }

    @Override
    public int getMenuRes() {
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {

    }


}
