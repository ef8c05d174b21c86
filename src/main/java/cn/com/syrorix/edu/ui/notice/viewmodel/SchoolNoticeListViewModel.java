/*
 * Paged list of school notices of type in, each wrapped in a NoticeItemViewModel and loaded
 * through NoticeRepository. The key is made of the school id and type name, the same key the
 * composer refreshes after publishing.
 */
package cn.com.syrorix.edu.ui.notice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;
import cn.com.syrorix.edu.ui.notice.SchoolNoticeCreateFragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.ui.PagedLiveListByManagerViewModel;

import unnamed.AppManager;
import unnamed.Notice;
import unnamed.NoticeQuery;
import unnamed.NoticeRepository;
import unnamed.PublishRequest;
import unnamed.TeacherDeptListRepository;

/**
 * 学校通知列表。
 */
public class SchoolNoticeListViewModel extends PagedLiveListByManagerViewModel<Notice, NoticeItemViewModel, NoticeQuery> {
    /**
     * Fixed notice type, shared by the initial query and the key.
     */
    public static final PublishRequest.TargetType C = PublishRequest.TargetType.in;

    public SchoolNoticeListViewModel(@NonNull Application application) {
        super(application, BR.noticeItemVM, R.layout.list_item_notice, NoticeRepository.class,
                new NoticeQuery(C, null));
        setDecoration(LiveListViewModel.DecorationType.CUSTOM, null);
    }

    /**
     * 创建列表子项。
     * @param notice 通知源数据。
     * @return 通知列表子项。
     */
    @Override
    public NoticeItemViewModel toItemViewModel(Notice notice) {
        return new NoticeItemViewModel(getApplication(), notice);
    }

    /**
     * 按学校和通知类型生成查询key。
     * @return 查询key。
     */
    @Override
    public String buildQuery(NoticeQuery query) {
        TeacherDeptProfile profile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();
        // Ignores the query argument. Without a loaded profile the key is just the type name, so
        // notices are not split by school.
        return profile != null ? (profile.getSchoolId() + C.name()) : C.name();
    }

    /**
     * 创建通知。
     */
    public void openCreateNotice() {
        // Opens the school notice composer in a placeholder activity.
        PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.app_bar_title_create_school_notice),
                SchoolNoticeCreateFragment.class);
    }
}
