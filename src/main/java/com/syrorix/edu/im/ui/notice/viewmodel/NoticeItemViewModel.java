/*
 * Wraps one PushMessage as a data-bound list row: the row's text, an icon chosen by notify type,
 * the formatted time and the read flag, plus tap and long-press handling. A tap runs onOpenClick,
 * then openNotice. That call marks the message read in storage, refreshes the bound read state and
 * cancels the posted notification. openByType then maps the type to a launch target and passes the
 * id in a bundle to the notification helper. A long press shows a one-entry delete dialog that
 * calls NoticeListActivity.removeMessage with this instance. openByType is static, so callers that
 * hold only an id and a type can navigate without a row.
 */
package com.syrorix.edu.im.ui.notice.viewmodel;

import com.syrorix.commontools.CallbackIntentManager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.PushMessage;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.notice.NoticeListActivity;

import unnamed.ChatSdkManager;
import unnamed.ContextUtils;
import com.syrorix.edu.im.manager.push.PushMessageManager;
import unnamed.AppManager;
import unnamed.ImageRequestOptions;
import unnamed.TimeFormatter;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.databindingtools.BR;

public class NoticeItemViewModel extends ViewModelObservable {
    /**
     * The wrapped entity; removeMessage passes this same object to the box to delete it.
     */
    public final PushMessage message;

    public NoticeItemViewModel(PushMessage message) {
        super(AppManager.INSTANCE.getApplication());
        this.message = message;
    }

    public void onOpenClick(View view) {
        FragmentActivity activity = (FragmentActivity) getActivity2();
        // With no activity available, the tap is ignored.
        if (activity != null) {
            openNotice(activity);
        }
    }

    public String getTitle() {
        // The row title comes from the message body (getMsg), while getSummary below returns the
        // entity's title field.
        return message.getMsg();
    }

    public String getIcon() {
        int resId;
        // Types with no case of their own, such as TYPE_TAKER, fall through to the generic notice
        // icon.
        switch (message.getType()) {
            case TYPE_PATROL:
                resId = R.drawable.img_notice_patrol;
                break;
            case TYPE_SIGN:
            case TYPE_UN_SIGN:
                resId = R.drawable.img_notice_sign;
                break;
            case TYPE_CLASS_MOMENTS:
                resId = R.drawable.img_moment;
                break;
            case TYPE_SCHOOL_NOTICE:
                resId = R.drawable.icon_notice_school;
                break;
            case TYPE_STUDENT_LEAVE_CREATE:
            case TYPE_STUDENT_LEAVE_RECEIPT:
                resId = R.drawable.icon_xsqj;
                break;
            case TYPE_TEACHER_LEAVE:
                resId = R.drawable.icon_zhzx;
                break;
            case TYPE_VISIT_UPDATE:
                resId = R.drawable.img_notice_visit;
                break;
            default:
                resId = R.drawable.icon_notice;
                break;
        }

        return ImageRequestOptions.of(resId);
    }

    public int getIconSize() {
        // A 21 dp icon size converted to pixels for the current display.
        return ContextUtils.dpToPx(getActivity2(), 21);
    }

    public String getTime() {
        // The message time is formatted against the server's current time from AppManager, not the
        // device clock.
        return TimeFormatter.format(AppManager.INSTANCE.getServerTimeMillis(), message.getTime());
    }

    public String getSummary() {
        return message.getTitle();
    }

    /**
     * Marked Bindable so that notifyPropertyChanged(BR.READ) in openNotice re-reads this value and
     * restyles the row.
     */
    @Bindable
    public boolean isRead() {
        return message.isRead();
    }

    public boolean onLongClick(View view) {
        Context context = view.getContext();
        // The dialog has a single "delete" entry, so the clicked index is always 0 and is not
        // checked.
        String[] items = new String[]{context.getString(R.string.delete)};
        new AlertDialog.Builder(context)
                .setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items), (dialog, which) -> {
                    // Deletion happens only when the row lives inside NoticeListActivity; in any
                    // other context, choosing delete does nothing.
                    if (context instanceof NoticeListActivity) {
                        NoticeListActivity activity = (NoticeListActivity) getActivity2();
                        if (activity != null) {
                            activity.removeMessage(this);
                        }
                    }

                })
                .create()
                .show();
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }

    public void openNotice(Context context) {
        String id = message.getId();
        NotifyType type = message.getType();

        // The message is marked read before any navigation, so the read state is saved even when
        // the id or type is missing.
        PushMessageManager.I.setPersistenceRead(message);
        notifyPropertyChanged(BR.READ);

        //移除通知
        if (id != null) {
            // Cancels the system notification posted under id.hashCode(); for example, a message
            // id "42" cancels notification number "42".hashCode().
            NotificationManagerCompat.from(context).cancel(id.hashCode());
        }

        // Navigation needs both values; otherwise a failure toast is shown instead.
        if (id != null && type != null) {
            openByType(context, id, type);
        } else {
            ToastUtils.show(getActivity2(), context.getString(R.string.im_query_detail_fail));
        }
    }

    /**
     * Maps a notify type to a launch type and starts it through the notification helper, passing
     * the message id under the key "id".
     */
    public static void openByType(Context context, @NonNull String id, @NonNull NotifyType type) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);

        // TYPE_UN_SIGN and any type not listed here reach the default branch and launch nothing,
        // so opening such a notice only marks it read.
        switch (type) {
            case TYPE_SIGN:
                ChatSdkManager.INSTANCE.getNotificationHelper().launch(context, CallbackIntentManager.LaunchType.SIGN_DETAIL, bundle);
                break;
            case TYPE_CLASS_MOMENTS:
                ChatSdkManager.INSTANCE.getNotificationHelper().launch(context, CallbackIntentManager.LaunchType.MOMENT, bundle);
                break;
            case TYPE_SCHOOL_NOTICE:
                ChatSdkManager.INSTANCE.getNotificationHelper().launch(context, CallbackIntentManager.LaunchType.SCHOOL_NOTICE, bundle);
                break;
            case TYPE_STUDENT_LEAVE_CREATE:
                ChatSdkManager.INSTANCE.getNotificationHelper().launch(context, CallbackIntentManager.LaunchType.STUDENT_LEAVE_CREATE, bundle);
                break;
            case TYPE_STUDENT_LEAVE_RECEIPT:
                ChatSdkManager.INSTANCE.getNotificationHelper().launch(context, CallbackIntentManager.LaunchType.STUDENT_LEAVE_RECEIPT, bundle);
                break;
            case TYPE_TEACHER_LEAVE:
                ChatSdkManager.INSTANCE.getNotificationHelper().launch(context, CallbackIntentManager.LaunchType.TEACHER_LEAVE, bundle);
                break;
            case TYPE_TAKER:
                ChatSdkManager.INSTANCE.getNotificationHelper().launch(context, CallbackIntentManager.LaunchType.TAKER_DETAIL, bundle);
                break;
            case TYPE_VISIT_UPDATE:
                ChatSdkManager.INSTANCE.getNotificationHelper().launch(context, CallbackIntentManager.LaunchType.VISIT_DETAIL, bundle);
                break;
            case TYPE_PATROL:
                ChatSdkManager.INSTANCE.getNotificationHelper().launch(context, CallbackIntentManager.LaunchType.PATROL_ISSUE, bundle);
                break;
            default:
                break;
        }
    }
}
