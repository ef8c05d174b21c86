/*
 * Pages class notices, those with target type out, from NoticeRepository into NoticeItemViewModel
 * rows laid out with list_item_notice. The string built by buildQuery ties the list to the current
 * school, and openCreate starts the class-notice editor in a PlaceholderActivity.
 */
package cn.com.syrorix.edu.ui.notice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;
import cn.com.syrorix.edu.ui.notice.ClassNoticeCreateFragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.ui.PagedLiveListByManagerViewModel;

import unnamed.AppManager;
import unnamed.Notice;
import unnamed.NoticeRepository;
import unnamed.NoticeQuery;
import unnamed.PublishRequest;
import unnamed.TeacherDeptListRepository;

public class ClassNoticeListViewModel extends PagedLiveListByManagerViewModel<Notice, NoticeItemViewModel, NoticeQuery> {

    /**
     * The same mode is used by the query given to the superclass and by the string built in
     * buildQuery, so both name the same type.
     */
    public final static PublishRequest.TargetType LIST_MODE = PublishRequest.TargetType.out;

    public ClassNoticeListViewModel(@NonNull Application application) {
        super(application, BR.noticeItemVM, R.layout.list_item_notice, NoticeRepository.class,  new NoticeQuery(LIST_MODE, null));
        setDecoration(LiveListViewModel.DecorationType.CUSTOM, null);
    }


    @Override
    public NoticeItemViewModel toItemViewModel(Notice item) {
        return new NoticeItemViewModel(getApplication(), item);
    }

    public void openCreate() {
        PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.publish_class_notice), ClassNoticeCreateFragment.class);
    }


    @Override
    public String buildQuery(NoticeQuery extraParamsHolder) {
        // The department profile may not be loaded yet. A school id "s1" gives "s1out", and with
        // no profile the result is just "out".
        TeacherDeptProfile deptProfile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();
        if (deptProfile != null) {
            return deptProfile.getSchoolId() + LIST_MODE.name();
        }
        return LIST_MODE.name();
    }
}
