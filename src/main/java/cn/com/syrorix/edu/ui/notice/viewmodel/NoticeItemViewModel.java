/*
 * Row model for the notice list. Each getter reads the wrapped Notice and returns null, GONE or
 * INVISIBLE when it is absent. Tapping a row opens the detail screen with the notice serialized in
 * its arguments, then flags it read locally so the unread dot updates at once.
 */
package cn.com.syrorix.edu.ui.notice.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.AppManager;
import unnamed.Notice;
import unnamed.TimeFormatter;

/**
 * 通知列表子项。
 */
public class NoticeItemViewModel extends ViewModelObservable {
    public Notice notice;

    public NoticeItemViewModel(@NonNull Application application, Notice notice) {
        super(application);
        this.notice = notice;
    }

    /**
     * 提醒内容。
     */
    public String getRemindText() {
        return notice != null ? notice.getRemindContent() : null;
    }

    /**
     * 已读人数文字。
     */
    public String getReadCountText() {
        // Formats readCount into the recipient-rate string; for example, 12 is passed as the
        // single format argument.
        return notice != null ? getApplication().getString(
                R.string.txt_notice_item_recipient_rate, Integer.valueOf(notice.readCount)) : null;
    }

    /**
     * 自己创建的通知才显示。
     */
    public int getDetailVisibility() {
        return isMine() ? View.VISIBLE : View.GONE;
    }

    public final boolean isMine() {
        // A notice counts as mine when its creator id equals the current user's id.
        // TextUtils.equals also returns true when both ids are null.
        return notice != null && TextUtils.equals(notice.createBy,
                AppManager.INSTANCE.getProfileOrDefault().getUserId());
    }

    /**
     * 时间。
     */
    public String getCreateTimeText() {
        if (notice != null) {
            // Relative to getServerTimeMillis rather than the device clock.
            return TimeFormatter.formatRelative(
                    AppManager.INSTANCE.getServerTimeMillis(),
                    notice.createTime.getTime());
        }
        return null;
    }

    /**
     * 标题。
     */
    public String getTitle() {
        return notice != null ? notice.title : null;
    }

    /**
     * 未读图标。
     * @return 未读状态显示。如果已读，返回INVISIBLE。未读则为VISIBLE。
     */
    @Bindable
    public int getUnreadVisibility() {
        return notice != null && !notice.isRead() ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * 跳转到详情界面。
     */
    public void onDetailClick() {
        Bundle args = new Bundle();
        // The detail screen gets extra_data and no extra_id, so it binds this object without
        // fetching it, and marks it read on the server if it is unread.
        args.putSerializable("extra_data", notice);
        SimpleFragment.startWithRequestCode(getActivity2(), getApplication().getString(
                R.string.app_bar_title_notice_detail),
                R.layout.fragment_notice_detail, BR.noticeDetailVM,
                NoticeDetailViewModel.class, args, 16);
        // Only the local object is flagged here; notice must be non-null.
        notice.hasRead = Boolean.TRUE;
        notifyPropertyChanged(282);
    }
}
